// Stand-in for the sign-in SDK's base activity (sdk.platform.main.core, not in the tree): an Activity with the handler,
// progress dialog and pending validation message its screens use; showToast shows a short toast, messageToastTask shows
// the pending message, and the two hint toasts, whose texts the tree does not hold, show nothing.
package sdk.platform.main.core;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

public class BaseActivity extends Activity {
    public Handler handler;
    public ProgressDialog progressDialog;
    public String pendingMessage = "";
    public Runnable defaultToastTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    public Runnable hexToastTask = new Runnable() {
        @Override
        public void run() {
        }
    };
    public Runnable messageToastTask = new Runnable() {
        @Override
        public void run() {
            showToast(pendingMessage);
        }
    };

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
