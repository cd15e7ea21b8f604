/* Stand-in for the Tencent TIM push SDK (not served by any registry): only the members the app calls. */
package com.tencent.qcloud.tim.push;

public class TIMPushListener {
  public void onRecvPushMessage(TIMPushMessage message) {}
}
