package app.ad.cache;

import android.content.Intent;
import android.net.Uri;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install of an app whose download an ad started, as the install receiver hears of it. */
@RunWith(RobolectricTestRunner.class)
public class PackageInstallPopupTest {

    @Test
    public void anInstallWhoseAdHasNoPopupParametersIsPassedOver() {
        BaseAdInfo ad = new BaseAdInfo();
        ad.packageName = "com.example.installed";
        ad.popupActivate = true;
        ad.downloadStartTime = System.currentTimeMillis();
        PopupAdManager.getInstance().cacheAdInfo(ad);

        new PackageInstallReceiver().onReceive(RuntimeEnvironment.getApplication(),
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.installed")));
    }
}
