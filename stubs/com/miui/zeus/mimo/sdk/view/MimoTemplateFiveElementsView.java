// Stand-in for the Mimo ad SDK's view.MimoTemplateFiveElementsView (SDK not on Maven Central): the line with the
// app's "five elements" (name, developer, version, privacy, permissions). The SDK's layout of that line is not in
// the tree: a plain LinearLayout (the tree's templates type it so) that shows nothing and calls no link back.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MimoTemplateFiveElementsView extends LinearLayout {

    public MimoTemplateFiveElementsView(Context context) {
        super(context);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColor(int color) {
    }

    public void a(String appName, String developer, String version, String privacy, String permission,
                  boolean showLinks, boolean shadowLayer) {
    }

    public void setOnItemClickListener(g listener) {
    }

    public interface g {
        void a(View view, String privacyUrl);

        void b(View view, String permissionUrl);
    }
}
