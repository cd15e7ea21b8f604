/* Stand-in for the JPush private push SDK (not served by any registry): only the members the app calls. */
package cn.jiguang.privates.push.api;

import android.os.Bundle;

public class NotificationMessage {
  private int notificationId;
  private Bundle extras = new Bundle();

  public int getNotificationId() {
    return notificationId;
  }

  public void setNotificationId(int notificationId) {
    this.notificationId = notificationId;
  }

  public Bundle getExtras() {
    return extras;
  }

  public void setExtras(Bundle extras) {
    this.extras = extras;
  }

  @Override
  public String toString() {
    return "NotificationMessage{notificationId=" + notificationId + ", extras=" + extras + "}";
  }
}
