package app.update.callback;

import android.content.Context;

import java.util.HashMap;

public interface AnalyticsService {

    void trackEvent(Context context, String eventId, HashMap<String, String> params);
}
