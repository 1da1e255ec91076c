/*
 * Shows a debug screen that loads stored settings from ConfigStore into inputs and two-choice
 * spinners, and saves them back when the save button is pressed. It also shows read-only values
 * from ConfigStore, LauncherSdk and SettingsHelper. Until DBUtil.isInputPass is set, a panel is
 * hidden and a non-cancelable dialog asks for a code that depends on the current time. Anonymous
 * listeners reach the activity's views through the static accessors at the bottom. Every view
 * lookup happens once in onCreate, so the displayed values are a snapshot taken when the screen
 * opens.
 */
package com.vi.db;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;
import com.config.ConfigStore;
import com.settings.SettingsHelper;

import app.bootstrap.LauncherSdk;
import app.bootstrap.Options;
import app.message.log.LogManager;
import app.net.ipcity.LogUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DBDebugActivity extends Activity {
    public EditText passwordInput;
    public EditText hashInput;
    public Spinner switchSpinner;
    public Spinner optionSpinner;
    public EditText hexInput;
    public Spinner modeSpinner;
    public Spinner levelSpinner;
    public Spinner rateSpinner;
    public EditText presetValueInput;
    public Spinner presetSpinner;
    public EditText codeInput;
    public Spinner pairSpinner;
    public Spinner typeSpinner;
    /**
     * Only looked up inside the gate branch of onCreate; it starts invisible there and becomes
     * visible once the code is accepted.
     */
    public View panelView;
    public EditText cipherInput;
    /**
     * Receives the SettingsHelper lookup for whatever key is typed into cipherInput.
     */
    public TextView resultText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d8z);

        // The dialog's content is inflated with no parent and handed to the builder, so its
        // EditText is a local captured by the positive-button listener, not a field.
        View view = getLayoutInflater().inflate(R.layout.rm8, null);
        EditText editText = view.findViewById(R.id.gbj);
        // isInputPass is static on DBUtil, so once one instance accepts the code, later instances
        // in the same process skip the dialog entirely.
        if (!DBUtil.isInputPass) {
            panelView = findViewById(R.id.dcg);
            panelView.setVisibility(View.INVISIBLE);
            String datePattern = HexDecryptUtils.decrypt(new byte[]{}, 0x0d);
            SimpleDateFormat df = new SimpleDateFormat(datePattern, Locale.getDefault());
            // The time is formatted once here and reused below, so the expected code stays fixed
            // for this dialog even if the clock moves on while it is open.
            String format = df.format(new Date());
            String logPrefix = HexDecryptUtils.decrypt(new byte[]{}, 0xf4);
            String logMessage = logPrefix + format;
            // Writes the prefix plus the formatted time to the debug log under a decoded tag.
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 0x4f), logMessage);
            // Negative button exits the whole screen; positive button checks the typed code
            // against the decoded prefix plus the time captured above.
            AlertDialog build = new AlertDialog.Builder(DBDebugActivity.this).setTitle(HexDecryptUtils.decrypt(new byte[]{}, 0xfa)).setView(view)
                    .setNegativeButton(Base64DecryptUtils.decrypt(new byte[]{}, 0x37), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Finishing right after dismiss means refusing the code never leaves
                            // the settings reachable behind the dialog.
                            finish();
                        }
                    })
                    .setPositiveButton(HexDecryptUtils.decrypt(new byte[]{}, 0xf7), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Toggle a private flag of the dialog's superclass via reflection
                            try {
                                // Runs before the comparison, so the flag is false whether or not
                                // the code matches; only a match sets it back below.
                                Field field = dialog.getClass().getSuperclass().getDeclaredField(HexDecryptUtils.decrypt(new byte[]{}, 0x02));
                                field.setAccessible(true);
                                field.set(dialog, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Example: with a decoded prefix P and a formatted time T, the input
                            // must equal exactly P followed by T, with no trimming and
                            // case-sensitive.
                            String expectedInput = HexDecryptUtils.decrypt(new byte[]{}, 0x74) + format;
                            if (editText.getText().toString().equals(expectedInput)) {
                                // Set before the panel is shown, so a later onCreate in this
                                // process skips the gate.
                                DBUtil.isInputPass = true;
                                getPanelView(DBDebugActivity.this).setVisibility(View.VISIBLE);
                                try {
                                    // Reverses the earlier write, just before the dialog is
                                    // dismissed; the name is decoded with a different helper and
                                    // argument than the first lookup.
                                    Field field = dialog.getClass().getSuperclass().getDeclaredField(Base64DecryptUtils.decrypt(new byte[]{}, 0x82));
                                    field.setAccessible(true);
                                    field.set(dialog, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                dialog.dismiss();

                            } else {
                                // On a mismatch the flag stays false and only a toast is shown;
                                // the typed text is left in place.
                                Toast.makeText(DBDebugActivity.this, HexDecryptUtils.decrypt(new byte[]{}, 0xa5), Toast.LENGTH_SHORT).show();
                            }

                        }
                    }).create();
            // Non-cancelable, so the back key and outside taps do not close the gate; only the two
            // buttons do.
            build.setCancelable(false);
            build.show();
        }

        passwordInput = findViewById(R.id.ocv);
        passwordInput.setText(ConfigStore.getPassword());
        hashInput = findViewById(R.id.k81);
        hashInput.setText(ConfigStore.getHash());
        typeSpinner = findViewById(R.id.cl3);
        String type = ConfigStore.getType();
        String expectedType = Base64DecryptUtils.decrypt(new byte[]{}, 0xbc);
        // Each two-choice spinner maps the stored string to a position: exact equality with the
        // decoded constant picks 0, anything else, including an empty string, picks 1. Since
        // saving stores the selected item's text, position 0 comes back only if that item's text
        // equals the constant.
        if (type.equals(expectedType)) {
            typeSpinner.setSelection(0);
        } else {
            typeSpinner.setSelection(1);
        }
        optionSpinner = findViewById(R.id.s11);
        String option = ConfigStore.getOption();
        String expectedOption = Base64DecryptUtils.decrypt(new byte[]{}, 0xbd);
        if (option.equals(expectedOption)) {
            optionSpinner.setSelection(0);
        } else {
            optionSpinner.setSelection(1);
        }
        hexInput = findViewById(R.id.nv8);
        hexInput.setText(ConfigStore.getHexValue());
        modeSpinner = findViewById(R.id.wad);
        String mode = ConfigStore.getMode();
        String expectedMode = Base64DecryptUtils.decrypt(new byte[]{}, 0x2e);
        if (mode.equals(expectedMode)) {
            modeSpinner.setSelection(0);
        } else {
            modeSpinner.setSelection(1);
        }
        levelSpinner = findViewById(R.id.nuy);
        String level = ConfigStore.getLevel();
        String expectedLevel = HexDecryptUtils.decrypt(new byte[]{}, 0x1b);
        if (level.equals(expectedLevel)) {
            levelSpinner.setSelection(0);
        } else {
            levelSpinner.setSelection(1);
        }
        rateSpinner = findViewById(R.id.wlt);
        String rateString = ConfigStore.getRate();
        String expectedRate = HexDecryptUtils.decrypt(new byte[]{}, 0xff);
        if (rateString.equals(expectedRate)) {
            rateSpinner.setSelection(0);
        } else {
            rateSpinner.setSelection(1);
        }
        presetValueInput = findViewById(R.id.k3j);
        presetValueInput.setText(ConfigStore.getPresetValue());
        presetSpinner = findViewById(R.id.qew);
        // Any selection event, including one reported for the spinner's initial item, overwrites
        // the preset text that was just loaded from ConfigStore with the chosen item's text.
        presetSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //选择之后的操作
                getPresetValueInput(DBDebugActivity.this).setText(String.valueOf(getPresetSpinner(DBDebugActivity.this).getItemAtPosition(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        codeInput = findViewById(R.id.ugi);
        codeInput.setText(ConfigStore.getCode());
        pairSpinner = findViewById(R.id.b9d);
        // Same pattern as the preset spinner: the chosen item's text replaces the loaded code in
        // codeInput.
        pairSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //选择之后的操作
                getCodeInput(DBDebugActivity.this).setText(String.valueOf(getPairSpinner(DBDebugActivity.this).getItemAtPosition(position)));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        switchSpinner = findViewById(R.id.jf6);
        // Unlike the other spinners, this one is stored as a position, not as text.
        int selectedPosition = ConfigStore.getSwitchPosition();
        // Position 1 turns logging on at startup; the options builder also disables metrics and
        // retry, but only its log flag is applied, to LogManager and LauncherSdk. Saving a new
        // position does not re-run this; it takes effect the next time the screen is created.
        if (selectedPosition == 1) {
            switchSpinner.setSelection(1);
            Options.Builder builder = new Options.Builder();
            builder.disableMetrics();
            builder.setLogEnabled(true);
            builder.disableRetry();
            Options options = builder.build();
            if (options != null) {
                LogManager.getInstance().setEnabled(options.isLogEnabled());
            }
            LauncherSdk.getInstance().setLogEnabled(options.isLogEnabled());
        } else {
            switchSpinner.setSelection(0);
        }


        // Writes every editable value back to ConfigStore in one pass, each as text except the
        // switch, which is saved as its selected index; the toast is shown after all writes.
        findViewById(R.id.na5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //这里设置开关
                ConfigStore.setPassword(getPasswordInput(DBDebugActivity.this).getText().toString());
                ConfigStore.setHash(getHashInput(DBDebugActivity.this).getText().toString());
                // getSelectedItem().toString() saves the label of the chosen entry, which is what
                // the equality checks above compare against on the next load.
                ConfigStore.setType(getTypeSpinner(DBDebugActivity.this).getSelectedItem().toString());
                ConfigStore.setOption(getOptionSpinner(DBDebugActivity.this).getSelectedItem().toString());
                ConfigStore.setHexValue(getHexInput(DBDebugActivity.this).getText().toString());
                ConfigStore.setMode(getModeSpinner(DBDebugActivity.this).getSelectedItem().toString());
                ConfigStore.setLevel(getLevelSpinner(DBDebugActivity.this).getSelectedItem().toString());
                ConfigStore.setRate(getRateSpinner(DBDebugActivity.this).getSelectedItem().toString());
                ConfigStore.setPresetValue(getPresetValueInput(DBDebugActivity.this).getText().toString());
                ConfigStore.setCode(getCodeInput(DBDebugActivity.this).getText().toString());
                ConfigStore.setSwitchPosition(getSwitchSpinner(DBDebugActivity.this).getSelectedItemPosition());
                Toast.makeText(DBDebugActivity.this, HexDecryptUtils.decrypt(new byte[]{}, 0x71), Toast.LENGTH_SHORT).show();
            }
        });

        // Closes the screen without saving; unsaved edits are dropped.
        findViewById(R.id.s92).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cipherInput = findViewById(R.id.ptb);
        resultText = findViewById(R.id.gsw);
        findViewById(R.id.kxd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty-string concatenation turns any result into text; a null result, for
                // example, is shown as "null".
                getResultText(DBDebugActivity.this).setText("" + SettingsHelper.getValue(getCipherInput(DBDebugActivity.this).getText().toString()));
            }
        });

        //设置TextView的字符串
        TextView textView1 = findViewById(R.id.kvf);
        // These labels are filled once from ConfigStore and are not refreshed after a save.
        textView1.setText(ConfigStore.getLabelText());
        TextView textView2 = findViewById(R.id.cs_);
        textView2.setText(ConfigStore.getTitleText());
        TextView textView3 = findViewById(R.id.g79);
        textView3.setText(ConfigStore.getSummaryText());
        TextView textView4 = findViewById(R.id.wjq);
        textView4.setText(ConfigStore.getDetailText());
        TextView textView5 = findViewById(R.id.zf_);
        textView5.setText(ConfigStore.getStatusText());
        TextView textView6 = findViewById(R.id.yog);
        textView6.setText(ConfigStore.getNoteText());
        TextView textView7 = findViewById(R.id.xu2);
        textView7.setText(ConfigStore.getHintText());
        TextView textView8 = findViewById(R.id.e93);
        textView8.setText(ConfigStore.getExtraText());

        TextView descTextView = findViewById(R.id.qj9);
        String descKey = ConfigStore.getDescriptionKey();
        String sep = HexDecryptUtils.decrypt(new byte[]{}, 0xc4);
        String descText = ConfigStore.getDescriptionText();
        // The displayed text is the key, a decoded separator, then the description text; for a key
        // K, separator S and text D it reads K S D with no spaces added.
        String kkg = descKey + sep + descText;
        descTextView.setText(kkg);
        TextView ddt = findViewById(R.id.ib);
        // Reads one ConfigStore string using two decoded arguments.
        String kget = ConfigStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 0x46), Base64DecryptUtils.decrypt(new byte[]{}, 0x46));
        ddt.setText(kget);

        TextView t1 = findViewById(R.id.oke);
        // The empty-string concatenation converts whatever type the status getters return into
        // text.
        t1.setText(LauncherSdk.getInstance().getPrimaryStatus() + "");
        TextView t2 = findViewById(R.id.n68);
        t2.setText(LauncherSdk.getInstance().getSecondaryStatus() + "");

        TextView c1 = findViewById(R.id.l_p);
        String str1Const = Base64DecryptUtils.decrypt(new byte[]{}, 0xfe);
        // Each of the twelve labels below shows SettingsHelper's value for one fixed decoded key,
        // read once at creation; a null value displays as "null".
        c1.setText(SettingsHelper.getValue(str1Const) + "");

        TextView c2 = findViewById(R.id.o1x);
        String str2Const = HexDecryptUtils.decrypt(new byte[]{}, 0x1e);
        c2.setText(SettingsHelper.getValue(str2Const) + "");

        TextView c3 = findViewById(R.id.v0e);
        String str3Const = Base64DecryptUtils.decrypt(new byte[]{}, 0xb9);
        c3.setText(SettingsHelper.getValue(str3Const) + "");

        TextView c4 = findViewById(R.id.ysm);
        String str4Const = Base64DecryptUtils.decrypt(new byte[]{}, 0xfb);
        c4.setText(SettingsHelper.getValue(str4Const) + "");

        TextView c5 = findViewById(R.id.ug6);
        String str5Const = HexDecryptUtils.decrypt(new byte[]{}, 0xca);
        c5.setText(SettingsHelper.getValue(str5Const) + "");

        TextView c6 = findViewById(R.id.m3n);
        String str6Const = Base64DecryptUtils.decrypt(new byte[]{}, 0x20);
        c6.setText(SettingsHelper.getValue(str6Const) + "");

        TextView c7 = findViewById(R.id.zi1);
        String str7Const = Base64DecryptUtils.decrypt(new byte[]{}, 0x82);
        c7.setText(SettingsHelper.getValue(str7Const) + "");

        TextView c8 = findViewById(R.id.trw);
        String str8Const = HexDecryptUtils.decrypt(new byte[]{}, 0x03);
        c8.setText(SettingsHelper.getValue(str8Const) + "");

        TextView c9 = findViewById(R.id.cyr);
        String str9Const = Base64DecryptUtils.decrypt(new byte[]{}, 0x25);
        c9.setText(SettingsHelper.getValue(str9Const) + "");

        TextView c10 = findViewById(R.id.lfs);
        String str10Const = Base64DecryptUtils.decrypt(new byte[]{}, 0x76);
        c10.setText(SettingsHelper.getValue(str10Const) + "");

        TextView c11 = findViewById(R.id.awm);
        String str11Const = HexDecryptUtils.decrypt(new byte[]{}, 0x16);
        c11.setText(SettingsHelper.getValue(str11Const) + "");

        TextView c12 = findViewById(R.id.f64);
        String str12Const = HexDecryptUtils.decrypt(new byte[]{}, 0x34);
        c12.setText(SettingsHelper.getValue(str12Const) + "");

    }

    /**
     * The static accessors simply return the activity's view fields so the anonymous listeners can
     * reach them; each field is filled in onCreate, so calling one earlier returns null.
     */
    public static Spinner getSwitchSpinner(DBDebugActivity activity) {
        return activity.switchSpinner;
    }

    public static Spinner getOptionSpinner(DBDebugActivity activity) {
        return activity.optionSpinner;
    }

    public static Spinner getModeSpinner(DBDebugActivity activity) {
        return activity.modeSpinner;
    }

    public static Spinner getLevelSpinner(DBDebugActivity activity) {
        return activity.levelSpinner;
    }

    public static Spinner getRateSpinner(DBDebugActivity activity) {
        return activity.rateSpinner;
    }

    public static EditText getPresetValueInput(DBDebugActivity activity) {
        return activity.presetValueInput;
    }

    public static Spinner getPresetSpinner(DBDebugActivity activity) {
        return activity.presetSpinner;
    }

    public static EditText getCodeInput(DBDebugActivity activity) {
        return activity.codeInput;
    }

    public static Spinner getPairSpinner(DBDebugActivity activity) {
        return activity.pairSpinner;
    }

    public static EditText getPasswordInput(DBDebugActivity activity) {
        return activity.passwordInput;
    }

    public static EditText getHashInput(DBDebugActivity activity) {
        return activity.hashInput;
    }

    public static EditText getHexInput(DBDebugActivity activity) {
        return activity.hexInput;
    }

    public static EditText getCipherInput(DBDebugActivity activity) {
        return activity.cipherInput;
    }

    public static TextView getResultText(DBDebugActivity activity) {
        return activity.resultText;
    }

    public static Spinner getTypeSpinner(DBDebugActivity activity) {
        return activity.typeSpinner;
    }

    /**
     * panelView is assigned only when the gate dialog is shown, so this returns whatever that
     * branch set.
     */
    public static View getPanelView(DBDebugActivity activity) {
        return activity.panelView;
    }
}
