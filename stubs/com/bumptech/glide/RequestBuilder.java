// Stand-in for Glide 4's RequestBuilder (see Glide.java).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class RequestBuilder<T> {

    private final Context context;
    private final boolean asBitmap;
    private Object model;
    private int errorId;
    private int placeholderId;
    private boolean centerCrop;

    RequestBuilder(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<T> centerCrop() {
        centerCrop = true;
        return this;
    }

    public RequestBuilder<T> error(int resourceId) {
        errorId = resourceId;
        return this;
    }

    public RequestBuilder<T> placeholder(int resourceId) {
        placeholderId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        }
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Drawable drawable = decode();
        if (drawable != null) {
            view.setImageDrawable(drawable);
        } else if (errorId != 0) {
            view.setImageResource(errorId);
        }
    }

    @SuppressWarnings("unchecked")
    public Future<T> submit() {
        CompletableFuture<T> future = new CompletableFuture<>();
        Drawable drawable = decode();
        if (drawable == null) {
            future.completeExceptionally(new IllegalStateException("Failed to load " + model));
        } else if (asBitmap && drawable instanceof BitmapDrawable) {
            future.complete((T) ((BitmapDrawable) drawable).getBitmap());
        } else if (asBitmap) {
            future.completeExceptionally(new IllegalStateException("Not a bitmap: " + model));
        } else {
            future.complete((T) drawable);
        }
        return future;
    }

    private Drawable decode() {
        if (model instanceof Drawable) {
            return (Drawable) model;
        }
        if (model instanceof Bitmap) {
            return new BitmapDrawable(context.getResources(), (Bitmap) model);
        }
        if (model instanceof Integer && (Integer) model != 0) {
            try {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
                return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : context.getResources().getDrawable((Integer) model, null);
            } catch (RuntimeException e) {
                return null;
            }
        }
        String path = model instanceof File ? ((File) model).getAbsolutePath() : model instanceof String ? (String) model : null;
        if (path != null && path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        if (path != null && new File(path).isFile()) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
        }
        return null;
    }
}
