/*
 * Posts an auto-cancelling status-bar notification whose tap starts the given activity intent.
 */
package tool;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

public class NotificationUtils {
    /**
     * 状态栏通知，点击打开 intent；requestCode 为 PendingIntent 的请求码。
     */
    public static void createNotif(Context ctx, int smallIcon, String ticker, String title, String content, Intent intent, int id, int requestCode) {
        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing PendingIntent, so
        // notifications that share a requestCode all open with the newest extras.
        PendingIntent pi = PendingIntent.getActivity(ctx, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);
        builder.setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pi)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same id replaces the earlier notification instead of adding
        // another one.
        manager.notify(id, builder.build());
    }
}
