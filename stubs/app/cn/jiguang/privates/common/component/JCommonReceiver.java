/* Stand-in for the JPush private push SDK (not served by any registry): only the members the app calls. */
package cn.jiguang.privates.common.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import cn.jiguang.privates.core.api.WakeMessage;
import cn.jiguang.privates.push.api.AliasMessage;
import cn.jiguang.privates.push.api.CustomMessage;
import cn.jiguang.privates.push.api.MobileNumberMessage;
import cn.jiguang.privates.push.api.NotificationMessage;
import cn.jiguang.privates.push.api.PlatformTokenMessage;
import cn.jiguang.privates.push.api.TagMessage;

/**
 * The service delivers a notification as a broadcast to the app's declared receiver: one of the
 * actions below, with the int extra {@link #EXTRA_NOTIFICATION_ID} and the Bundle extra
 * {@link #EXTRA_EXTRAS}; the receiver turns it into a NotificationMessage for the callbacks.
 */
public abstract class JCommonReceiver extends BroadcastReceiver {
  public static final String ACTION_NOTIFICATION_ARRIVED = "cn.jiguang.privates.intent.NOTIFICATION_ARRIVED";
  public static final String ACTION_NOTIFICATION_CLICKED = "cn.jiguang.privates.intent.NOTIFICATION_CLICKED";
  public static final String ACTION_NOTIFICATION_DELETED = "cn.jiguang.privates.intent.NOTIFICATION_DELETED";
  public static final String EXTRA_NOTIFICATION_ID = "notificationId";
  public static final String EXTRA_EXTRAS = "extras";

  @Override
  public void onReceive(Context context, Intent intent) {
    NotificationMessage message = new NotificationMessage();
    message.setNotificationId(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0));
    Bundle extras = intent.getBundleExtra(EXTRA_EXTRAS);
    if (extras != null) message.setExtras(extras);
    String action = String.valueOf(intent.getAction());
    switch (action) {
      case ACTION_NOTIFICATION_ARRIVED:
        onNotificationArrived(context, message);
        break;
      case ACTION_NOTIFICATION_CLICKED:
        onNotificationClicked(context, message);
        break;
      case ACTION_NOTIFICATION_DELETED:
        onNotificationDeleted(context, message);
        break;
      default:
        break;
    }
  }

  public void onNotificationStatus(Context context, boolean enable) {}

  public void onConnectStatus(Context context, boolean enable) {}

  public void onNotificationArrived(Context context, NotificationMessage message) {}

  public void onNotificationClicked(Context context, NotificationMessage message) {}

  public void onNotificationDeleted(Context context, NotificationMessage message) {}

  public void onCustomMessage(Context context, CustomMessage message) {}

  public void onTagMessage(Context context, TagMessage message) {}

  public void onAliasMessage(Context context, AliasMessage message) {}

  public void onPlatformToken(Context context, PlatformTokenMessage message) {}

  public void onMobileNumber(Context context, MobileNumberMessage message) {}

  public void onWake(Context context, WakeMessage message) {}
}
