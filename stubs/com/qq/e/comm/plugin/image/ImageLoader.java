// Stand-in for the Tencent GDT ad plugin's image loader (com.qq.e.comm.plugin, not on Maven Central): downloads nothing;
// a local file path is decoded into the view by the tree's BitmapUtil2, anything else leaves the view as it is.
package com.qq.e.comm.plugin.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.qq.ad.comm.plugin.util.BitmapUtil2;

import java.io.File;

public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(String url, ImageView view) {
        if (view == null || TextUtils.isEmpty(url) || !new File(url).isFile()) {
            return;
        }
        Bitmap bitmap = BitmapUtil2.loadBitmap(url, view);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
