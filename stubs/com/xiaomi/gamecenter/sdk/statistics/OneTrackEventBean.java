// Stand-in for the Xiaomi game SDK's page/click tracking event com.xiaomi.gamecenter.sdk.statistics.OneTrackEventBean (not on Maven Central).
package com.xiaomi.gamecenter.sdk.statistics;

public class OneTrackEventBean {
    final String curpageName;
    final String curpageId;
    final String curpageEventName;
    final String curpageEventId;

    OneTrackEventBean(Builder b) {
        this.curpageName = b.curpageName;
        this.curpageId = b.curpageId;
        this.curpageEventName = b.curpageEventName;
        this.curpageEventId = b.curpageEventId;
    }

    @Override
    public String toString() {
        return "page=" + curpageName + "/" + curpageId + " event=" + curpageEventName + "/" + curpageEventId;
    }

    public static class Builder {
        private String curpageName;
        private String curpageId;
        private String curpageEventName;
        private String curpageEventId;

        public Builder curpageName(String v) {
            this.curpageName = v;
            return this;
        }

        public Builder curpageId(String v) {
            this.curpageId = v;
            return this;
        }

        public Builder curpageEventName(String v) {
            this.curpageEventName = v;
            return this;
        }

        public Builder curpageEventId(String v) {
            this.curpageEventId = v;
            return this;
        }

        public OneTrackEventBean build() {
            return new OneTrackEventBean(this);
        }
    }
}
