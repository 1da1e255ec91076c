/*
 * An Activity that adds nothing to creation beyond the platform's default onCreate handling.
 */
package app.nativead.host;

import android.app.Activity;
import android.os.Bundle;

/**
 * 广告承载 Activity，创建时仅调用父类 onCreate。
 */
public class AdHostActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
