/*
 * Shows one web page in a WebView, taking its address, title and an optional hide-button flag from
 * the launching Intent; with no address it shows a short toast and closes. The inner handler
 * classes share the activity's public fields. The page client switches the loading view and error
 * layout using errorFlag, the chrome client tracks alerts, progress, title and file picks, and the
 * download listener confirms each download before queuing it. A file pick runs onShowFileChooser,
 * then openFileChooser, then onActivityResult, which hands the chosen Uri back through
 * fileCallback. Page script and two buttons set result codes 2 or 3, and the caller receives them
 * when the activity finishes.
 */
package com.app.webview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;

import app.sdk.lib.feature.page.ShareInfo;
import app.download.work.DownloadManager2;
import app.net.ipcity.LogUtils;

import java.math.BigDecimal;

/**
 * Fields are public because the inner handler classes and JsBridge read and write them directly.
 */
public class WebActivity extends Activity {
    public WebView webView;
    public RelativeLayout errorLayout;
    public TextView retryButton;
    /**
     * Every use of loadingView in this class checks for null first, so a layout without this view
     * still works.
     */
    public View loadingView = null; // 加载中视图
    /**
     * Only the two onReceivedError overloads set this to 1, and only the retry button sets it back
     * to 0. onPageFinished re-shows the error layout while it is 1. That step is needed because
     * the error handler starts a new load, and onPageStarted hides the layout for that load.
     */
    public int errorFlag = 0; // 1 表示页面加载出错
    /**
     * Holds the last value from onProgressChanged, which the WebView reports from 0 to 100.
     */
    public int progress;
    /**
     * Set in onShowFileChooser and answered in onActivityResult, which clears it after answering
     * an OK or CANCELED result.
     */
    public ValueCallback<Uri[]> fileCallback;

