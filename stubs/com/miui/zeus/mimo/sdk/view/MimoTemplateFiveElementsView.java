// Stand-in for the Mimo ad SDK's view.MimoTemplateFiveElementsView (SDK not on Maven Central): the line with the
// app's "five elements" (name, developer, version, privacy, permissions); privacy and permissions are links.
// A LinearLayout (the tree's templates type it so) holding one TextView for the line.
package com.miui.zeus.mimo.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MimoTemplateFiveElementsView extends LinearLayout {
    private final TextView textView;
    private g itemClickListener;
    private String privacyUrl;
    private String permissionUrl;

    public MimoTemplateFiveElementsView(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    public MimoTemplateFiveElementsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        addView(textView);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void a(String appName, String developer, String version, String privacy, String permission,
                  boolean showLinks, boolean shadowLayer) {
        privacyUrl = privacy;
        permissionUrl = permission;
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{appName, developer, version}) {
            if (part != null && part.length() > 0) {
                if (text.length() > 0) {
                    text.append(" | ");
                }
                text.append(part);
            }
        }
        textView.setText(text);
        if (shadowLayer) {
            textView.setShadowLayer(1f, 0f, 1f, 0x80000000);
        }
        setVisibility(showLinks || text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(g listener) {
        itemClickListener = listener;
        setOnClickListener(listener == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (privacyUrl != null && privacyUrl.length() > 0) {
                    itemClickListener.a(v, privacyUrl);
                } else if (permissionUrl != null && permissionUrl.length() > 0) {
                    itemClickListener.b(v, permissionUrl);
                }
            }
        });
    }

    public interface g {
        void a(View view, String privacyUrl);

        void b(View view, String permissionUrl);
    }
}
