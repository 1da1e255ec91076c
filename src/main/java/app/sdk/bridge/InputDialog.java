/*
 * Dialog with one text field plus confirm and close buttons that hands non-empty input to a
 * SubmitListener. onCreate runs buildView first so the views exist before setWidthRatio sizes the
 * window to 90% of the screen width. Taps on either button go through onClick, which fades the
 * tapped view in and then either checks and submits the text or dismisses. Empty input shows a
 * toast and leaves the dialog open, and a successful submit does not close the dialog.
 */
package app.sdk.bridge;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;

public class InputDialog extends Dialog implements View.OnClickListener {

    public LayoutInflater inflater;
    public ImageView closeButton;
    public EditText inputField;
    public ImageView confirmButton;

    public InputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Example: on a screen 1080 pixels wide with ratio 0.9, the width becomes (int) 972.0 = 972,
     * while the height wraps the content.
     */
    public void setWidthRatio(float ratio) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        double width = metrics.widthPixels;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.width = (int) (width * ratio);
        window.setAttributes(attributes);
    }

    public SubmitListener listener;

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public void buildView() {
        Context context = getContext();
        context.getPackageName();
        // Looks up the inflater system service under the name returned by the decrypt call.
        inflater = (LayoutInflater) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 86));

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.rew, null);
        closeButton = view.findViewById(R.id.b42);
        inputField = view.findViewById(R.id.i8i);
        confirmButton = view.findViewById(R.id.xbs);
        // One listener serves both buttons; onClick tells them apart by view id.
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setContentView(view);
        // A transparent window background lets the inflated layout show without the default dialog
        // frame behind it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public void onClick(View view) {
        //创建透明度变化的动画
        //参数1 要操作的View 参数2 要操作view的属性,如"setAlpha"，"透明度改变" 参数3 变化范围
        ObjectAnimator mHideAnimAlpha = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        // The 300 ms fade starts before the button's action, whichever button was tapped.
        mHideAnimAlpha.setDuration(300);
        mHideAnimAlpha.start();
        if (view.getId() == R.id.xbs) {
            String content = inputField.getText().toString();
            if (TextUtils.isEmpty(content)) {
                Toast.makeText(getContext(), HexDecryptUtils.decrypt(new byte[]{},206), Toast.LENGTH_SHORT).show();
                return;
            }
            // With no listener set, valid input is simply dropped.
            if (listener != null) {
                listener.onSubmit(content);
            }
        } else if (view.getId() == R.id.b42) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildView();
        setWidthRatio(0.9f);
        // Touching outside the dialog closes it, the same as the close button does.
        setCanceledOnTouchOutside(true);
    }

    public interface SubmitListener {
        void onSubmit(String content);
    }
}
