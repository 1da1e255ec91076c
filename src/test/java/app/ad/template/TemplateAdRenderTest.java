package app.ad.template;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A template ad shown with no ad loaded answers its listener that rendering failed. */
@RunWith(RobolectricTestRunner.class)
public class TemplateAdRenderTest {

    @Test
    public void showBeforeALoadEndsInRenderFailed() {
        final List<Integer> failures = new ArrayList<>();
        new TemplateAd().show(new FrameLayout(RuntimeEnvironment.getApplication()), new TemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
            }

            @Override
            public void onAdRenderFailed(int errorCode, String errorMsg) {
                failures.add(errorCode);
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(Collections.singletonList(MimoAdError.ERROR_3008.ERROR_CODE), failures);
    }
}