    // 调起系统文件选择
    public final void openFileChooser() {
        // 创建文件选择Intent
        Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 58));
        intent.addCategory(HexDecryptUtils.decrypt(new byte[]{}, 204));
        // The chooser below uses request code 0x9001, the same value onActivityResult checks
        // before it answers fileCallback, so both must change together.
        intent.setType(HexDecryptUtils.decrypt(new byte[]{}, 58));
        // Intent选择器标题
        Intent chooser = Intent.createChooser(intent, HexDecryptUtils.decrypt(new byte[]{}, 41));

        // 启动文件选择器
        startActivityForResult(chooser, 0x9001);
    }

    // 接收选择结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 64),
                Base64DecryptUtils.decrypt(new byte[]{}, 166) + requestCode + HexDecryptUtils.decrypt(new byte[]{}, 222));
        if (resultCode == RESULT_OK) {
            // Results for other request codes, or results that arrive with no pending callback,
            // are ignored. A null data Intent still answers the page, with an array holding one
            // null Uri.
            if (requestCode != 0x9001 || fileCallback == null) {
                return;
            }
            // 解析Intent选择的文件Uri
            Uri uri = data == null ? null : data.getData();
            // 回传Uri给H5
            fileCallback.onReceiveValue(new Uri[]{uri});
        } else {
            // A result code other than OK or CANCELED returns here without answering the page and
            // without clearing fileCallback.
            if (resultCode != RESULT_CANCELED || fileCallback == null) {
                return;
            }
            // 取消选择，回传null
            fileCallback.onReceiveValue(null);
        }
        // 重置回调
        fileCallback = null;
    }

    /**
     * 核心WebViewClient：拦截页面加载(错误/跳转/完成)
     */
    public class WebViewHandler extends WebViewClient {
        /**
         * Returning false keeps the URL inside this WebView, and returning true means the activity
         * handled it. The error layout is hidden first, so a navigation away from the error state
         * starts clean.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 139), Base64DecryptUtils.decrypt(new byte[]{}, 112));
            // 隐藏错误页面
            errorLayout.setVisibility(View.GONE);

            // URLs starting with either of these two prefixes load in place, and any other scheme
            // goes to an outside app.
            if (url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 148))
                    || url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 86))) {
                return false;
            }
            try {
                // 交由其他应用打开该链接
                Uri uri = Uri.parse(url);
                // If no app can handle the Intent, startActivity throws, and the catch returns
                // false so the WebView tries the URL itself.
                Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 111), uri);
                startActivity(intent);
                return true;
            } catch (Exception e) {
                // 防止没有安装的情况
                return false;
            }
        }

        /**
         * Older per-page error callback. It flags the error, stops the loading view, loads two
         * addresses in turn and shows the error layout.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 239), HexDecryptUtils.decrypt(new byte[]{}, 178) + description);
            errorFlag = 1;
            // 页面加载错误时隐藏进度条
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            // 显示错误提示页面
            if (view!=null) {
                // This client is only attached to webView, so view and webView are the same object
                // and both loads go to it one after the other.
                view.loadUrl(HexDecryptUtils.decrypt(new byte[]{}, 109));
                webView.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 45) + Base64DecryptUtils.decrypt(new byte[]{}, 99));
            }
            if (errorLayout!=null){
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        // API 23+ 新增
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Unlike the older overload, this one filters by frame. A failed sub-resource returns
            // before errorFlag is touched. A null request counts as the main frame.
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 183), Base64DecryptUtils.decrypt(new byte[]{}, 5) + error);
            // 只有主页面出错才显示错误页，子资源（图片、图标）失败不影响页面
            if (request != null && !request.isForMainFrame()) {
                return;
            }
            errorFlag = 1;

            // 页面加载错误时隐藏进度条
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            // 显示错误提示页面
            if (view!=null) {
                view.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 254));
                webView.loadUrl(Base64DecryptUtils.decrypt(new byte[]{}, 78) + Base64DecryptUtils.decrypt(new byte[]{}, 70));
            }
            if (errorLayout!=null){
                errorLayout.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Runs for every load, including the one issued by the error handlers, which is why this
         * alone cannot keep the error layout visible.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 84));
            errorLayout.setVisibility(View.GONE);
            // 显示进度条页面，正常
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 20), Base64DecryptUtils.decrypt(new byte[]{}, 116));
            // 正常加载完成隐藏进度条
            if(loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            // Re-shows the error layout after the error handler's own load finishes, because
            // onPageStarted hid it.
            if (errorFlag == 1) {
                if(errorLayout != null) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 核心WebChromeClient：alert弹窗/进度/标题/文件选择
     */
    public class WebChromeHandler extends WebChromeClient {


        /**
         * alert
         **/
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result){
            // Picks the dialog strings by comparing the locale language with one value, using one
            // set on a match and the other set otherwise. result.confirm() runs right after
            // show(), so the page's script continues without waiting for the user. Returning true
            // stops the WebView from showing its own alert.
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 115) + message);
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            String closeText = HexDecryptUtils.decrypt(new byte[]{}, 116);
            String notifyTitle = HexDecryptUtils.decrypt(new byte[]{}, 52);
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 126))) {
                closeText = Base64DecryptUtils.decrypt(new byte[]{}, 78);
                notifyTitle = Base64DecryptUtils.decrypt(new byte[]{}, 187);
            }
            builder.setTitle(notifyTitle).setMessage(message).setPositiveButton(closeText, null);
            // The listener consumes every key, back included. Together with setCancelable(false),
            // this means only the positive button closes the dialog.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                    //禁用系统返回键
                    String msg = HexDecryptUtils.decrypt(new byte[]{}, 1) + i + Base64DecryptUtils.decrypt(new byte[]{}, 164) + keyEvent;
                    Log.v(Base64DecryptUtils.decrypt(new byte[]{}, 94),msg);
                    return true;
                }
            });
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            Log.d(HexDecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 97) + newProgress);
            // Stored for the activity to read; the base call runs first.
            progress = newProgress;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 247) + title);
            // The page title is used only when the Intent gave no title or an empty one. A
            // non-empty title extra, set in onCreate, is never overwritten.
            String titleStr = getIntent().getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 100));
            TextView textview =(TextView) findViewById(R.id.ls2);
            if (titleStr == null || titleStr.length() == 0) {
                textview.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true tells the WebView the app will answer filePathCallback itself. A
            // newer request replaces any unanswered stored callback.
            Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 171), Base64DecryptUtils.decrypt(new byte[]{}, 1));
            fileCallback = filePathCallback;
            // 调起系统文件选择器
            WebActivity.this.openFileChooser();
            return true;
        }
    }

    /**
     * 下载
     */
    public class DownloadHandler implements DownloadListener {
        /**
         * Most recent URL passed to showDownloadDialog; the confirm button downloads this value.
         */
        public String url;
        /**
         * Non-null while a confirm dialog is open. Both buttons and cancel reset it, so the next
         * download request can build a new dialog.
         */
        public Dialog dialog;

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // 显示下载确认框
            showDownloadDialog(url);
        }

        /**
         * url is overwritten on every call, even while a dialog is already showing. So if two
         * downloads are requested before confirming, the single open dialog downloads the second
         * URL.
         */
        public final void showDownloadDialog(String downloadUrl) {
            url = downloadUrl;
            if (dialog == null) {
                String notifyTitle = HexDecryptUtils.decrypt(new byte[]{}, 129);
                String downloadHint = HexDecryptUtils.decrypt(new byte[]{}, 152);
                String okText = HexDecryptUtils.decrypt(new byte[]{}, 118);
                String cannelText = Base64DecryptUtils.decrypt(new byte[]{}, 76);
                if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 102))) {
                    notifyTitle = Base64DecryptUtils.decrypt(new byte[]{}, 90);
                    downloadHint = HexDecryptUtils.decrypt(new byte[]{}, 240);
                    okText = HexDecryptUtils.decrypt(new byte[]{}, 44);
                    cannelText = HexDecryptUtils.decrypt(new byte[]{}, 235);
                }
                dialog = new AlertDialog.Builder(WebActivity.this)
                        .setTitle(notifyTitle)
                        .setMessage(downloadHint)
                        .setPositiveButton(okText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                startDownload(url);
                                dialog = null;
                            }
                        })
                        .setNegativeButton(cannelText, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialog = null;
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                dialog = null;
                            }
                        })
                        .show();
                // show() has already returned the dialog. Touching outside does nothing, but the
                // back key still cancels it, which runs onCancel.
                dialog.setCanceledOnTouchOutside(false);
            }
        }

        // 组装下载信息并加入下载队列
        public final void startDownload(String downloadUrl) {
            // The ShareInfo starts with zero state, progress and error count and type 1. Only its
            // url and title reach the DownloadTask.
            ShareInfo info = new ShareInfo();
            info.state = 0;
            info.progress = 0;
            info.type = 1;
            info.title = getResources().getConfiguration().locale.getLanguage()
                    .equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 236))
                    ? HexDecryptUtils.decrypt(new byte[]{}, 144)
                    : Base64DecryptUtils.decrypt(new byte[]{}, 25);
            info.url = downloadUrl;
            info.errorCount = 0;
            DownloadManager2 manager = DownloadManager2.getInstance(WebActivity.this);
            DownloadManager2.DownloadTask request = new DownloadManager2.DownloadTask(info.url);
            request.setTitle(info.title);
            // The file name is a fixed prefix plus the current time in milliseconds, so downloads
            // started in different milliseconds get different names.
            request.setFileName(HexDecryptUtils.decrypt(new byte[]{}, 149) + System.currentTimeMillis());
            manager.enqueue(request);
        }
    }

    /**
     * 领取按钮点击：返回结果码2并关闭页面
     */
    public void onFreegetButtonClick(View v){
        // Result code 2 with no data Intent; JsBridge.giveReward uses the same code but attaches
        // the reward.
        setResult(2);
        finish();
    }

    public void onCloseButtonClick(View v) {
        // Goes through onBackPressed, which finishes the activity.
        onBackPressed();
    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPackageName();
        setContentView(R.layout.v65);
        loadingView = findViewById(R.id.aqa);
        errorLayout = (RelativeLayout) findViewById(R.id.uwz);
        retryButton = (TextView) findViewById(R.id.yq0);
        // Starts hidden; it appears only through the error handlers.
        errorLayout.setVisibility(View.GONE);
        TextView textview =(TextView) findViewById(R.id.fim);
        if (!(textview == null)) {
            // The label text is replaced only when the locale language differs from the checked
            // value.
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 237))) {
                textview.setText(HexDecryptUtils.decrypt(new byte[]{}, 78));
            }
        }
        webView = (WebView) findViewById(R.id.wvv);

        // 向WebView添加各种设置
        WebSettings settings = webView.getSettings();
        // JavaScript must be on for the page to reach the JsBridge added below and for onJsAlert
        // to be called.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // H5页面新开窗口支持
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 内容缩放至适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        // 显示缩放控制按钮设为不显示
        settings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 允许混合内容加载
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 允许启用Google的SafeBrowsing来保护用户避免威胁性的站点
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.setSafeBrowsingEnabled(true);
        }

        // 完成页面
        Intent intent = getIntent();
        // These three extras drive the rest of setup. url picks the page, hideButtonExtra only
        // needs to be present, and titleStr sets the title, zoom and text scaling.
        String url = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 194));
        String hideButtonExtra = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 220));
        String titleStr = intent.getStringExtra(Base64DecryptUtils.decrypt(new byte[]{}, 39));

        // 特定标题的页面启用内置缩放控件
        if (!TextUtils.isEmpty(titleStr)
                && (titleStr.equals(HexDecryptUtils.decrypt(new byte[]{}, 214)) || titleStr.equals(Base64DecryptUtils.decrypt(new byte[]{}, 47))))
        {
            // Built-in zoom is turned on only for either of two exact titles and is off for every
            // other title.
            settings.setBuiltInZoomControls(true);
        }else{
            settings.setBuiltInZoomControls(false);
        }

        final int orientation = this.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //现在是横屏
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //现在是竖屏
            if (!TextUtils.isEmpty(titleStr) && titleStr.equals(HexDecryptUtils.decrypt(new byte[]{}, 215))) {
                //按屏幕宽度比例调整文字缩放
                DisplayMetrics dm = getResources().getDisplayMetrics();
                int widthPixels = dm.widthPixels;
                // Text zoom scales with screen width against a base of 860 pixels, rounded to two
                // decimals. For example, 1080 px gives 1080/860 ≈ 1.2558, rounded to 1.26, and
                // then 100*2.5*1.26 = 315 percent. A 720 px screen gives 0.84, which is 210
                // percent.
                float densityRatio = widthPixels/(float)860;
                double dd = new BigDecimal(densityRatio).setScale(2, BigDecimal.ROUND_HALF_UP)
                        .doubleValue();
                int textZoomVal = (int) (100*2.5*dd);
                settings.setTextZoom(textZoomVal);
            }
        }

        // finish() does not end onCreate, so with a null url the setup below still runs before the
        // activity closes.
        if (url != null) {
            webView.loadUrl(url);
        } else {
            String alertText = HexDecryptUtils.decrypt(new byte[]{}, 154);
            if (!getResources().getConfiguration().locale.getLanguage().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 25))) {
                alertText = Base64DecryptUtils.decrypt(new byte[]{}, 235);
            }
            Toast.makeText(this, alertText, Toast.LENGTH_SHORT).show();
            finish();
        }

        LogUtils.logDebugMessage(HexDecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 165) + url);
        // The retry button fades in over 300 ms. It resets errorFlag before reloading, so
        // onPageFinished does not show the error layout again. With an empty url it only hides the
        // error layout.
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0, 1);
                animator.setDuration(300).start();
                if (webView != null) {
                    errorLayout.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(url)) {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                        }
                        errorFlag = 0;
                        webView.loadUrl(url);
                    }
                }

            }
        });
        // 给webview设定交互前面设置的各种响应动作
        webView.setWebViewClient(new WebViewHandler());
        // The clients are attached after loadUrl above, but that load's callbacks reach the main
        // thread only after onCreate returns, so they still see these handlers.
        webView.setWebChromeClient(new WebChromeHandler());
        webView.setDownloadListener(new DownloadHandler());
        // Page script reaches the JsBridge methods under this name.
        webView.addJavascriptInterface(new JsBridge(), Base64DecryptUtils.decrypt(new byte[]{}, 2));

        // 设置标题
        if (titleStr != null) {
            // An empty but non-null title is written here, and onReceivedTitle then replaces it
            // with the page's own title.
            TextView textview2 =(TextView) findViewById(R.id.ls2);
            textview2.setText(titleStr);
        }

        // 传入该参数时移除按钮，并让WebView铺满标题栏下方
        if (hideButtonExtra != null) {
            // The extra's value is ignored; any non-null value removes the button. The WebView is
            // then laid out to fill the space below w3o with no margins.
            ImageButton imageButton02 =(ImageButton) findViewById(R.id.aso);
            if (imageButton02 != null) {
                ViewGroup parent = (ViewGroup) imageButton02.getParent();
                if (null != parent)
                    parent.removeView(imageButton02);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.w3o);
                layoutParams.setMargins(0, 0, 0, 0);
                webView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed, which closes the activity instead of stepping back in
        // the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Closes directly, which also delivers any result set earlier by JsBridge or the buttons.
        finish();
    }

    /**
     * 供H5页面调用的JS接口
     */
    public final class JsBridge {

        /**
         * Sets result 3 with the URL but does not close the page. The caller receives it when the
         * activity later finishes, unless a later setResult replaces it.
         */
        @JavascriptInterface
        public void jumpTo(String jumpUrl) {
            Intent intent = new Intent();
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 212), jumpUrl);
            setResult(3, intent);
        }

        @JavascriptInterface
        public void goback() {
            // Same path as the close button and back key.
            onBackPressed();
        }

        @JavascriptInterface
        public void giveReward(String reward) {
            Intent intent = new Intent();
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 53), reward);
            setResult(2, intent);
        }
    }
}
