package app.update.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ex.qmdzz.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTaskTest {

    @Test
    public void anOptionalUpdateShowsTheDialogAndItsSecondButtonClosesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateDialog update = new UpdateDialog(new UpdateDialog.UpdateInfo("2", "notes"));

        new UpdateCheckTask(update, true, activity, new AppConfig("", 0, false)).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_right_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
