package app.sdk.bridge;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ex.qmdzz.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputDialogLayoutTest {

    @Test
    public void cdKeyLayoutHoldsTheViewsTheDialogBinds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.rew, null);
        assertTrue(root.findViewById(R.id.b42) instanceof ImageView);
        assertTrue(root.findViewById(R.id.i8i) instanceof EditText);
        assertTrue(root.findViewById(R.id.xbs) instanceof ImageView);
    }
}
