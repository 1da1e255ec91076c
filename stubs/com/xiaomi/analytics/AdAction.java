// Stand-in for Xiaomi Analytics' AdAction (not on Maven Central): an ad event with its monitor urls, kept locally.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class AdAction extends Action {
    public final List<String> adMonitors = new ArrayList<>();

    public AdAction(String name) {
        super(name);
    }

    public AdAction addAdMonitor(List<String> urls) {
        if (urls != null) {
            adMonitors.addAll(urls);
        }
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + (adMonitors.isEmpty() ? "" : " monitors=" + adMonitors);
    }
}
