/*
 * Callback contract: receives view events and supplies the hosting Activity.
 */
package ad.bridge.dispatch;

import android.app.Activity;
import android.view.View;

public interface AdViewHost {
   void onViewEvent(View view, String event);

   Activity getActivity();
}
