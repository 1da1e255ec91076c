/*
 * Shows the given text as a short-duration Toast in the given Context.
 */
package app.ui.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }
}
