package pay.auth.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ex.qmdzz.mi.R;

import app.ad.util.device.DeviceUtils;
import pay.auth.util.AuthUtils;

public class AuthDialog extends Dialog {

    public AuthDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(getContext());
        notice.setText(R.string.vvd);
        notice.setGravity(Gravity.CENTER);
        int padding = DeviceUtils.dpToPx(getContext(), 24);
        notice.setPadding(padding, padding, padding, padding);
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(notice);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AuthUtils.authOpen = false;
            }
        });
    }

    @Override
    public void show() {
        AuthUtils.authOpen = true;
        super.show();
    }
}
