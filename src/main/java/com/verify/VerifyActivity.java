package com.verify;

import com.auth.AuthActivity;

public class VerifyActivity extends AuthActivity {
}
