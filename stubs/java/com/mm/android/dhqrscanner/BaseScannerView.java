// Stand-in for BaseScannerView of the vendor's QR scanner library (com.mm.android.dhqrscanner; no
// Maven registry serves it): the camera view that scans QR codes and tells its listener. A camera is
// a device, and this host has none that gives frames, so scanning finds nothing.
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseScannerView extends FrameLayout {
    public interface HandleDecodeResultListener {
        void handleDecodeResult(String textResult, byte[] rawResult, int width, int height);

        void openCamerError();
    }

    protected HandleDecodeResultListener handleDecodeResultListener;

    public BaseScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHandleDecodeResuleListener(HandleDecodeResultListener listener) {
        handleDecodeResultListener = listener;
    }
}
