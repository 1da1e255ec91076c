/*
 * Shows a consent screen with clickable agreement links and an optional age-rating badge, in a
 * centred, content-height window. Its close, disagree and agree buttons all resolve through
 * ConsentManager and end in finish(). onCreate builds the view and tags the buttons 1 (close), 3
 * (disagree) and 2 (agree), and onClick dispatches on those tags. The code from getAgreementFlag
 * decides whether refusing ends at once through closeDialog or first opens a second-chance dialog
 * from showCancelDialog. While that dialog is up, rootView is hidden. The back key is swallowed,
 * so a button is the only way out.
 */
package com.pelrirel.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;

import app.consent.ConsentManager;
import app.consent.dialog.SizedDialog;
import app.config.remote.client.RemoteConfig;
import app.config.xml.SplashConfig;
import app.bootstrap.EventTracker;
import app.net.ipcity.LogUtils;
import app.net.ipcity.NetworkUtils;

/**
 ***************************************************
* 用户协议与适龄提示页面
 ***************************************************
 */
public class PelriRelActivity extends FragmentActivity implements View.OnClickListener
{
    /**
     * Assigned in onCreate, so showCancelDialog and its listeners depend on onCreate having run.
     * It is hidden while the confirmation dialog is up and made visible again when that dialog
     * returns to this screen.
     */
    private View rootView = null;
    /**
     * Holds the display mode read in onCreate; it picks the badge drawable and is passed back to
     * SplashConfig when the badge is tapped.
     */
    public int flag = 0;
    /**
     * Read from an intent extra in onCreate, defaulting to 0 when absent, and passed to every link
     * opener in createSpannableString.
     */
    public int companyIndex = 0;
    private final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 176);
    private Button closeBtn;
    private Button nagativeBtn;
    private Button positiveBtn;
    private ImageView ageAppropriateTips;

    // 关闭声明页面
    private void closeDialog()
    {
        //  清除同意状态并通知监听者
        ConsentManager.getInstance(this).clearAgreed();
        // The listener is optional: with none registered, refusal still clears the stored
        // agreement and finishes. clearAgreed runs first, so the state is already cleared when
        // onRefuse is called.
        if (ConsentManager.getInstance(this).listener != null)
        {
            ConsentManager.getInstance(this).listener.onRefuse();
        }
        finish();
    }

    /**
     * 创建我的弹窗，title 未使用，message 为确认按钮文字
     */
    private Dialog createMyDialog(Context context, String title,
                                  String message, String negative,
                                  View.OnClickListener onPositiveClickListener,
                                  View.OnClickListener onNegativeClickListener,
                                  View.OnClickListener onCloseIconClickListener) {
        // The -2 height equals ViewGroup.LayoutParams.WRAP_CONTENT. The same layout is then set
        // again as content, and every view below is looked up in it.
        final Dialog dialog = new SizedDialog(context, 330.0f, -2.0f, R.layout.ioo, R.style.df5);
        dialog.setContentView(R.layout.ioo);
        TextView tvContent = (TextView) dialog.findViewById(R.id.usy);
        Button btnPositive = (Button) dialog.findViewById(R.id.btn_positive);
        Button btnNegative = (Button)  dialog.findViewById(R.id.btn_negative);
        AppCompatImageView ivClose= (AppCompatImageView) dialog.findViewById(R.id.x9d);
        // Without LinkMovementMethod the ClickableSpans from createSpannableString would draw but
        // never receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // pageType 1 selects the shorter dialog strings and their smaller link offsets.
        tvContent.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        btnPositive.setText(message);
        btnNegative.setText(negative);
        // A null listener leaves that control without a handler; showCancelDialog passes all
        // three.
        if (onPositiveClickListener!=null) {
            btnPositive.setOnClickListener(onPositiveClickListener);
        }
        if (onNegativeClickListener!=null) {
            btnNegative.setOnClickListener(onNegativeClickListener);
        }
        if (onCloseIconClickListener!=null) {
            ivClose.setOnClickListener(onCloseIconClickListener);
        }
        return dialog;
    }

    //  生成spannableString
    private SpannableStringBuilder createSpannableString(int pageType) {
        // An empty or null label selects the two-link text (ttz, or ja for the dialog); otherwise
        // it selects the three-link text (kik or fvs).
        String content = SplashConfig.getInstance().getLabel();
        String contentString = TextUtils.isEmpty(content) ? getResources().getString(R.string.ttz) : getResources().getString(R.string.kik);
        // The offsets are fixed character positions inside those string resources, so any change
        // to the text needs matching changes here. Page 0 links cover 7–13, 14–20 and 21–29; page
        // 1 links cover 2–6, 7–11 and 12–18. If a string is shorter than an end offset, setSpan
        // throws IndexOutOfBoundsException.
        int secondIndex = 14;
        int thirdIndex = 21;
        int thirdLinkLength = 8;
        int linkLength = 6;
        int firstIndex = 7;
        if (pageType == 1) {
            contentString = TextUtils.isEmpty(content) ? getResources().getString(R.string.ja) : getResources().getString(R.string.fvs);
            thirdIndex = 12;
            firstIndex = 2;
            thirdLinkLength = 6;
            linkLength = 4;
            secondIndex = 7;
        }
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        spanStr.append(contentString);
        if (TextUtils.isEmpty(content)) {
            // With no label only two ranges are coloured, because the third link exists only in
            // the labelled text.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 57))), firstIndex, firstIndex + linkLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 111))), secondIndex, secondIndex + linkLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 181))), firstIndex, firstIndex + linkLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 83))), secondIndex, secondIndex + linkLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 250))), thirdIndex, thirdIndex + thirdLinkLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // updateDrawState runs each time the link is drawn; it replaces the default link colour
        // and removes the underline, on the same range that already has a colour span.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                String eventName = HexDecryptUtils.decrypt(new byte[]{}, 127);
                EventTracker.reportSimple(eventName);
                // Reports the event before opening; the second link below opens first and reports
                // afterwards.
                RemoteConfig.getShared().openBackupLink(PelriRelActivity.this, companyIndex);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 251)));
                ds.setUnderlineText(false);
            }
        }, firstIndex, firstIndex + linkLength, 0);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                RemoteConfig.getShared().openDirectLink(PelriRelActivity.this, companyIndex);
                String eventName = HexDecryptUtils.decrypt(new byte[]{}, 95);
                EventTracker.reportSimple(eventName);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 87)));
                ds.setUnderlineText(false);
            }
        }, secondIndex, secondIndex + linkLength, 0);
        // The third link is attached only when the label is non-empty, matching the three-link
        // string chosen above.
        if (!TextUtils.isEmpty(content)) {
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    RemoteConfig.getShared().openLink(PelriRelActivity.this, companyIndex);
                    String eventName = Base64DecryptUtils.decrypt(new byte[]{}, 168);
                    EventTracker.reportSimple(eventName);
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 189)));
                    ds.setUnderlineText(false);
                }
            }, thirdIndex, thirdIndex + thirdLinkLength, 0);
        }
        return spanStr;
    }
    // 获取声明流程标识
    private int getAgreementFlag()
    {
        // A remote value of -1 is treated as an error and falls back to 6. With 6, the disagree
        // button shows, refusing opens the confirmation dialog, and that dialog's negative button
        // ends in refusal.
        int agreementFlag = RemoteConfig.getShared().getCode();
        final int errorCode = -1;
        if (agreementFlag == errorCode) {
            agreementFlag = 6;
        }
        return agreementFlag;
    }
    /**
     * Assigned before show(), so its own listeners, which run later, can reference it to cancel
     * it.
     */
    private Dialog cancelDialog;
    //  展示取消确认弹窗
    private void showCancelDialog(final int agreementFlag) {
        String reportClickContent = Base64DecryptUtils.decrypt(new byte[]{}, 60);
        EventTracker.reportSimple(reportClickContent);
        // The pkf string labels the agree-style button and vvv labels the negative one; the title
        // argument is unused.
        cancelDialog = createMyDialog(this, "", getString(R.string.pkf), getString(R.string.vvv), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reportClickContent = Base64DecryptUtils.decrypt(new byte[]{}, 224);
                EventTracker.reportSimple(reportClickContent);
                // The second chance to agree does the same as tag 2 in onClick, after dismissing
                // the dialog.
                cancelDialog.cancel();
                ConsentManager.getInstance(PelriRelActivity.this).setAgreed();
                if (ConsentManager.getInstance(PelriRelActivity.this).listener != null) {
                    ConsentManager.getInstance(PelriRelActivity.this).listener.onAgree();
                }
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String eventName = HexDecryptUtils.decrypt(new byte[]{}, 218);
                EventTracker.reportSimple(eventName);
                // This dialog is reached with flag 5 or 6 from disagree, or 2, 3, 5 or 6 from
                // close. Flags 3 and 6 make this button a final refusal, while 2 and 5 return to
                // the agreement screen.
                if (agreementFlag == 3 || agreementFlag == 6) {
                    closeDialog();
                } else {
                    cancelDialog.cancel();
                    rootView.setVisibility(View.VISIBLE);
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reportClickContent = Base64DecryptUtils.decrypt(new byte[]{}, 85);
                EventTracker.reportSimple(reportClickContent);
                // The close icon never refuses; it only restores the agreement screen.
                cancelDialog.cancel();
                rootView.setVisibility(View.VISIBLE);
            }
        });
        // Back and outside taps cannot dismiss it, which would otherwise leave rootView invisible
        // with no dialog on screen.
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();
        rootView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the three buttons carry tags; the badge has none and is handled in the else branch
        // by its id.
        if (view.getTag() != null) {
            // The tags were stored with setTag(int), autoboxed to Integer, so this cast unboxes
            // them.
            int tag = (int) view.getTag();
            switch (tag) {
                case 3:
                    //  不同意，再判断
                    String reportClickContent = HexDecryptUtils.decrypt(new byte[]{}, 242);
                    EventTracker.reportSimple(reportClickContent);
                    int agreementFlag = getAgreementFlag();
                    // Disagree asks for confirmation only for flags 5 and 6; any other flag
                    // refuses immediately.
                    if (agreementFlag == 6 || agreementFlag == 5) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 1:
                    reportClickContent = Base64DecryptUtils.decrypt(new byte[]{}, 46);
                    EventTracker.reportSimple(reportClickContent);
                    agreementFlag = getAgreementFlag();
                    // Close asks for confirmation on 2, 3, 5 and 6; other values, such as 4,
                    // refuse at once.
                    if (agreementFlag == 2 || agreementFlag == 3 || agreementFlag == 5 || agreementFlag == 6) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    EventTracker.reportSimple(HexDecryptUtils.decrypt(new byte[]{}, 32));
                    // Marks consent before notifying the listener, so the stored state is set
                    // before onAgree runs.
                    ConsentManager.getInstance(PelriRelActivity.this).setAgreed();
                    if(ConsentManager.getInstance(PelriRelActivity.this).listener != null){
                        ConsentManager.getInstance(PelriRelActivity.this).listener.onAgree();
                    }
                    finish();
                    break;
            }
        }else{
            if (view.getId() == R.id.c7w) {
                // An empty result means nothing is shown for this badge tap.
                String uri = SplashConfig.getInstance().handleButtonClick(this, flag);

                if (!TextUtils.isEmpty(uri)) {
                    SplashConfig.getInstance().showMessageDialog(this, uri);
                }
            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // On API 26–27 with a target of 28 or higher, no orientation is requested and only a debug
        // line is logged.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.P &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 116), Base64DecryptUtils.decrypt(new byte[]{}, 143));
        } else {
            setRequestedOrientation(SplashConfig.getInstance().getScreenMode());
        }
        // Applied before super.onCreate, ahead of the content view being set.
        SplashConfig.getInstance().applyImmersive(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wvd);
        rootView = findViewById(R.id.ll2);
        // Sizes the activity window to full width and content height, centred, so it sits like a
        // dialog over what is behind it.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);

        TextView textView1 = (TextView)findViewById(R.id.tel);
        TextView textView2 = (TextView)findViewById(R.id.qyw);
        TextView textView3 = (TextView)findViewById(R.id.g_c);
        // All three start hidden; keywords then reveal them, so any view not matched stays hidden.
        textView1.setVisibility(View.GONE);
        textView2.setVisibility(View.GONE);
        textView3.setVisibility(View.GONE);

        //  根据配置的关键字显示对应文本
        String[] keywords = SplashConfig.getInstance().getKeywords();
        if (keywords != null && keywords.length > 0)
        {
            // A single key can contain several markers and so reveal more than one view. With a
            // null or empty list, only textView2 is shown.
            for(int i = 0; i< SplashConfig.getInstance().getKeywords().length; i++)
            {
                String key = SplashConfig.getInstance().getKeywords()[i];

                if (key.contains(HexDecryptUtils.decrypt(new byte[]{}, 96)))
                {
                    textView2.setVisibility(View.VISIBLE);
                    textView2.setText(getResources().getString(R.string.vhk) + getResources().getString(R.string.lct));
                }
                if (key.contains(Base64DecryptUtils.decrypt(new byte[]{}, 74)))
                {
                    textView1.setVisibility(View.VISIBLE);
                    textView1.setText(getResources().getString(R.string.zkb) + getResources().getString(R.string.pbd));
                }
                if (key.contains(HexDecryptUtils.decrypt(new byte[]{}, 142)))
                {
                    textView3.setVisibility(View.VISIBLE);
                    textView3.setText(getResources().getString(R.string.vt5) + getResources().getString(R.string.vav));
                }
            }
        }
        else
        {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(getResources().getString(R.string.vhk) + getResources().getString(R.string.lct));
        }

        //  获取公司索引

        companyIndex = getIntent().getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 69), 0);


        TextView tvContent = (TextView) findViewById(R.id.apq);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = (Button) findViewById(R.id.uck);
        // These tags drive the switch in onClick: 1 for close, 3 for disagree and 2 for agree.
        closeBtn.setTag(1);
        nagativeBtn = (Button) findViewById(R.id.rf7);
        nagativeBtn.setTag(3);
        positiveBtn = (Button) findViewById(R.id.ekk);
        positiveBtn.setTag(2);
        ageAppropriateTips = (ImageView) findViewById(R.id.c7w);
        LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 152) + SplashConfig.getInstance().getDisplayMode());
        // Modes 1–3 each pick a badge drawable; any other mode hides it. The badge still gets the
        // click listener, but a hidden view receives no taps.
        flag = SplashConfig.getInstance().getDisplayMode();
        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.gzg));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.uzh));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.aed));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }
        //  绑定点击事件
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        //  根据流程标识显示不同意按钮
        int agreementFlag = getAgreementFlag();
        // Disagree is shown only for flags 4, 5 and 6. For 2 and 3, close is the only way to
        // refuse, and it leads to the confirmation dialog.
        if (agreementFlag == 5 || agreementFlag == 4|| agreementFlag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }

        NetworkUtils.setImmersiveMode(this);
        EventTracker.reportSimple(Base64DecryptUtils.decrypt(new byte[]{}, 37));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the screen can only be left through its buttons or the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false bypasses Activity's default handling, so a tap outside the window does
        // not close the activity through this path.
        return false;
    }


}
