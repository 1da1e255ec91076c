// Stand-in for the Xiaomi game SDK's init answer com.xiaomi.gamecenter.sdk.protocol.result.SdkInitResult (not on Maven Central): the server's answer never comes, so it holds no code (0) and no crash notice.
package com.xiaomi.gamecenter.sdk.protocol.result;

import org.json.JSONObject;

public class SdkInitResult {

    public SdkInitResult(JSONObject json) {
    }

    public int getRetCode() {
        return 0;
    }

    public CrashNotice getCrashNotice() {
        return null;
    }

    public static class CrashNotice {

        private CrashNotice() {
        }

        public int getStatus() {
            return 0;
        }

        public int getType() {
            return 0;
        }
    }
}
