// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): a tracking
// action. The SDK's content keys are not known here, so the content it builds is empty.
package com.xiaomi.ad.mediation.internal.track;

import android.content.Context;

import org.json.JSONObject;

public class BaseAction {
    public final JSONObject mContent = new JSONObject();

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder action(String action) {
            return this;
        }

        public Builder tagId(String tagId) {
            return this;
        }

        public Builder triggerId(String triggerId) {
            return this;
        }

        public BaseAction build() {
            return new BaseAction();
        }
    }
}
