/*
 * Downloads images over HTTP, keeps them as files in a private app directory, and hands decoded
 * bitmaps to callers through the handler from NativeWrapView.getHandler(). loadBitmap first checks
 * memoryCache, which maps a URL to a saved file path, and reads a hit on the cached pool through
 * DiskLoadTask. On a miss, concurrent requests for one URL are grouped in callbacks, so only the
 * first request starts a download. The response is either saved unchanged or downsampled and
 * recompressed by compressBitmap before saveToDisk writes it. deliverBitmap or notifyError then
 * drains the URL's callback set on the handler and removes the URL's entry.
 */
package image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;

import app.core.registry.InstanceRegistry;
import app.message.task.ThreadPools;
import app.net.ipcity.HashUtils;
import app.net.ipcity.LogUtils;
import app.net.ipcity.NativeWrapView;

import http.HttpCall;
import http.HttpRequest2;
import http.HttpResponse;
import http.HttpClient;
import http.HttpCallback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Instances are looked up through obtain(), which casts whatever InstanceRegistry holds for this
 * class, so every caller of obtain() shares these fields.
 */
public class BitmapCache extends InstanceRegistry {
    public HttpClient httpClient=new HttpClient();
    /**
     * Values are absolute file paths, not bitmaps, and LruCache counts each entry as one, so at
     * most 500 URLs are remembered; an evicted URL's file stays on disk.
     */
    public LruCache<String,String> memoryCache=new LruCache<String, String>(500) ;
    /**
     * A key here means a download for that URL is in flight; its set holds every caller waiting on
     * it and is removed once the result or error is delivered.
     */
    public ConcurrentHashMap<String,Set<LoadCallback> > callbacks=new ConcurrentHashMap<String,Set<LoadCallback> >();

    /**
     * The field initializers run before this body, so memoryCache and callbacks are already
     * usable.
     */
    @Deprecated
    public BitmapCache() {
        // The allocated cache is discarded right away.
        new LruCache<>(500);
    }

    /**
     * The unit is picked by comparing against 1024, 1048576 and 1073741824 and dividing by the
     * matching power of 1024; for example 1536 falls in the second branch and df formats 1536 /
     * 1024.0 = 1.5. Zero takes its own fixed string.
     */
    public static String formatSize(long size) {
        final DecimalFormat df=new DecimalFormat(Base64DecryptUtils.decrypt(new byte[]{}, 67));
        if (size == 0) {
            return HexDecryptUtils.decrypt(new byte[]{}, 169);
        } else if(size < 1024) {
            return df.format((double) size)+  Base64DecryptUtils.decrypt(new byte[]{}, 145);
        } else if(size < 1048576) {
            return df.format((size / 1024.0)) + HexDecryptUtils.decrypt(new byte[]{}, 167);
        } else if(size < 1073741824) {
            return  df.format((size / (1024*1024.0))) + HexDecryptUtils.decrypt(new byte[]{}, 67);
        } else {
            return  df.format((size / (1024*1024*1024.0))) + HexDecryptUtils.decrypt(new byte[]{}, 167);
        }
    }
    public static String formatByteCount(long byteCount) {
        return formatSize(byteCount);
    }

    /**
     * This and the static methods below only forward to an instance, letting classes such as
     * DiskLoadTask reach its map and methods.
     */
    public static LruCache<String, String> getMemoryCache(BitmapCache cache) {
        return cache.memoryCache;
    }

    public static void dispatchBitmap(BitmapCache cache, String url, Bitmap bitmap) {
        cache.deliverBitmap(url, bitmap);
    }

    public static Bitmap compressAndSave(BitmapCache cache, Context context, int quality, String url, Bitmap bitmap) {
        return cache.compressBitmap(context, quality, url, bitmap);
    }

    public static void clearCallbacks(BitmapCache cache, String url) {
        cache.removeCallbacks(url);
    }

    public static ConcurrentHashMap<String, Set<LoadCallback>> getCallbacks(BitmapCache cache) {
        return cache.callbacks;
    }

    public static void writeToDisk(BitmapCache cache, Context context, String url, byte[] bytes) {
        cache.saveToDisk(context, url, bytes);
    }

    public static void dispatchError(BitmapCache cache, String url, String error) {
        cache.notifyError(url, error);
    }

    public static BitmapCache obtain(){
        return (BitmapCache) InstanceRegistry.getInstance(BitmapCache.class);
    }

