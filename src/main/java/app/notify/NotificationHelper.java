/*
 * Shows and updates status-bar notifications keyed by a string tag, for work that reports progress
 * and ends with a file. show hashes the tag into an id, builds a custom-layout or a standard
 * notification, and records the id, builder and views under the tag. updateProgress,
 * finishProgress and cancelByTag then look those entries up. Every click sends a broadcast to
 * FileActionReceiver carrying progress, id and tag.
 */
package app.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ex.qmdzz.mi.R;
import com.app.receiver.FileActionReceiver;

import java.io.File;
import java.util.HashMap;

public class NotificationHelper {


    /**
     * The first getInstance call creates this and keeps its Context; later calls ignore their
     * argument.
     */
    public static NotificationHelper instance;
    public int defaultIcon = R.drawable.vo_;
    public NotificationManager manager;
    /**
     * builder and remoteViews hold the latest build result. remoteViews is null after
     * buildNotification, which sends updates to the standard progress bar instead of the custom
     * layout.
     */
    public NotificationCompat.Builder builder;
    public RemoteViews remoteViews;
    public Notification notification;
    public Context context;
    /**
     * Maps each tag to its notification id as a decimal string, which is parsed back with
     * Integer.parseInt before notifying or cancelling.
     */
    public HashMap<String, String> notifyIds;
    public HashMap<String, File> files;
    public HashMap<String, NotificationCompat.Builder> builders;
    public HashMap<String, RemoteViews> views;

