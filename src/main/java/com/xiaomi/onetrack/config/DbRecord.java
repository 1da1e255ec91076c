/*
 * Plain holder for one stored record, which RecordQueryTask fills field by field and toString
 * prints as labelled fields.
 */
package com.xiaomi.onetrack.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONObject;

public class DbRecord {
    public String key;
    /**
     * Set from ConfigManager3.getLimit on the parsed extras, not read from a column of its own.
     */
    public long createTime;
    public long expireTime;
    public String data;
    public JSONObject extras;

    @Override
    public String toString() {
        // Key and data are quoted; a null extras prints as "null" through string concatenation.
        return HexDecryptUtils.decrypt(new byte[]{}, 49) + key + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 115) + createTime +
                Base64DecryptUtils.decrypt(new byte[]{}, 100) + expireTime +
                HexDecryptUtils.decrypt(new byte[]{}, 4) + data + '\'' +
                HexDecryptUtils.decrypt(new byte[]{}, 160) + extras +
                '\'' + '}';
    }
}
