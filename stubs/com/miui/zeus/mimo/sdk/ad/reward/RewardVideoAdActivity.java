// Stand-in for the Mimo ad SDK's ad.reward.RewardVideoAdActivity (SDK not on Maven Central): the SDK's reward-video player
// screen. There is no SDK player here, so it shows nothing and closes.
package com.miui.zeus.mimo.sdk.ad.reward;

import android.app.Activity;
import android.os.Bundle;

public class RewardVideoAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
