// Stand-in for DHScannerView of the vendor's QR scanner library (com.mm.android.dhqrscanner; no Maven
// registry serves it), with the members the app calls. A camera is a device, and this host has none
// that gives frames: scanning starts and stops, the flash state is kept, no code is ever decoded.
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.util.AttributeSet;

public class DHScannerView extends BaseScannerView {
    private boolean scanning;
    private boolean flashOn;

    public DHScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onScanResume() {
        scanning = true;
    }

    public void onScanPause() {
        scanning = false;
    }

    public void onScanDestory() {
        scanning = false;
        handleDecodeResultListener = null;
    }

    public void onFlash(boolean on) {
        flashOn = on;
    }
}
