// Stand-in for the sign-in SDK's real-name login screen (com.realname, not in the tree): an empty Activity; no one signs in.
package com.realname;

import android.app.Activity;

public class RealNameLoginActivity extends Activity {
}
