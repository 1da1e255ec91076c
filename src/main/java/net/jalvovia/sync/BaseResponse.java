package net.jalvovia.sync;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务器返回数据抽象层。
 */
public abstract class BaseResponse {
    /** 响应码。 */
    public int code = -1;
    /** type. */
    public int type = 0;
    /** 消息。 */
    public String message;

    /**
     * response
     *
     * @param jsonStr 返回值
     * @throws JSONException Throw an exception if the json format error.
     */
    public BaseResponse(String jsonStr) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);
        code = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 227), -1);
        message = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 85), "");
        type = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 91), 0);
        parseJson(json);
    }

    /**
     * 是否解析到广告数据。
     *
     * @return 状态。
     */
    public abstract boolean hasAds();

    /**
     * 判断请求是否正常。
     *
     * @return 状态。
     */
    public final boolean isSuccess() {
        return code == 0;
    }

    /**
     * 获取响应消息，一般为错误消息。
     *
     * @return 消息。
     */
    public final String getMessage() {
        return message;
    }

    /**
     * 解析响应结果。
     *
     * @param json json object.
     */
    public abstract void parseJson(JSONObject json);

    public final int getType() {
        return type;
    }
}
