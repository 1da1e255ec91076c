package ad.popup;

import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.ad.cache.ActivityTracker;
import app.ad.cache.CacheDatabaseHelper;
import com.brasaria.GameActivity;

/** The application starts the activity tracker, so the popup presenter finds the game screen already on top. */
@RunWith(RobolectricTestRunner.class)
public class ActivityTrackerStartTest {

    private ActivityController<GameActivity> controller;

    @BeforeClass
    public static void forgetTrackerOfEarlierApplications() throws Exception {
        Field instance = ActivityTracker.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void stopGame() {
        controller.pause().stop().destroy();
    }

    @Test
    public void theGameScreenIsTopAndThePopupIsPutOnIt() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        GameActivity game = controller.get();
        assertSame(game, ActivityTracker.getInstance().getTopActivity());

        PopupAdPresenter presenter = new PopupAdPresenter();
        presenter.show(new CacheDatabaseHelper(), null);
        ViewGroup content = game.findViewById(android.R.id.content);
        View popup = presenter.presenter.contentView;
        assertSame(content, popup.getParent());
    }
}
