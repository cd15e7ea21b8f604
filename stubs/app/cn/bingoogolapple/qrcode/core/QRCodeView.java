/* Stand-in for the BGA QR code scanner (not served by any registry; the camera is a device): only the members the app calls. A run hands a scanned text to the delegate as the camera would. */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
  /**
   * Not a View here, unlike the library's ScanBoxView, which draws the scan frame.
   */
  private final ScanBoxView scanBoxView = new ScanBoxView();
  private Delegate delegate;
  private boolean cameraOn;
  private boolean spotting;

  public QRCodeView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setDelegate(Delegate delegate) {
    this.delegate = delegate;
  }

  public Delegate getDelegate() {
    return delegate;
  }

  public ScanBoxView getScanBoxView() {
    return scanBoxView;
  }

  public void startCamera() {
    // Only sets a flag here. The library opens the device camera and shows its preview.
    cameraOn = true;
  }

  public void stopCamera() {
    cameraOn = false;
    spotting = false;
  }

  public void startSpot() {
    spotting = cameraOn;
  }

  public void startSpotAndShowRect() {
    startSpot();
  }

  public boolean isSpotting() {
    return spotting;
  }

  public void onDestroy() {
    stopCamera();
    delegate = null;
  }

  public interface Delegate {
    void onScanQRCodeSuccess(String result);

    void onCameraAmbientBrightnessChanged(boolean isDark);

    void onScanQRCodeOpenCameraError();
  }
}
