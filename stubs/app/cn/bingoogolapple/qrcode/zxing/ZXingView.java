/* Stand-in for the BGA QR code scanner (not served by any registry; the camera is a device): only the members the app calls. A run hands a scanned text to the delegate as the camera would. */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {
  public ZXingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
