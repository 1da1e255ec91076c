package app.config.xml;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;
import com.appinfo.AppInfo;
import com.settings.SettingsHelper;
import com.vi.db.DBUtil;

import app.net.ipcity.AssetLoader;
import app.net.ipcity.Base64Codec;
import app.net.ipcity.LogUtils;
import app.net.ipcity.NetworkUtils;
import app.ui.autosize.AutoSizeTextView;
import app.ad.util.device.DeviceUtils;
import app.config.remote.client.RemoteConfig;
import iI1II1ii.iiI1Iii1.iIiIiI11.iIiIiI11.ii1iIIi.TextHelper;
import app.bootstrap.LauncherSdk;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SplashConfig {

    public static SplashConfig instance;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public ArrayMap<String, String> cache = new ArrayMap<String, String>();
    public int retryCount, timeout, duration = 1000, bgColor, loadCount;
    public String summary, name, title, footer, subtitle, message;
    public String label = "";
    public int screenMode;
    public int heightLimit;
    public String[] keywords;
    public boolean useAssets = false;
    public boolean showHint = true;
    public boolean showSplash = true;
    public boolean fullScreen = true;
    public boolean dismissOnTouch = false;
    public boolean hasLogo = false;
    public boolean hideStatusBar = true;
    public boolean debugMode = false;
    public boolean interactive = true;
    public boolean darkMode = false;
    public boolean clickable = true;
    public boolean initialized = false;
    public boolean showDialog = false;
    public boolean special = false;
    public boolean immersive = false;
    public boolean loggedIn = false;
    public boolean adsEnabled = false;
    public boolean enabled;

    public String assetPath = "";
    public String url = "";
    public String hint = "";

    public String getAssetPath() {
        return assetPath;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public static SplashConfig getInstance() {
        if (instance == null) {
            instance = new SplashConfig();
        }
        return instance;
    }

    public String getHint() {
        return hint;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public String getName() {
        return name;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setPlaceholderFlag(int placeholderFlag) {
    }

    public void setPlaceholder(String value) {
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCaption(String value) {
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public boolean isDarkMode() {
        return darkMode;
    }

    public void setDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    public void setLegacyCode(int value) {
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    public boolean isSpecial() {
        return special;
    }

    public boolean isImmersive() {
        return immersive;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public String getMessage() {
        return message;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getFooter() {
        return footer;
    }

    public int getBgColor() {
        return bgColor;
    }

    public boolean isShowHint() {
        return showHint;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public void setKeywords(String[] keywords) {
        this.keywords = keywords;
    }

    public int getTimeout() {
        return loadCount;
    }

    public int getTimeoutValue() {
        return timeout;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeightLimit() {
        return heightLimit;
    }

    public void setHeightLimit(int heightLimit) {
        this.heightLimit = heightLimit;
    }

    public void setUseAssets(boolean useAssets) {
        this.useAssets = useAssets;
    }

    public void setAutoPlay(boolean showHint) {
        this.showHint = showHint;
    }

    public void setHideStatusBar(boolean hideStatusBar) {
        this.hideStatusBar = hideStatusBar;
    }

    public void setScreenMode(int screenMode) {
        this.screenMode = screenMode;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }


    public boolean isDismissOnTouch() {
        return dismissOnTouch;
    }

    public void setHasLogo(boolean hasLogo) {
        this.hasLogo = hasLogo;
    }

    public boolean hasLogo() {
        return hasLogo;
    }

    public void setShowSplash(boolean showSplash) {
        this.showSplash = showSplash;
    }

    public boolean isShowSplash() {
        return this.showSplash;
    }

    public int getScreenMode() {
        return screenMode;
    }

    public boolean isHideStatusBar() {
        return hideStatusBar;
    }


    public void applyImmersive(Activity act) {
        if (SplashConfig.getInstance().isInteractive()) {
            act.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (SplashConfig.getInstance().isHideStatusBar()) {
                applyCutoutMode(act);
            }
            hideSystemUi(act);
        }
    }

    public void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
            );
        }
    }


    public void applyCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            DisplayMetrics dMetrics = activity.getResources().getDisplayMetrics();
            int width = dMetrics.widthPixels;
            int height = dMetrics.heightPixels;
            String log1 = Base64DecryptUtils.decrypt(new byte[]{}, 178) + width + HexDecryptUtils.decrypt(new byte[]{}, 135) + height;
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 199), log1);

            double ratio;

            if (width < height) {
                ratio = NetworkUtils.divide(width, height, 1);
            } else {
                ratio = NetworkUtils.divide(height, width, 1);
            }

            String log2 = HexDecryptUtils.decrypt(new byte[]{}, 16) + ratio;
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 151), log2);
            if (ratio < 0.8) {
                WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(attributes);
            }
        }
    }

    public String getCached(String key) {
        if (cache != null && cache.containsKey(key)) {
            return cache.get(key);
        }
        return "";
    }

    public int getDisplayMode() {
        String configVal;

        configVal = SettingsHelper.fetchConfig(HexDecryptUtils.decrypt(new byte[]{}, 188));
        if (TextUtils.isEmpty(configVal)) {
            return RemoteConfig.getShared().getRetryCount();
        }
        return Integer.parseInt(configVal);
    }

    public String getFallbackId() {

        return RemoteConfig.getShared().getToken();

    }

    public final boolean parseBooleanOr(String value, boolean fallback) {
        return !TextUtils.isEmpty(value) ? Boolean.parseBoolean(value) : fallback;
    }

    public final int parseIntOr(String value, int fallback) {
        return !TextUtils.isEmpty(value) ? Integer.parseInt(value) : fallback;
    }

    public final int parseHexOr(String value, int fallback) {
        return !TextUtils.isEmpty(value) ? (int) Long.parseLong(value, 16) : fallback;
    }

    public final String getStringOr(String key, String fallback) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getCache().containsKey(key) && getCache().get(key) != null ? getCache().get(key) : fallback;
    }

    public ArrayMap<String, String> getCache() {
        return cache;
    }


    public View buildSplashView(Context context, boolean isFull) {
        return createSplashView(context, isFull, true);
    }

    public View createSplashView(final Context context, boolean isFull, final boolean showIcon) {
        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 18));
        View inflate = null;
        if (isFull) {
            final ViewGroup.LayoutParams mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setLayoutParams(mLayoutParams);
            iv.setBackgroundColor(Color.BLACK);
            inflate = iv;
        } else {

            if (!SplashConfig.getInstance().isDismissOnTouch()) {
                String drawableScaleType = NetworkUtils.getMetaData(context, HexDecryptUtils.decrypt(new byte[]{}, 5));

                ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
                if (drawableScaleType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 24))) {
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                } else if (drawableScaleType.equals(HexDecryptUtils.decrypt(new byte[]{}, 141))) {
                    scaleType = ImageView.ScaleType.FIT_XY;
                } else if (drawableScaleType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 92))) {
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                }

                Resources aResources = context.getResources();
                String packageName = context.getPackageName();
                final int layoutFullId = aResources.getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 42), Base64DecryptUtils.decrypt(new byte[]{}, 77), packageName);
                if (layoutFullId > 0) {
                    inflate = View.inflate(context, layoutFullId, null);
                } else {
                    inflate = View.inflate(context, R.layout.m4u, null);
                    final ImageView iv = (ImageView) inflate.findViewById(R.id.xyw);
                    iv.setScaleType(scaleType);

                    if (scaleType == ImageView.ScaleType.FIT_XY) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        iv.setLayoutParams(layoutParams);
                    }

                    if (!TextUtils.isEmpty(SplashConfig.getInstance().getSubtitle())) {
                        try {
                            InputStream open = context.getAssets().open(SplashConfig.getInstance().getSubtitle());
                            Bitmap bitmap = BitmapFactory.decodeStream(open);
                            open.close();
                            iv.setImageBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    } else {
                        double vWidth = 0;
                        DisplayMetrics dMetrics = context.getResources().getDisplayMetrics();
                        int width = dMetrics.widthPixels;
                        int height = dMetrics.heightPixels;
                        String log1 = HexDecryptUtils.decrypt(new byte[]{}, 244) + width + HexDecryptUtils.decrypt(new byte[]{}, 79) + height;
                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 87), log1);

                        if (width < height) {
                            vWidth = NetworkUtils.divide(width, height, 1);

                        } else {
                            vWidth = NetworkUtils.divide(height, width, 1);

                        }
                        String log2 = HexDecryptUtils.decrypt(new byte[]{}, 97) + vWidth;
                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 109), log2);


                        int resId = 0;
                        if (vWidth < 0.80) {
                            resId = R.drawable.vv6;
                        } else {
                            resId = R.drawable.v8n;
                        }

                        if (resId > 0) {
                            iv.setImageResource(resId);
                        }
                    }
                    LinearLayout layout = (LinearLayout) inflate.findViewById(R.id.v_4);
                    int pad = DeviceUtils.dpToPx(context, 6);
                    int bottom = DeviceUtils.dpToPx(context, 30);
                    int btnDesc = 12;
                    Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
                    int ori = mConfiguration.orientation; //获取屏幕方向
                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                        btnDesc = 14;
                    }

                    if (SplashConfig.getInstance().isDarkMode()) {
                        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) layout.getLayoutParams();
                        if (SplashConfig.getInstance().getHeightLimit() != -1) {
                            bottom = SplashConfig.getInstance().getHeightLimit();
                        }
                        layoutParam.setMargins(pad, 0, pad, bottom);
                        layout.setLayoutParams(layoutParam);

                        final TextView tvTitle = new TextView(context);
                        tvTitle.setMaxLines(1);
                        tvTitle.setGravity(Gravity.CENTER);
                        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        tvTitle.setTextColor(context.getResources().getColor(android.R.color.black));
                        tvTitle.setText(context.getResources().getString(R.string.gv8));
                        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        final AutoSizeTextView desc = new AutoSizeTextView(context);
                        desc.setMaxLines(1);
                        desc.setGravity(Gravity.CENTER);
                        desc.setTextColor(context.getResources().getColor(android.R.color.black));
                        desc.setmMaxTextSize(DeviceUtils.dpToPx(context, 14));
                        desc.setmMinTextSize(DeviceUtils.dpToPx(context, 8));
                        desc.setmMargin(DeviceUtils.dpToPx(context, 6));
                        desc.setVisibility(View.GONE);

                        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnDesc);
                        desc.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                desc.setVisibility(desc.getText().length() > 0 && SplashConfig.getInstance().isClickable() ? View.VISIBLE : View.GONE);
                            }
                        }, 100);

                        final AutoSizeTextView captionMsg = new AutoSizeTextView(context);
                        captionMsg.setMaxLines(1);
                        captionMsg.setGravity(Gravity.CENTER);
                        captionMsg.setTextColor(context.getResources().getColor(android.R.color.black));
                        captionMsg.setmMaxTextSize(DeviceUtils.dpToPx(context, 14));
                        captionMsg.setmMinTextSize(DeviceUtils.dpToPx(context, 8));
                        captionMsg.setmMargin(DeviceUtils.dpToPx(context, 6));
                        captionMsg.setVisibility(View.GONE);

                        captionMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnDesc);
                        captionMsg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                captionMsg.setVisibility(desc.getText().length() > 0 && SplashConfig.getInstance().isClickable() ? View.VISIBLE : View.GONE);
                            }
                        }, 100);

                        final AutoSizeTextView tv_profile = new AutoSizeTextView(context);
                        tv_profile.setMaxLines(1);
                        tv_profile.setGravity(Gravity.CENTER);
                        tv_profile.setTextColor(context.getResources().getColor(android.R.color.black));
                        tv_profile.setmMaxTextSize(DeviceUtils.dpToPx(context, 14));
                        tv_profile.setmMinTextSize(DeviceUtils.dpToPx(context, 8));
                        tv_profile.setmMargin(DeviceUtils.dpToPx(context, 6));

                        tv_profile.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnDesc);
                        tv_profile.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_profile.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        final AutoSizeTextView tv_name = new AutoSizeTextView(context);
                        tv_name.setMaxLines(1);
                        tv_name.setGravity(Gravity.CENTER);
                        tv_name.setTextColor(context.getResources().getColor(android.R.color.black));
                        tv_name.setmMaxTextSize(DeviceUtils.dpToPx(context, 14));
                        tv_name.setmMinTextSize(DeviceUtils.dpToPx(context, 8));
                        tv_name.setmMargin(DeviceUtils.dpToPx(context, 6));

                        tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnDesc);
                        tv_name.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                tv_name.setVisibility(View.VISIBLE);

                            }
                        }, 100);

                        final AutoSizeTextView footerTv = new AutoSizeTextView(context);
                        footerTv.setMaxLines(1);
                        footerTv.setGravity(Gravity.CENTER);
                        footerTv.setTextColor(context.getResources().getColor(android.R.color.black));
                        footerTv.setmMaxTextSize(DeviceUtils.dpToPx(context, 14));
                        footerTv.setmMinTextSize(DeviceUtils.dpToPx(context, 8));
                        footerTv.setmMargin(DeviceUtils.dpToPx(context, 6));

                        footerTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnDesc);
                        footerTv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                footerTv.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        final String centerStr = context.getResources().getString(R.string.wg4);
                        desc.setText(centerStr);
                        captionMsg.setText(R.string.p11);
                        String msg = SplashConfig.getInstance().getSummary() + HexDecryptUtils.decrypt(new byte[]{}, 52) + SplashConfig.getInstance().getMessage();

                        // Letters and digits count as half width; shorter lines are padded on both sides to centre them
                        if (!TextUtils.isEmpty(msg)) {
                            int index = msg.length();

                            float msgLength = 0;
                            while (--index >= 0) {
                                char c = msg.charAt(index);
                                if (Character.isDigit(c) ||
                                        (c >= 'A' && c <= 'Z') ||
                                        (c >= 'a' && c <= 'z')) {
                                    msgLength += 0.5;
                                } else {
                                    msgLength++;
                                }
                            }

                            if (centerStr.length() > msgLength) {
                                final int parts = (int) ((centerStr.length() - msgLength) / 2 + 1);
                                if (parts > 0) {
                                    StringBuffer startBuffer = new StringBuffer();
                                    for (int i = 0; i < parts; i++) {
                                        startBuffer.append(Base64DecryptUtils.decrypt(new byte[]{}, 56));
                                    }
                                    msg = startBuffer.toString() + msg + startBuffer.toString();
                                }
                            }

                            tv_profile.setText(msg);
                        }

                        msg = SplashConfig.getInstance().getName() + Base64DecryptUtils.decrypt(new byte[]{}, 133) + SplashConfig.getInstance().getTitle();
                        if (!TextUtils.isEmpty(msg)) {
                            int index = msg.length();

                            float msgLength = 0;
                            while (--index >= 0) {
                                char c = msg.charAt(index);
                                if (Character.isDigit(c) ||
                                        (c >= 'A' && c <= 'Z') ||
                                        (c >= 'a' && c <= 'z')) {
                                    msgLength += 0.5;
                                } else {
                                    msgLength++;
                                }
                            }

                            if (centerStr.length() > msgLength) {
                                final int parts = (int) ((centerStr.length() - msgLength) / 2 + 1);
                                if (parts > 0) {
                                    StringBuffer startBuffer = new StringBuffer();
                                    for (int i = 0; i < parts; i++) {
                                        startBuffer.append(HexDecryptUtils.decrypt(new byte[]{}, 250));
                                    }
                                    msg = startBuffer.toString() + msg + startBuffer.toString();
                                }
                            }

                            tv_name.setText(msg);
                        }

                        msg = SplashConfig.getInstance().getFooter();

                        if (!TextUtils.isEmpty(msg)) {
                            int index = msg.length();

                            float msgLength = 0;
                            while (--index >= 0) {
                                char c = msg.charAt(index);
                                if (Character.isDigit(c) ||
                                        (c >= 'A' && c <= 'Z') ||
                                        (c >= 'a' && c <= 'z')) {
                                    msgLength += 0.5;
                                } else {
                                    msgLength++;
                                }
                            }

                            if (centerStr.length() > msgLength) {
                                final int parts = (int) ((centerStr.length() - msgLength) / 2 + 1);
                                String log1 = Base64DecryptUtils.decrypt(new byte[]{}, 193) + parts;
                                LogUtils.logDebugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 196), log1);
                                if (parts > 0) {
                                    StringBuffer startBuffer = new StringBuffer();
                                    for (int i = 0; i < parts; i++) {
                                        startBuffer.append(HexDecryptUtils.decrypt(new byte[]{}, 137));
                                    }
                                    footerTv.setText(startBuffer.toString() + msg + startBuffer.toString());
                                } else {
                                    footerTv.setText(msg);
                                }
                            } else {
                                footerTv.setText(msg);
                            }
                        }

                        tvTitle.setTextColor(SplashConfig.getInstance().getBgColor());
                        desc.setTextColor(SplashConfig.getInstance().getBgColor());
                        captionMsg.setTextColor(SplashConfig.getInstance().getBgColor());
                        tv_profile.setTextColor(SplashConfig.getInstance().getBgColor());

                        tv_name.setTextColor(SplashConfig.getInstance().getBgColor());

                        footerTv.setTextColor(SplashConfig.getInstance().getBgColor());

                        int gone = desc.getText().length() > 0 && SplashConfig.getInstance().isClickable() ? View.VISIBLE : View.GONE;
                        tvTitle.setVisibility(gone);
                        desc.setVisibility(gone);
                        captionMsg.setVisibility(gone);

                        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                        layout.removeAllViews();

                        int displayMode = SplashConfig.getInstance().getDisplayMode();

                        ImageView ivIcon = new ImageView(context);
                        switch (displayMode) {
                            case 0x01:
                                ivIcon.setVisibility(View.VISIBLE);
                                ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.gzg));
                                break;
                            case 0x02:
                                ivIcon.setVisibility(View.VISIBLE);
                                ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.uzh));
                                break;
                            case 0x03:
                                ivIcon.setVisibility(View.VISIBLE);
                                ivIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.aed));
                                break;
                            default:
                                ivIcon.setVisibility(View.GONE);
                                break;
                        }

                        if (!showIcon) {
                            ivIcon.setVisibility(View.GONE);
                        }

                        final int finalDisplayMode = displayMode;
                        ivIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String msg = handleButtonClick(context, finalDisplayMode);
                                if (!TextUtils.isEmpty(msg)) {
                                    showMessageDialog(context, msg);
                                }
                            }
                        });

                        int dp40 = DeviceUtils.dpToPx(context, 40);
                        int dp50 = DeviceUtils.dpToPx(context, 50);
                        LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(dp40, dp50);
                        ivParams.bottomMargin = DeviceUtils.dpToPx(context, 20);
                        ivParams.gravity = Gravity.CENTER_HORIZONTAL;

                        layout.addView(ivIcon, ivParams);

                        layout.addView(tvTitle, mLayoutParams);

                        layout.addView(desc, mLayoutParams);
                        layout.addView(captionMsg, mLayoutParams);

                        if (TextUtils.isEmpty(SplashConfig.getInstance().getSummary()) && TextUtils.isEmpty(SplashConfig.getInstance().getMessage())) {
                            tv_profile.setVisibility(View.GONE);
                        } else {
                            String aTag = HexDecryptUtils.decrypt(new byte[]{}, 193);
                            String log1 = Base64DecryptUtils.decrypt(new byte[]{}, 50);
                            LogUtils.logDebugMessage(aTag, log1);

                            layout.addView(tv_profile, mLayoutParams);
                        }

                        if (TextUtils.isEmpty(SplashConfig.getInstance().getName()) && TextUtils.isEmpty(SplashConfig.getInstance().getTitle())) {
                            tv_name.setVisibility(View.GONE);
                        } else {
                            layout.addView(tv_name, mLayoutParams);
                        }

                        if (!TextUtils.isEmpty(SplashConfig.getInstance().getFooter())) {

                            layout.addView(footerTv, mLayoutParams);
                        } else {
                            footerTv.setVisibility(View.GONE);
                        }
                    }

                    String strMode = AppInfo.getNumericIdFallback();
                    TextView tvMessage = (TextView) inflate.findViewById(R.id.buj);
                    if (!TextUtils.isEmpty(strMode)) {
                        tvMessage.setText(strMode);
                        tvMessage.setVisibility(View.VISIBLE);
                    } else {
                        tvMessage.setVisibility(View.GONE);
                    }
                }
            }
        }


        if (inflate != null) {
            inflate.setOnTouchListener(new View.OnTouchListener() {
                public int touchCount = 0;

                // Three taps near the top-left corner open the database
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        float x = event.getX();
                        float y = event.getY();

                        LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 4) + touchCount);

                        if (x < 200 && y < 200) {
                            touchCount++;
                            if (touchCount >= 3) {

                                touchCount = -1000;
                                try {
                                    DBUtil.openDB(LauncherSdk.getInstance().getContext());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                                String msg = Base64DecryptUtils.decrypt(new byte[]{}, 172) + AppInfo.getLaunchCount();
                                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 63), msg);
                            }
                        }
                    }
                    return true;
                }
            });
        }

        return inflate;
    }

    public void loadConfig(final Context context) {
        if (initialized) {
            return;
        }

        initialized = true;

        try {

            String source = TextHelper.getInstance().getSource(Base64DecryptUtils.decrypt(new byte[]{}, 150));
            String fileText = AssetLoader.readFileText(context, source);

            InputStream inputStream = null;

            if (!TextUtils.isEmpty(fileText)) {
                try {
                    String inStr = new String(Base64Codec.decode(new String(Base64Codec.decode(fileText))));
                    inputStream = new ByteArrayInputStream(inStr.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 42)));
                } catch (Throwable t) {
                    inputStream = new ByteArrayInputStream(fileText.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 110)));
                }
            } else {

                if (TextUtils.isEmpty(source) || source.equals(HexDecryptUtils.decrypt(new byte[]{}, 70))) {
                    inputStream = context.getAssets().open(HexDecryptUtils.decrypt(new byte[]{}, 55));
                } else {
                    InputStreamReader inputStreamReader = null;
                    inputStreamReader = new InputStreamReader(context.getAssets().open(source));
                    BufferedReader reader = new BufferedReader(inputStreamReader);
                    String line = "";
                    StringBuffer stringBuffer = new StringBuffer();
                    while ((line = reader.readLine()) != null) {
                        stringBuffer.append(line);
                    }
                    reader.close();
                    String inStr = new String(Base64Codec.decode(new String(Base64Codec.decode(stringBuffer.toString()))));
                    String aTag = HexDecryptUtils.decrypt(new byte[]{}, 5);
                    String log1 = Base64DecryptUtils.decrypt(new byte[]{}, 8) + inStr;
                    LogUtils.logDebug(aTag, log1);
                    inputStream = new ByteArrayInputStream(inStr.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 37)));
                }
            }

            DocumentBuilder db = null;

            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            db = dbf.newDocumentBuilder();
            Document dt = db.parse(inputStream);
            Element element = dt.getDocumentElement();
            if (element != null) {
                NodeList list = element.getChildNodes();
                if (list != null) {
                    for (int i = 0; i < list.getLength(); i++) {
                        if (list.item(i).getNodeType() == 1) {
                            getCache().put(list.item(i).getNodeName(), list.item(i).getTextContent());
                        }
                    }
                }

                setScreenMode(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 235), "").equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 144)) ? 0 : 1);
                setUseAssets(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 140), ""), useAssets));
                setUrl(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 26), ""));
                setSubtitle(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 12), ""));
                setCaption(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 3), ""));
                setAutoPlay(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 7), ""), showHint));
                setShowSplash(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 30), ""), showSplash));
                setFullScreen(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 51), ""), fullScreen));
                setDismissOnTouch(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 96), ""), dismissOnTouch));
                setHasLogo(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 22), ""), hasLogo));
                setHideStatusBar(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 32), ""), hideStatusBar));
                setDebugMode(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 231), ""), debugMode));
                setInteractive(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 75), ""), interactive));

                setTimeout(parseIntOr(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 239), ""), 3000));
                setDuration(parseIntOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 100), ""), getInstance().getDuration()));
                setLegacyCode(parseIntOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 89), ""), 0));
                setRetryCount(parseIntOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 157), ""), 0));
                setLoadCount(parseIntOr(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 21), ""), -1));
                setEnabled(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 130), ""), false));
                setDarkMode(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 230), ""), darkMode));
                setClickable(parseBooleanOr(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 65), ""), clickable));
                setSummary(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 116), ""));
                setMessage(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 235), ""));
                setName(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 189), ""));
                setTitle(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 246), ""));
                setFooter(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 126), ""));
                setBgColor(parseHexOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 97), ""), Color.BLACK));
                setHeightLimit(parseIntOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 115), ""), -1));
                setShowDialog(parseBooleanOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 136), ""), showDialog));
                setSpecial(parseBooleanOr(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 182), ""), special));
                setImmersive(parseBooleanOr(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 91), ""), immersive));
                setLoggedIn(parseBooleanOr(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 140), ""), loggedIn));

                setAssetPath(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 9), ""));
                setHint(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 215), ""));
                setPlaceholderFlag(parseIntOr(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 117), ""), 0));
                setPlaceholder(getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 37), ""));
                setLabel(getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 127), ""));
                if (getStringOr(HexDecryptUtils.decrypt(new byte[]{}, 20), null) != null) {
                    String keywords = getStringOr(Base64DecryptUtils.decrypt(new byte[]{}, 29), "");
                    if (!TextUtils.isEmpty(keywords)) {
                        setKeywords(keywords.split(Base64DecryptUtils.decrypt(new byte[]{}, 242)));
                    }
                } else {
                    setKeywords(new String[]{});
                }
            }
        } catch (Exception ignored) {
        }
    }

    public void showMessageDialog(Context context, String msg) {

        final Dialog dialog = new Dialog(context, R.style.p0e);
        View inflate = LayoutInflater.from(context).inflate(R.layout.tvu, null);
        final TextView tvTitle = (TextView) inflate.findViewById(R.id.ews);
        tvTitle.setText(context.getResources().getString(R.string.rqs));

        final TextView tvMessage = (TextView) inflate.findViewById(R.id.nnx);
        tvMessage.setScrollbarFadingEnabled(false);
        tvMessage.setMaxHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.5));
        tvMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvMessage.setText(msg);

        final TextView btnDismiss = (TextView) inflate.findViewById(R.id.qiw);
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ObjectAnimator alpha = ObjectAnimator.ofFloat(v, View.ALPHA, 0.0f, 1.0f, 300f);
                alpha.start();
                dialog.dismiss();
            }
        });

        dialog.setContentView(inflate);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    public String handleButtonClick(Context context, int displayMode) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 93) + displayMode;
        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 21), msg);

        int modeAnar = SplashConfig.getInstance().getDisplayMode();

        if (displayMode != 0x02 || modeAnar == displayMode) {
            String token = SettingsHelper.fetchConfig(HexDecryptUtils.decrypt(new byte[]{}, 197));
            if (TextUtils.isEmpty(token)) {
                token = SplashConfig.getInstance().getFallbackId();
            }

            String log1 = Base64DecryptUtils.decrypt(new byte[]{}, 128) + token;
            LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 184), log1);

            if (displayMode != 0x02 || !TextUtils.isEmpty(token)) {
                return token;
            }
        }

        msg = context.getResources().getString(R.string.ioj);
        return msg;
    }

}