    /**
     * Passing -1 turns a limit off. For a 2000x1500 image with maxNumOfPixels 262144, 3000000 /
     * 262144 is about 11.44, its root about 3.38, so lowerBound is 4; minSideLength -1 makes
     * upperBound 128, and the result is 4.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;

        int lowerBound=(maxNumOfPixels == -1) ? 1 :(int) Math.ceil(Math.sqrt(w*h/maxNumOfPixels));
        int upperBound=(minSideLength == -1) ?128 :(int) Math.min(Math.floor(w/minSideLength), Math.floor(h/minSideLength));
        // When the two limits conflict, the pixel limit wins.
        if(upperBound < lowerBound){
            return lowerBound  ;
        }
        if(maxNumOfPixels == -1 && minSideLength == -1){
            return 1;
        }
        if(minSideLength == -1){
            return lowerBound;
        }
        return upperBound;
    }

    /**
     * Results up to 8 are rounded up to a power of two and larger ones up to a multiple of 8: 3
     * becomes 4, 5 becomes 8, and 11 becomes (11 + 7) / 8 * 8 = 16. Any result of 1 or less stays
     * 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * Decodes at full size, since inSampleSize is 1; the result is null when BitmapFactory cannot
     * decode the bytes.
     */
    public static Bitmap decodeBitmap(byte[] data){
        BitmapFactory.Options opt=new BitmapFactory.Options();
      
        opt.inSampleSize=1;
        ByteArrayInputStream inputStream=new ByteArrayInputStream(data);
        SoftReference<Bitmap> bitmap=new SoftReference<Bitmap>(BitmapFactory.decodeStream(inputStream,null,opt));
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap.get();
    }
    public interface LoadCallback {
        void onBitmapLoaded(String url, Bitmap bitmap);
        void onLoadError(String url, String error);
    }

    /**
     * A URL counts as cached only if a path is recorded and the file at that path decodes to a
     * full bitmap, so a deleted or corrupt file makes loadBitmap download again.
     */
    public final boolean isCached(String url) {
        if(memoryCache.get(url)!=null){
            if(BitmapFactory.decodeFile(memoryCache.get(url))!=null){
                return true;
            }
        }
        return false;
    }

