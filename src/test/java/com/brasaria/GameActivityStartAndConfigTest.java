package com.brasaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.view.View;
import android.widget.EditText;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;
import com.vi.db.DBDebugActivity;
import com.vi.db.DBUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import app.ad.util.AppContextHolder;
import app.bootstrap.SdkBootstrap;

/** The game screen's start options, permission answer, device getters and its debug screen. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityStartAndConfigTest {

    private ActivityController<GameActivity> controller;
    private GameActivity game;

    @Before
    public void startGame() {
        // SdkBootstrap hooks the activity lifecycle only for the JVM's first Application: hook this test's one
        SdkBootstrap.applicationCreated = false;
        SdkBootstrap.initApplication(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        game = controller.get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowLog.clear();
    }

    @After
    public void stopGame() {
        controller.pause().stop().destroy();
    }

    @Test
    public void aNewIntentReplacesTheLaunchOption() throws Exception {
        controller.newIntent(new Intent(game, GameActivity.class).putExtra("from", "push-3")
                .setData(Uri.parse("qmdzz://open?level=5")));
        JSONObject option = new JSONObject(game.getLaunchOption());
        assertEquals("push-3", option.getString("from"));
        assertEquals("5", option.getString("level"));
    }

    @Test
    public void aPermissionRequestGoesToAndroidAndACancelledAnswerReachesTheGame() {
        game.requestPermissions("android.permission.CAMERA");
        ShadowActivity.PermissionsRequest asked = shadowOf(game).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        // the separator is hidden (""), so the game's list is split into its characters
        assertEquals("android.permission.CAMERA", String.join("", asked.requestedPermissions));
        // an answer with permissions ends at the per-permission JSON, built from hidden strings: nothing is sent.
        // A cancelled request (Android answers empty lists) goes on to the game.
        game.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertEquals(1, ShadowLog.getLogsForTag("UnityPlayer").size());
    }

    @Test
    public void batteryVolumeAndWifiGettersReadTheDevice() {
        Context app = AppContextHolder.appContext; // the getters read the device through the Application the app holds
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("\"home\"");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals(80, game.getCurBatteryLev());
        assertEquals(1, game.getChargeStatus());
        assertEquals(7, game.getMusicVolume());
        assertEquals("home", game.getWifiSSID());
        // getNetState asks getSystemService under a hidden name, so it answers 0 whatever the network
    }

    @Test
    public void theDebugScreenOpensOnlyWithItsPassword() {
        game.openDB();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DBDebugActivity debug = Robolectric.buildActivity(DBDebugActivity.class, open).setup().get();
        answerPassword("wrong", AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.INVISIBLE, debug.panelView.getVisibility());

        debug = Robolectric.buildActivity(DBDebugActivity.class, open).setup().get();
        answerPassword("", AlertDialog.BUTTON_NEGATIVE);
        assertTrue(debug.isFinishing());

        debug = Robolectric.buildActivity(DBDebugActivity.class, open).setup().get();
        // the password: a hidden prefix and today's date in a hidden pattern
        answerPassword(HexDecryptUtils.decrypt(new byte[]{}, 0x74)
                + new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 0x0d), Locale.getDefault()).format(new Date()),
                AlertDialog.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, debug.panelView.getVisibility());
        assertFalse(debug.isFinishing());
        DBUtil.isInputPass = false;
    }

    private static void answerPassword(String text, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.gbj)).setText(text);
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
