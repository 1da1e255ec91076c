package com.app.ui;

import com.auth.AuthActivity;

public class ConfirmActivity extends AuthActivity {
}
