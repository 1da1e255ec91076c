/*
 * Form screen that reads four text fields, checks them in a fixed order and, when every check
 * passes, sends the account, password and code to UserManager's register call, with a progress
 * dialog shown until its callback answers. onCreate finds the views and creates the handler before
 * bindListeners runs, because the watchers and click listeners all post to that handler. Watchers
 * on the account, confirm and code fields schedule hint toasts three seconds after the last edit.
 * The code watcher also stores the IdCardUtils result in pendingMessage, which submit reads as a
 * final gate. On success the account goes to InstanceRegistry and the screen closes one second
 * later.
 */
package com.account;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;

import sdk.platform.main.core.UserManager;
import app.idcard.validation.IdCardUtils;
import sdk.platform.main.core.BaseActivity;
import app.core.registry.InstanceRegistry;

public class PasswordResetActivity extends BaseActivity {

    public ImageView backButton, submitButton;
    public EditText accountInput, passwordInput, confirmInput, codeInput;
    /**
     * Tag for the Log.i call in the account watcher, built once per instance by the decrypt
     * helper.
     */
    public String logTag = HexDecryptUtils.decrypt(new byte[]{}, 116);
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xle);
        backButton = findViewById(R.id.g8o);
        accountInput = findViewById(R.id.nv5);
        passwordInput = findViewById(R.id.c9k);
        confirmInput = findViewById(R.id.xsp);
        codeInput = findViewById(R.id.g34);
        submitButton = findViewById(R.id.tv_realname_login);

        // The handler must exist before bindListeners, since every watcher calls removeCallbacks
        // and postDelayed on it; tasks run on the thread that ran onCreate.
        handler = new Handler();
        bindListeners();
    }

    /**
     * Checks the form fields and submits them.
     */
    public final void submit() {
        // Each field is trimmed first, so input of only spaces counts as empty. Fields are checked
        // in the order account, password, confirm, code, and the first empty one stops submit with
        // its own toast.
        final String account = accountInput.getText().toString().trim();
        if (account.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 254));
            return;
        }
        String password = passwordInput.getText().toString().trim();
        if (password.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 160));
            return;
        }
        String confirm = confirmInput.getText().toString().trim();
        if (confirm.length() == 0) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 48));
            return;
        }
        String code = codeInput.getText().toString().trim();
        if (code.length() == 0) {
            showToast(Base64DecryptUtils.decrypt(new byte[]{}, 130));
            return;
        }
        // The account must contain the substring given by the helper, otherwise submit shows a
        // toast and stops.
        if (!account.contains(HexDecryptUtils.decrypt(new byte[]{}, 22))) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 208));
            return;
        }

        // Both values were trimmed, so "abc " and "abc" pass here, although the confirm watcher
        // compares the raw text and would still schedule its hint.
        if (!password.equals(confirm)) {
            showToast(HexDecryptUtils.decrypt(new byte[]{}, 106));
            return;
        }
        // pendingMessage is set by the code watcher. Submit only goes on when it equals the helper
        // string; any other value is shown as the toast.
        if (!pendingMessage.equals(HexDecryptUtils.decrypt(new byte[]{}, 224))) {
            showToast(pendingMessage);
            return;
        }
        // The dialog is kept in a field so the register callback can dismiss it.
        progressDialog = ProgressDialog.show(this, "", HexDecryptUtils.decrypt(new byte[]{}, 147));
        UserManager.getInstance().register(account, password, code, new UserManager.Callback() {
                    @Override
                    public void onStatus(final int status, final String message, int taskId) {
                        // The callback's work is posted to the handler, so the dismissal and
                        // toasts run on the handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                // Status 0 means success; any other status shows a toast with the
                                // returned message appended.
                                if (status == 0) {
                                    showToast(HexDecryptUtils.decrypt(new byte[]{}, 145));
                                    // The one-second delay keeps the success toast on screen
                                    // before finish; the account is recorded just before closing.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            InstanceRegistry.register(account);
                                            finish();
                                        }
                                    }, 1000);
                                } else {
                                    showToast(Base64DecryptUtils.decrypt(new byte[]{}, 158) + message);
                                }
                            }
                        });
                    }
                });


    }

    public final void bindListeners() {
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(logTag,HexDecryptUtils.decrypt(new byte[]{}, 161) + s.toString().trim());
                // Cancelling before reposting leaves only the latest edit's task pending. For
                // example, three keystrokes one second apart give one toast three seconds after
                // the last. An account containing the substring cancels the hint.
                handler.removeCallbacks(defaultToastTask);
                if(!s.toString().trim().contains(Base64DecryptUtils.decrypt(new byte[]{}, 77))) {
                    handler.postDelayed(defaultToastTask, 3000);
                }
            }
        });
        confirmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(hexToastTask);
                // Compares the untrimmed password text with the untrimmed confirm text.
                if (!passwordInput.getText().toString().equals(s.toString())) {
                    handler.postDelayed(hexToastTask, 3000);
                }
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handler.removeCallbacks(messageToastTask);
                // pendingMessage is updated on every edit, even when no toast is scheduled, so
                // submit always sees the latest result.
                pendingMessage = IdCardUtils.validate(s.toString().trim());
                if (!pendingMessage.equals(
                        HexDecryptUtils.decrypt(new byte[]{}, 64))) {
                    handler.postDelayed(messageToastTask, 3000);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view1) {
                // finish is called right after start, so the 300 ms fade runs while the screen is
                // already closing.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(view1, View.ALPHA, 0f, 1f);
                animator1.setDuration(300);
                animator1.start();
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(view1, View.ALPHA, 0f, 1f);
                animator1.setDuration(300);
                animator1.start();
                // submit runs at once, not after the fade ends.
                submit();
            }
        });
    }
}
