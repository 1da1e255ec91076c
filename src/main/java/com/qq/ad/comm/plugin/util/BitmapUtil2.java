/*
 * Decodes images for display. loadBitmap reads a file's bounds first, and computeSize turns the
 * target ImageView, or the screen as a fallback, into a target size. calculateInSampleSize picks a
 * subsampling factor from that size, and scaleBitmap stretches the result when computeSize flags
 * that an exact fit is needed. decodeMovie handles animations separately: it checks the six-byte
 * GIF signature with isGif before reading the whole file into memory. The other helpers decode
 * bytes or resources or encode PNG, and they return null or log on failure instead of throwing;
 * LayoutSize is the mutable result passed from computeSize to loadBitmap.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Movie;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.PluginContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class BitmapUtil2
{
    public BitmapUtil2()
    {
    }

    /**
     * Returns 1 when the image fits both bounds, else the larger rounded ratio; the result is at
     * least 1 because any side that exceeds its bound gives a ratio above 1. Example: 4000x3000
     * into 1080x1920 gives max(round(3.70), round(1.56)) = 4. Because of rounding, an image only
     * slightly too large (ratio below 1.5) is not subsampled. Callers must pass positive bounds,
     * or the ratio divides by zero.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= reqWidth && height <= reqHeight)
        {
            return 1;
        }

        return Math.max(Math.round(width * 1.0F / reqWidth), Math.round(height * 1.0F / reqHeight));
    }

    /**
     * Null or empty input returns null without decoding, and decode exceptions are logged and also
     * give null.
     */
    public static Bitmap decodeBytes(byte[] bytes)
    {
        if (bytes != null)
        {
            int length = bytes.length;
            if (length > 0)
            {
                try
                {
                    return BitmapFactory.decodeByteArray(bytes, 0, length);
                }
                catch (Exception e)
                {
                    Logger2.log(e.getMessage(), e);
                }
            }
        }

        return null;
    }

    public static Movie decodeMovie(File file)
    {
        // The start time is used only for the elapsed time logged after a successful decode; a
        // file that isGif rejects returns null without being read.
        long start = System.currentTimeMillis();
        if (isGif(file))
        {
            FileInputStream stream = null;
            ByteArrayOutputStream output = null;
            Movie movie = null;

            try
            {
                stream = new FileInputStream(file);
                output = new ByteArrayOutputStream(1024);
                byte[] buffer = new byte[1024];

                // Reads the file in 1 KB chunks until read reports end of stream, because
                // Movie.decodeByteArray needs all of the bytes in one array.
                while (true)
                {
                    int read = stream.read(buffer);
                    if (read <= 0)
                    {
                        break;
                    }

                    output.write(buffer, 0, read);
                }

                output.flush();
                byte[] bytes = output.toByteArray();
                movie = Movie.decodeByteArray(bytes, 0, bytes.length);
            }
            catch (Throwable e)
            {
                // Catching Throwable also covers an OutOfMemoryError on a large file, which leaves
                // movie null.
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 197) + e.getMessage(), e);
            }
            finally
            {
                // Each stream is closed in its own try, so a failure closing one still lets the
                // other close.
                if (stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch (Exception e)
                    {
                        Logger2.log(e.getMessage(), e);
                    }
                }

                if (output != null)
                {
                    try
                    {
                        output.close();
                    }
                    catch (Exception e)
                    {
                        Logger2.log(e.getMessage(), e);
                    }
                }
            }

            if (movie != null)
            {
                long end = System.currentTimeMillis();
                float sizeKb = file.length() / 1024.0F;
                int width = movie.width();
                int height = movie.height();
                Object[] args = {sizeKb, width, height, movie.duration(), end - start, file.getAbsoluteFile()};
                Logger2.log(String.format(HexDecryptUtils.decrypt(new byte[]{}, 212), args), new Object[0]);
                // A decoded movie with a zero width or height is logged and replaced by null, so
                // callers never receive a zero-sized animation.
                if (width == 0 || height == 0)
                {
                    Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 190) + width + HexDecryptUtils.decrypt(new byte[]{}, 59) + height);
                    return null;
                }
            }

            return movie;
        }

        return null;
    }

    /**
     * Starts from the view's measured size and falls back to positive layout-param values when the
     * view has not been measured yet. When exactly one side is WRAP_CONTENT and the other is
     * known, the wrapped side follows the image's aspect ratio, and needScale is set if the image
     * is larger than the fixed side. Example: a fixed width of 540 with a wrapped height and a
     * 1080x720 image gives height round(720*540/1080) = 360, with needScale true. Any side still
     * at 0 or below becomes the screen width or height.
     */
    public static LayoutSize computeSize(ImageView view, int imageWidth, int imageHeight)
    {
        LayoutSize size = new LayoutSize();
        int width = 0;
        int height;
        if (view != null)
        {
            int viewWidth = view.getWidth();
            height = view.getHeight();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            width = viewWidth;
            // With null params the measured size is kept and no aspect-ratio rule applies.
            if (params != null)
            {
                if (viewWidth <= 0 && params.width > 0)
                {
                    viewWidth = params.width;
                }

                if (height <= 0 && params.height > 0)
                {
                    height = params.height;
                }

                // Reassigned after the fallback, so an unmeasured view picks up params.width.
                width = viewWidth;
                if (imageWidth > 0 && imageHeight > 0)
                {
                    // -2 is WRAP_CONTENT: the wrapped side follows the image's aspect ratio
                    if (viewWidth > 0 && params.width != -2 && params.height == -2)
                    {
                        height = Math.round((float) (imageHeight * viewWidth) / imageWidth);
                        LayoutSize.setNeedScale(size, imageWidth > viewWidth);
                    }
                    else if (height > 0 && params.height != -2 && params.width == -2)
                    {
                        width = Math.round((float) (imageWidth * height) / imageHeight);
                        LayoutSize.setNeedScale(size, imageHeight > height);
                    }
                }
            }
        }
        else
        {
            // With no view, both sides stay 0 and fall through to the screen size.
            height = 0;
        }

        // The plugin context is fetched on every call, even when neither side needs the screen
        // fallback.
        Context context = PluginContext.getInstance().getContext();
        int finalWidth = width <= 0 ? ScreenUtil.getScreenWidth(context) : width;
        int finalHeight = height <= 0 ? ScreenUtil.getScreenHeight(context) : height;

        LayoutSize.setWidth(size, finalWidth);
        LayoutSize.setHeight(size, finalHeight);
        return size;
    }

    public static Bitmap decodeResource(Context context, int resId)
    {
        // A resId of 0 or below returns null without touching the context; a null context throws
        // inside the try and is logged.
        if (resId > 0)
        {
            try
            {
                return BitmapFactory.decodeResource(context.getResources(), resId);
            }
            catch (Exception e)
            {
                Logger2.log(e.getMessage(), e);
            }
        }

        return null;
    }

    /**
     * Returns the same instance when the bitmap is null, when either target is 0, or when it
     * already has the target size. Otherwise it returns a new filtered bitmap scaled separately on
     * each axis, so the aspect ratio can change; the source bitmap is not recycled.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height)
    {
        if (bitmap != null && width != 0 && height != 0)
        {
            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            if (srcWidth != width || height != srcHeight)
            {
                Matrix matrix = new Matrix();
                matrix.postScale((float) width / srcWidth, (float) height / srcHeight);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
            }
        }

        return bitmap;
    }

    public static Bitmap loadFile(File file, ImageView view)
    {
        // file must be non-null, since its path is read before any check.
        return loadBitmap(file.getAbsolutePath(), view);
    }

    public static Bitmap loadBitmap(String path, ImageView view)
    {
        // With inJustDecodeBounds, the first decode only fills outWidth and outHeight without
        // allocating pixels. RGB_565 uses half the memory of ARGB_8888 but drops alpha.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        BitmapFactory.decodeFile(path, options);
        // For an undecodable file the bounds stay -1, so computeSize skips the aspect-ratio rule,
        // the sample size is 1, and the second decode returns null.
        LayoutSize size = computeSize(view, options.outWidth, options.outHeight);
        options.inSampleSize = calculateInSampleSize(options, LayoutSize.getWidth(size), LayoutSize.getHeight(size));
        // Clearing the flag makes the second decode allocate the real, subsampled pixels.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        Bitmap result = bitmap;
        // needScale is set only by the one-side WRAP_CONTENT cases, and then the subsampled bitmap
        // is stretched to the exact computed size.
        if (LayoutSize.isNeedScale(size))
        {
            result = scaleBitmap(bitmap, LayoutSize.getWidth(size), LayoutSize.getHeight(size));
        }

        return result;
    }

    public static byte[] bitmapToPng(Bitmap bitmap, boolean recycle)
    {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value has no effect; the bitmap must be non-null.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        if (recycle)
        {
            // Recycling happens after compression, so the caller must not use the bitmap
            // afterwards when recycle is true.
            bitmap.recycle();
        }

        byte[] bytes = stream.toByteArray();

        try
        {
            // Closing a ByteArrayOutputStream has no effect; the bytes are already copied out.
            stream.close();
        }
        catch (Exception e)
        {
            Logger2.log(e.getMessage(), e);
        }

        return bytes;
    }

    public static boolean isGif(File file)
    {
        boolean result = false;
        String message;
        if (file == null)
        {
            message = Base64DecryptUtils.decrypt(new byte[]{}, 234);
        }
        else if (!file.exists())
        {
            message = file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 169);
        }
        else if (file.length() >= 6L)
        {
            FileInputStream stream = null;
            try
            {
                stream = new FileInputStream(file);
                byte[] header = new byte[6];
                int read = stream.read(header);
                // A single read can return fewer than six bytes; the count is logged and the file
                // is treated as not a GIF.
                if (read < 6)
                {
                    Logger2.log(file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 3) + read + Base64DecryptUtils.decrypt(new byte[]{}, 141));
                }
                // "GIF87a" or "GIF89a"
                else if (header[0] == 71 && header[1] == 73 && header[2] == 70 && header[3] == 56
                        && (header[4] == 55 || header[4] == 57) && header[5] == 97)
                {
                    result = true;
                }
            }
            catch (Exception e)
            {
                Logger2.log(e.getMessage(), e);
            }
            finally
            {
                if (stream != null)
                {
                    try
                    {
                        stream.close();
                    }
                    catch (Exception e)
                    {
                        Logger2.log(e.getMessage(), e);
                    }
                }
            }

            // Returns here, so the shared log below runs only for the null, missing and too-short
            // paths.
            return result;
        }
        else
        {
            message = file.getAbsolutePath() + HexDecryptUtils.decrypt(new byte[]{}, 21) + file.length();
        }

        Logger2.log(message);
        return result;
    }

    /**
     * Mutable holder for a target size and a scale flag; the static accessors and width()/height()
     * all read the same public fields, and needScale defaults to false.
     */
    public static class LayoutSize
    {
        public boolean needScale;
        public int width;
        public int height;

        public LayoutSize()
        {
        }

        public static int getWidth(LayoutSize size)
        {
            return size.width;
        }

        public static int getHeight(LayoutSize size)
        {
            return size.height;
        }

        public static int setWidth(LayoutSize size, int width)
        {
            size.width = width;
            return width;
        }

        public static int setHeight(LayoutSize size, int height)
        {
            size.height = height;
            return height;
        }

        public static boolean isNeedScale(LayoutSize size)
        {
            return size.needScale;
        }

        public static boolean setNeedScale(LayoutSize size, boolean needScale)
        {
            size.needScale = needScale;
            return needScale;
        }

        public final int height()
        {
            return height;
        }

        public final int width()
        {
            return width;
        }
    }
}
