/* Stand-in for the Tencent TIM push SDK (not served by any registry): only the members the app calls. */
package com.tencent.qcloud.tim.push;

public class TIMPushMessage {
  private String ext;

  public String getExt() {
    return ext;
  }

  public void setExt(String ext) {
    this.ext = ext;
  }

  @Override
  public String toString() {
    return "TIMPushMessage{ext=" + ext + "}";
  }
}
