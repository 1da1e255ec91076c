package app.config.xml;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasaria.GameActivity;
import com.ex.qmdzz.mi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.sdk.bridge.AppUtils2;

/** The dark-mode splash shown over the game: its texts stay hidden when the config makes it not clickable. */
@RunWith(RobolectricTestRunner.class)
public class SplashDarkModeTest {

    @After
    public void restoreConfig() {
        SplashConfig.getInstance().darkMode = false;
        SplashConfig.getInstance().setClickable(true);
    }

    private static void collect(View view, List<TextView> texts) {
        if (view instanceof TextView) {
            texts.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void notClickableKeepsTheDescriptionAndCaptionHidden() {
        SplashConfig.getInstance().darkMode = true;
        SplashConfig.getInstance().setClickable(false);
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        AppUtils2.getInstance().showOverlay(game);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        List<TextView> texts = new ArrayList<>();
        collect(game.getWindow().getDecorView(), texts);
        int checked = 0;
        for (TextView text : texts) {
            String shown = text.getText().toString();
            if (shown.equals(game.getString(R.string.wg4)) || shown.equals(game.getString(R.string.p11))) {
                assertEquals(View.GONE, text.getVisibility());
                checked++;
            }
        }
        assertEquals(2, checked);
    }
}
