/* Stand-in for the JPush private push SDK (not served by any registry): only the members the app calls. */
package cn.jiguang.privates.push.api;

import android.app.NotificationManager;
import android.content.Context;

public final class JPushPrivatesApi {
  private JPushPrivatesApi() {}

  /** Removes the notification from the tray. */
  public static void clearNotification(Context context, int notificationId) {
    if (context == null) return;
    NotificationManager manager =
        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    if (manager != null) manager.cancel(notificationId);
  }
}
