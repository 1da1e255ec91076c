// Stand-in for Glide 4 (com.github.bumptech.glide, an AAR): loads local images (file path, resource id, Drawable,
// Bitmap) on the calling thread; a remote URL is not fetched and ends in the error image.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
