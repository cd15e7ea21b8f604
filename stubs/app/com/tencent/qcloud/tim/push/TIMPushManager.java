/* Stand-in for the Tencent TIM push SDK (not served by any registry): only the members the app calls. */
package com.tencent.qcloud.tim.push;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TIMPushManager {
  private static final TIMPushManager INSTANCE = new TIMPushManager();
  private final List<TIMPushListener> listeners = new CopyOnWriteArrayList<>();
  private boolean postInForeground = true;

  private TIMPushManager() {}

  public static TIMPushManager getInstance() {
    return INSTANCE;
  }

  public void disablePostNotificationInForeground(boolean disable) {
    postInForeground = !disable;
  }

  public void addPushListener(TIMPushListener listener) {
    listeners.add(listener);
  }

  public void removePushListener(TIMPushListener listener) {
    listeners.remove(listener);
  }

  /** The service side: hands a received message to every listener, as the service does. */
  public void deliver(TIMPushMessage message) {
    for (TIMPushListener listener : listeners) listener.onRecvPushMessage(message);
  }
}
