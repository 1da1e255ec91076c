// Stand-in for the Xiaomi ad mediation SDK (AAR from Xiaomi's own repository, not on Maven Central): a tracking action whose content is a JSONObject built locally.
package com.xiaomi.ad.mediation.internal.track;

import android.content.Context;

import org.json.JSONObject;

public class BaseAction {
    public final JSONObject mContent;

    private BaseAction(JSONObject content) {
        this.mContent = content;
    }

    public static class Builder {
        private final Context context;
        private final JSONObject content = new JSONObject();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder action(String action) {
            return put("action", action);
        }

        public Builder tagId(String tagId) {
            return put("tagId", tagId);
        }

        public Builder triggerId(String triggerId) {
            return put("triggerId", triggerId);
        }

        private Builder put(String key, String value) {
            try {
                content.put(key, value);
            } catch (Exception ignored) {
            }
            return this;
        }

        public BaseAction build() {
            if (context != null) {
                put("packageName", context.getPackageName());
            }
            return new BaseAction(content);
        }
    }
}
