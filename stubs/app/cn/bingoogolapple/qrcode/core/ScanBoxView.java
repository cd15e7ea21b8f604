/* Stand-in for the BGA QR code scanner (not served by any registry; the camera is a device): only the members the app calls. A run hands a scanned text to the delegate as the camera would. */
package cn.bingoogolapple.qrcode.core;

public class ScanBoxView {
  private String tipText;

  public String getTipText() {
    return tipText;
  }

  public void setTipText(String tipText) {
    this.tipText = tipText;
  }
}
