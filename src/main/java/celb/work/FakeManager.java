package celb.work;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import celb.utils.MyLogger;
import celb.utils.RandomUtil;
import celb.utils.StringUtils;

import com.blankj.utilcode.util.AppUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yyxx.infa.u2jgame;

import cz.msebera.android.httpclient.Header;

import org.json.JSONException;
import org.json.JSONObject;

public class FakeManager {

    public static final String TAG = "FakeManager";
    private static String app_id = "";
    private static String channel_id = "";
    private static String version = "0.2";
    private static FakeManager mSignalManagerInstance = null;
    private static Activity mAct;
    private static String msg = "";
    private static String url = "";

    private static final Object mInstanceSync = new Object();

    private MyLogger mLogger = MyLogger.getLogger(FakeManager.class.getSimpleName());

    private static FakeManager _getSignalManager() {
        synchronized(mInstanceSync){
            if(mSignalManagerInstance==null) {
                mSignalManagerInstance = new FakeManager();
            }
            return mSignalManagerInstance;
        }
    }

    private FakeManager() {
        // 发起 HTTP Get 请求，获取远程配置
        {
            /* true 时会使用信任所有证书的 SSL 工厂，
            * false 保持证书校验
            */
            boolean fixNoHttpResponseException = false;

            AsyncHttpClient client = new AsyncHttpClient(fixNoHttpResponseException, 80, 443);

            String versionName = AppUtils.getAppVersionName();
            RequestParams params = new RequestParams();
            params.put("app_id", app_id);
            params.put("channel_id", channel_id);
            params.put("version", versionName);
            params.put("nonce", RandomUtil.random(1000000));
            client.get("" + app_id + ".json", params, new AsyncHttpResponseHandler() {
                @Override
                public void onStart() {
                    // called before request is started

                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    // called when response HTTP status is "200 OK"

                    try {
                        String res = new String(responseBody);
                        if (statusCode != 200) {
                            mLogger.v("FaManager return code: "
                                    + String.valueOf(statusCode) + res);
                            return;
                        }
                        parser(res);

                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      byte[] responseBody, Throwable error) {
                    // called when response HTTP status is "4XX" (eg. 401, 403,
                    // 404)

                    mLogger.e(" FaManager get data onFailure: ");
                }

                @Override
                public void onRetry(int retryNo) {
                    // called when request is retried
                }
            });
        }
    }

    /** @brief 请求创建唯一实例，并发起配置请求 */
    public static void initNetMgr(String app_id, String channel_id,Activity act) {
        FakeManager.app_id = app_id;
        FakeManager.channel_id = channel_id;
        FakeManager.mAct = act;

        _getSignalManager();
    }

    private void parser(String in_msg){
        try {
            mLogger.d("tag 151 FakeInfo json is = " + in_msg);
            JSONObject data = new JSONObject(in_msg);
            try {
                int code = data.getInt("code");
                data.getString("msg");
                if (code != 0) { // 响应错误
                    return;
                }

                if (data.has("")) {
                    JSONObject resultData = (JSONObject) data.getJSONObject("");
                    if (resultData!=null) {
                        if (resultData.has("")){
                            resultData.optInt("");
                        }

                        if (resultData.has("status")) {
                            int status = resultData.optInt("status");
                            if (status != 0) {
                                return;
                            }

                            if (resultData.has("msg")) {
                                msg = resultData.optString("msg");
                                if (!StringUtils.isEmpty(msg)){
                                    u2jgame.toast(msg);
                                }
                            }
                            if (resultData.has("url")) {
                                url = resultData.optString("url");
                                if (!StringUtils.isEmpty(url)){
                                    Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent= new Intent();
                                            intent.setData(Uri.parse(url));
                                            intent.setAction(Intent.ACTION_VIEW);
                                            mAct.startActivity(intent);
                                            AppUtils.exitApp();
                                        }
                                    }, 3000);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