    public NotificationHelper(Context context) {
        manager = (NotificationManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 241));
        this.context = context;
        notifyIds = new HashMap<>();
        files = new HashMap<>();
        builders = new HashMap<>();
        views = new HashMap<>();
    }

    public static NotificationHelper getInstance(Context context) {
        if (null == instance) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }


    public void cancelNotification(int notifyId) {
        if (manager != null) {
            manager.cancel(notifyId);
            notifyIds.remove(String.valueOf(notifyId));
        }
    }


    /**
     * The system notification is cancelled only when an id is recorded for the tag, but the file,
     * builder and views entries are dropped either way. Nothing happens when manager is null.
     */
    public void cancelByTag(String tag) {
        if (manager != null) {
            String notifyId = notifyIds.get(tag);
            if (!TextUtils.isEmpty(notifyId)) {
                manager.cancel(Integer.parseInt(notifyId));
                notifyIds.remove(tag);
            }
            files.remove(tag);
            builders.remove(tag);
            views.remove(tag);
        }
    }

    /**
     * Gives a non-negative int id because hashBytes stays below 2^28. 0xFFFFFFFF is the int -1
     * widened to an all-ones long, so the mask keeps every bit and the cast is exact. Bytes use
     * the default charset.
     */
    public final int hashTag(String tag) {
        long hash = hashBytes(tag.getBytes());
        return (int) (hash & 0xFFFFFFFF);
    }

    /**
     * 生成Hash值
     */
    public long hashBytes(byte[] data) {
        // Each byte enters through a four-bit shift, and any bits above the low 28 are folded back
        // down and cleared. For "ab" the value goes 97, then 97·16 + 98 = 1650, so hashTag("ab")
        // is 1650.
        int len = data.length;
        long rs = 0;
        for (int i = 0; i < len; i++) {
            rs = (rs << 4) + (0x000000FF & (int) data[i]);
            long g = rs & ~0x0FFFFFFFL;
            if (g != 0) {
                rs ^= g >> 24;
                rs ^= g;
            }
        }
        return rs;
    }

    /**
     * Fills the custom layout's icon, title and subtitle, and leaves those views in the shared
     * remoteViews field for show to record under the tag.
     */
    public final NotificationCompat.Builder buildProgressNotification(Context context, int notifyId, String title,
                                                                 String subTitle, String tag,
                                                                 int icon, int progress) {

        remoteViews = new RemoteViews(context.getPackageName(), R.layout.czw);
        remoteViews.setImageViewResource(R.id.wu4, icon);
        remoteViews.setTextViewText(R.id.vbh, title);
        remoteViews.setTextViewText(R.id.s7i, subTitle);
        Intent clickIntent = new Intent(context, FileActionReceiver.class);
        clickIntent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 39));
        clickIntent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 148), progress);
        clickIntent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 65), notifyId);
        clickIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 231), tag);
        // The id doubles as request code, so each tag gets its own PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier one with the same id.
        PendingIntent content = PendingIntent.getBroadcast(context, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // From Android O each id gets its own channel, named after the title, with minimum
        // importance and no sound or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel(String.valueOf(notifyId), title, NotificationManager.IMPORTANCE_MIN);
            channel.setDescription(subTitle);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            manager.createNotificationChannel(channel);
        }


        builder = new NotificationCompat.Builder(context, String.valueOf(notifyId))
                .setContentTitle(title)
                .setContentText(subTitle)
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setChannelId(String.valueOf(notifyId))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .setContentIntent(content)
                .setPriority(NotificationCompat.PRIORITY_LOW) // 兼容
                .setCustomContentView(remoteViews)
                .setContent(remoteViews) // 已过时
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                .setOngoing(true)
                .setAutoCancel(true);
        return builder;
    }

    public final NotificationCompat.Builder buildNotification(Context context,
                                                         int notifyId, String title,
                                                         String subTitle, String tag, int icon, int progress) {

        // Clearing remoteViews marks this notification as standard, so later updates use
        // setProgress and the content text.
        remoteViews = null;
        Intent clickIntent = new Intent(context, FileActionReceiver.class);
        clickIntent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 224));
        clickIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 109), progress);
        clickIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 122), notifyId);
        clickIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 233), tag);
        PendingIntent clickPending = PendingIntent.getBroadcast(context, notifyId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        int importance = NotificationManager.IMPORTANCE_MIN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(String.valueOf(notifyId), title,
                    importance);
            channel.setDescription(subTitle);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setVibrationPattern(null);
            manager.createNotificationChannel(channel);
        }

        builder = new NotificationCompat.Builder(context, String.valueOf(notifyId))
                .setContentTitle(title)
                .setContentText(subTitle)
                .setSmallIcon(icon)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), icon))
                .setContentIntent(clickPending)
                .setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE)
                .setPriority(NotificationCompat.PRIORITY_LOW) // 兼容
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);

        return builder;
    }

    /**
     * Does nothing unless show stored a builder for the tag. The bar's maximum is 100, so progress
     * is a percentage. The custom layout swaps its subtitle for the bar, while the standard one
     * rewrites its text, with a final text once progress reaches 100. Nothing is reposted when no
     * id is recorded.
     */
    public void updateProgress(int progress, String tag) {
        NotificationCompat.Builder builder = builders.get(tag);
        RemoteViews remoteViews = views.get(tag);
        if (manager != null && builder != null) {
            if (null != remoteViews) {
                remoteViews.setViewVisibility(R.id.g1n, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.s7i, View.GONE);
                remoteViews.setProgressBar(R.id.g1n, 100, progress, false);
            } else {
                builder.setContentText(progress + Base64DecryptUtils.decrypt(new byte[]{}, 9));
                builder.setProgress(100, progress, false);
                if (progress >= 100) {
                    builder.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 91));
                }
            }
            String notifyId = notifyIds.get(tag);
            if (!TextUtils.isEmpty(notifyId)) {
                manager.notify(Integer.parseInt(notifyId), builder.build());
            }
        }
    }

    public File getFile(String tag) {
        return files.get(tag);
    }

    /**
     * Uses the tag's builder and views, falling back to the latest built ones when the tag is
     * unknown. It shows completion, reposts, and then stores file so getFile(tag) returns it, but
     * only when manager and a builder exist.
     */
    public void finishProgress(File file, String tag) {
        NotificationCompat.Builder builder = builders.containsKey(tag) ? builders.get(tag) : this.builder;
        RemoteViews remoteViews = views.containsKey(tag) ? views.get(tag) : this.remoteViews;
        if (manager != null && builder != null) {
            if (null != remoteViews) {
                remoteViews.setViewVisibility(R.id.g1n, View.GONE);
                remoteViews.setTextViewText(R.id.vbh, HexDecryptUtils.decrypt(new byte[]{}, 167));
                remoteViews.setViewVisibility(R.id.s7i, View.VISIBLE);
                remoteViews.setProgressBar(R.id.g1n, 100, 100, false);
            } else {
                builder.setContentText(HexDecryptUtils.decrypt(new byte[]{}, 35));
                builder.setProgress(100, 100, false);
            }
            // This fallback id string is used when the tag has no recorded id, and it is parsed as
            // an int before notifying.
            String notifyId = Base64DecryptUtils.decrypt(new byte[]{}, 79);
            if (notifyIds != null && !TextUtils.isEmpty(tag)) {
                if (notifyIds.containsKey(tag)) {
                    notifyId = notifyIds.get(tag);
                }
            }
            if (!TextUtils.isEmpty(notifyId)) {
                manager.notify(Integer.parseInt(notifyId), builder.build());
            }
            files.put(tag, file);
        }
    }


    /**
     * An empty tag is ignored. Progress 2 picks the custom layout and any value except 3 picks the
     * standard one. With 3 nothing is built and the previous shared builder and views are reused,
     * so an earlier show must have run. The icon always comes from the defaultIcon field, and the
     * defaultIcon argument is passed on as the progress extra.
     */
    public void show(String title, String subTitle, String tag, int defaultIcon, int progress) {
        if (TextUtils.isEmpty(tag)) {
            return;
        } else {
            int id = hashTag(tag);
            notifyIds.put(tag, String.valueOf(id));
            if(progress==2){
                builder = buildProgressNotification(context,id, title,subTitle,tag,this.defaultIcon, defaultIcon);
            }else if (progress!=3){
                builder = buildNotification(context,id, title,subTitle,tag,this.defaultIcon, defaultIcon);
            }
            builders.put(tag, builder);
            views.put(tag, remoteViews);
            notification = builder.build();
            // Cancelling first clears any notification still showing under this id, so showing the
            // same tag again starts it afresh.
            cancelNotification(id);
            manager.notify(id, notification);
        }
    }

}
