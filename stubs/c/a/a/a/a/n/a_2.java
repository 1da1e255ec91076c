// Stand-in for the Mimo ad SDK's obfuscated base video ad view c.a.a.a.a.n.a (SDK not on Maven Central): the
// view that plays an ad's video and calls back its listener. No player runs here: it keeps the mute flag it is
// handed (read back as f), holds no ad (getAdInfo answers null) and never starts playing, so no callback comes.
package c.a.a.a.a.n;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class a_2 extends FrameLayout {
    public boolean f;

    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAdInfo getAdInfo() {
        return null;
    }

    public void setOnVideoAdListener(iiI1Iii1_2 listener) {
    }

    public void setMute(boolean mute) {
        this.f = mute;
    }

    public void k() {
    }

    public void p() {
    }

    public interface iiI1Iii1_2 {
        void a();

        void a(int position, int duration);

        void b();

        void b(boolean mute);

        void d();

        void e();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoEnd();
    }
}
