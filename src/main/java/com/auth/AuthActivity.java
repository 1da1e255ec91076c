package com.auth;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ex.qmdzz.mi.R;

import pay.auth.util.AuthUtils;

public class AuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView notice = new TextView(this);
        notice.setText(R.string.vvd);
        notice.setGravity(Gravity.CENTER);
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(notice);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AuthUtils.authOpen = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AuthUtils.authOpen = false;
    }
}
