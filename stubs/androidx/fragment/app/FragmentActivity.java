// Stand-in for androidx.fragment's FragmentActivity (an AAR that needs its own R): its callers use only the
// Activity members, so it is a plain Activity.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
