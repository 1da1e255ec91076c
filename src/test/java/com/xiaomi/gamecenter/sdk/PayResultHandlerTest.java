package com.xiaomi.gamecenter.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A failed pay ends with -18005 for the pay SDK's codes 713 and 606, and with -18003 for any other code. */
@RunWith(RobolectricTestRunner.class)
public class PayResultHandlerTest {

    @Test
    public void payFailureCodesMapToCancelledOrFailed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> finished = new ArrayList<>();
        PayResultHandler handler = new PayResultHandler(null, activity, finished::add);
        handler.onFailed(713, "");
        handler.onFailed(606, "");
        handler.onFailed(1, "");
        assertEquals(Arrays.asList(-18005, -18005, -18003), finished);
    }
}