    /**
     * The pattern is compiled on every call, and find() means a match anywhere in the string is
     * enough.
     */
    public boolean needsEncoding(String url) {
  
        Pattern pattern=Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 195));
        Matcher mactcher=pattern.matcher(url);
        if(mactcher.find()){
            return true;
        }
        return false;
    }
    /**
     * Removing the key clears the in-flight marker, so the next loadBitmap for this URL starts a
     * new download.
     */
    public final void removeCallbacks(String url) {
        callbacks.remove(url);
    }

    /**
     * Nothing is posted if no caller is waiting when this runs.
     */
    public final void notifyError(final String url, final String error) {
        if (callbacks.containsKey(url)) {
            NativeWrapView.getHandler().post(new Runnable() {
                @Override
                public void run() {

                    // The set is read again on the handler thread, so callers that joined after
                    // the post still receive the error.
                    Set<LoadCallback> callbackSet = callbacks.get(url);
                    if (callbackSet != null && callbackSet.size() > 0) {
                        for (LoadCallback callback : callbackSet) {
                            callback.onLoadError(url, error);
                        }
                        callbackSet.clear();

                    }
                    removeCallbacks(url);

                }
            });
        }
    }
    /**
     * On a recorded path the file is read on the cached pool; otherwise the error reaches the
     * callback at once on the calling thread.
     */
    public final void loadFromMemory(final String url,final LoadCallback callback){
        if(memoryCache!=null&&memoryCache.get(url)!=null){
            ThreadPools.getInstance().executeCached(new DiskLoadTask(this,url,callback));
        }else{
            callback.onLoadError(url, HexDecryptUtils.decrypt(new byte[]{}, 39));
        }
    }

    /**
     * Three outcomes: a cached file is read from disk, a download already in flight gains one more
     * waiting callback, or a new download is started.
     */
    public void loadBitmap(final Context context,final String url,final LoadCallback callback){
     
        if (isCached(url)) {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 84) + url);
            loadFromMemory(url,callback);
            return;
        }

        // The joining callback is served when the running download delivers or fails.
        if (callbacks.containsKey(url)) {
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 105) + url);
            Set<LoadCallback> callbackSet = callbacks.get(url);
            if (callbackSet == null) {
                callbackSet = new HashSet<>();
            }
            callbackSet.add(callback);
            return;
        }

        // The set is registered before the request is sent so that calls arriving during the
        // download join it instead of starting another.
        Set<LoadCallback> callbackSet = new HashSet<>();
        callbackSet.add(callback);
        callbacks.put(url, callbackSet);
        try {
            String encodedUrl = url;
            // When the searched string is absent, -1 + 1 gives 0 and the URL is sent unchanged;
            // otherwise only the part after its last match is URL-encoded and the prefix is kept.
            int lastSlashIndex = url.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 150)) + 1;
            if (lastSlashIndex > 0) {
                String filePart = url.substring(lastSlashIndex);
                if (needsEncoding(filePart)) {
                    filePart = URLEncoder.encode(filePart, Base64DecryptUtils.decrypt(new byte[]{}, 185));
                }
                encodedUrl = url.substring(0, lastSlashIndex) + filePart;
            }
            HttpRequest2.Builder builder=new HttpRequest2.Builder();
            builder.get();
            builder.url(encodedUrl);
            HttpRequest2 req=builder.build();
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 224), HexDecryptUtils.decrypt(new byte[]{}, 120)+url);
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 160), Base64DecryptUtils.decrypt(new byte[]{}, 128) +encodedUrl);
            // The request runs asynchronously; every path out of onResponse and onFailure ends in
            // deliverBitmap or notifyError, which removes the URL from callbacks.
            httpClient.newCall(req).enqueue(new HttpCallback() {

                @Override
                public void onResponse(HttpCall httpCall, HttpResponse response) {
                    try {
                        byte[] bytes = response.body().bytes();
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A bounds-only decode fills outWidth and outHeight without allocating
                        // pixels.
                        options.inJustDecodeBounds = true;
                        ByteArrayInputStream inputStream = new ByteArrayInputStream(bytes);
                        BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();
                        // Integer division: 50000 bytes gives 0 - 1 = -1, while 200000 bytes gives
                        // 2 - 1 = 1.
                        int scale = (int) ((bytes.length / 81920) - 1);
                        // Targets at most 262144 pixels: a 1024x1024 image gives sqrt(1048576 /
                        // 262144) = 2, which stays 2 after rounding.
                        int sampleSize = calculateInSampleSize(options, -1, 262144);
                        options.inSampleSize = sampleSize;
                        if (sampleSize > 1) {
                            // The byte count is divided by the square of the sample size to
                            // estimate the reduced size; 400000 bytes with sample size 2 gives
                            // 100000 / 81920 - 1 = 0.
                            scale = (int) ((bytes.length / (sampleSize * sampleSize)) / 81920) - 1;
                        }
                        LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 228),Base64DecryptUtils.decrypt(new byte[]{}, 92)+ formatByteCount(bytes.length));
                        if(scale>1){
                            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 240),Base64DecryptUtils.decrypt(new byte[]{}, 195)+options.inSampleSize);
                        }
                        options.inJustDecodeBounds = false;
                        Bitmap bitmap = null;
                        // This branch is taken only for responses under 81920 bytes that need no
                        // downsampling; their bytes are written to disk unchanged.
                        if (sampleSize < 2 && scale < 0) {
                            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 111),HexDecryptUtils.decrypt(new byte[]{}, 13));
                            saveToDisk(context, url, bytes);
                            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 130),HexDecryptUtils.decrypt(new byte[]{}, 251)+memoryCache.get(url));
                            // If saveToDisk failed, no path was recorded and new File(null) throws
                            // a NullPointerException, which the catch below turns into an error
                            // for every waiting caller.
                            File file=new File(memoryCache.get(url));
                            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 31),file.exists()+HexDecryptUtils.decrypt(new byte[]{}, 46)+memoryCache.get(url)+Base64DecryptUtils.decrypt(new byte[]{}, 1)+file.getTotalSpace());
                            bitmap = BitmapFactory.decodeFile(memoryCache.get(url));
                            if(bitmap==null){
                                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 106),Base64DecryptUtils.decrypt(new byte[]{}, 142));
                                bitmap=decodeBitmap(bytes);

                            }
                             inputStream = new ByteArrayInputStream(bytes);
                             bitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            if (bitmap == null) {
                                // Falls back to Glide when the raw bytes cannot be decoded.
                                Future<Bitmap> future = Glide.with(context).asBitmap().load(url).submit();
                                try {
                                    bitmap = future.get();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                          
                        } else {
                            // Larger or oversized images are decoded with the sample size and then
                            // recompressed and saved at quality 90; the bitmap decoded here is the
                            // one delivered.
                            inputStream = new ByteArrayInputStream(bytes);
                            bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close();
                            if(bitmap!=null){
                                LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 12),Base64DecryptUtils.decrypt(new byte[]{}, 133));
                                compressBitmap(context,90,url,bitmap);
                            }
                        }
                        if (bitmap != null) {
                            deliverBitmap(url, bitmap);
                        } else {
                            notifyError(url, HexDecryptUtils.decrypt(new byte[]{}, 73));
                        }

                    } catch (Throwable e) {
                        e.printStackTrace();
                        String err= Base64DecryptUtils.decrypt(new byte[]{}, 205)+e.getMessage() ;
                        notifyError(url,err );

                    }
                }

                @Override
                public void onFailure(HttpCall httpCall, IOException e) {
                    String err= HexDecryptUtils.decrypt(new byte[]{}, 96)+e.getMessage() ;
                    notifyError(url,err);
                }
            });
        } catch (Throwable e) {
            // Covers failures before the request is enqueued, such as URL encoding or building the
            // request.
            notifyError(url,Base64DecryptUtils.decrypt(new byte[]{}, 132)+e.getMessage());
        }
    }

    /**
     * When the directory exists but memoryCache is empty, as in a fresh instance, every file in it
     * is deleted; since saveToDisk calls this before each write, the first save of a new instance
     * clears files written earlier.
     */
    public final void prepareDir(File dir){
        if (!dir.exists()) {
            dir.mkdirs();
        } else{
            if(memoryCache.size()==0){
                File[] files=dir.listFiles();
                if(files!=null&&files.length>0){
                    for(File file:files){
                        file.delete();
                    }
                }
            }
        }
    }
    
    /**
     * The file name is HashUtils.digestHex of the URL, so saving the same URL again overwrites the
     * same file. The map is updated only after the write and close succeed; on an IOException the
     * failure is only logged and no path is recorded.
     */
    public final void saveToDisk(Context context,String url,byte[]bytes){
        File dir = context.getDir(Base64DecryptUtils.decrypt(new byte[]{}, 102),Context.MODE_PRIVATE);
        prepareDir(dir);
        try {
            String key =HashUtils.digestHex(url) ;
            File file = new File(dir.getAbsolutePath(), key);
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 75),Base64DecryptUtils.decrypt(new byte[]{}, 111)+file.getAbsolutePath());
            FileOutputStream fo = new FileOutputStream(file);
            fo.write(bytes);
            LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 236),HexDecryptUtils.decrypt(new byte[]{}, 156)+formatByteCount(file.length()));
            fo.flush();
            fo.close();
            memoryCache.put(url, file.getAbsolutePath());
        } catch (IOException e) {
            String err= Base64DecryptUtils.decrypt(new byte[]{}, 230)+e.getMessage() ;
            LogUtils.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 242), err);
        }
    }
    /**
     * Images with alpha are encoded as PNG and, above 81920 bytes, decoded again at no more than
     * 65536 pixels in RGB_565 and encoded once more. Other images go through a JPEG loop that
     * lowers the quality. The bytes are saved under the URL in either case.
     */
    public final Bitmap compressBitmap(Context context,int quality,String url,Bitmap bitmap){
        ByteArrayOutputStream fosSave= null;
        try {
            fosSave = new ByteArrayOutputStream();
            if (bitmap.hasAlpha()) {
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 87));
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fosSave);
                byte[] bytes = fosSave.toByteArray();
                if(bytes.length>81920){
                    LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 121)+formatByteCount(bytes.length));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    ByteArrayInputStream inputStream = new ByteArrayInputStream(fosSave.toByteArray());
                    BitmapFactory.decodeStream(inputStream, null, options);
                    int sampleSize = calculateInSampleSize(options, -1, 65536);
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    // The stream is rebuilt because the bounds-only decode above consumed the
                    // first one; the newly decoded bitmap replaces the argument and is what this
                    // method returns.
                    inputStream =new ByteArrayInputStream(fosSave.toByteArray());
                    bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                    fosSave.reset();
                    bitmap.compress(Bitmap.CompressFormat.PNG,quality, fosSave);
                }
            } else {
                LogUtils.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 187));
                int i = quality;
                // The first pass runs only when starting at quality 90; later passes lower the quality while the output exceeds 81920 bytes.
                while (fosSave.toByteArray().length > 81920 && i > 5 || i == 90) {
                    fosSave.reset();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, i, fosSave);

                    i = i - 5;
                }
            }
            // Whatever the buffer holds is saved, replacing any path already recorded for this
            // URL.
            saveToDisk(context,url,fosSave.toByteArray());
            fosSave.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * Each waiting callback gets its own mutable RGB_565 copy, so the source bitmap can be
     * recycled once all of them are served; a failed copy becomes an error for that callback only.
     */
    public final void deliverBitmap(final String url,final Bitmap bitmap){
        if (callbacks.containsKey(url)) {
            NativeWrapView.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<LoadCallback> callbackSet=callbacks.get(url);
                    if(callbackSet!=null&&callbackSet.size()>0){
                        for(LoadCallback callback:callbackSet){
                            try {
                                Bitmap img=bitmap.copy(Bitmap.Config.RGB_565, true);
                                if(img!=null){
                                    callback.onBitmapLoaded( url,img);
                                }else{
                                    callback.onLoadError(url,Base64DecryptUtils.decrypt(new byte[]{}, 86));
                                }
                            }catch (Exception e){
                                callback.onLoadError(url,Base64DecryptUtils.decrypt(new byte[]{}, 252));
                            }

                        }
                        callbackSet.clear();
                        if(bitmap!=null&&!bitmap.isRecycled()){
                            bitmap.recycle();
                        }

                    }
                    // Runs even when the set was empty, so the URL no longer counts as in flight.
                    removeCallbacks(url);
                }
            });
        }
    }


}
