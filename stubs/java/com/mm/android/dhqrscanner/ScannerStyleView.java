// Stand-in for ScannerStyleView of the vendor's QR scanner library (com.mm.android.dhqrscanner; no
// Maven registry serves it): the overlay drawn over the scanner; the app only places it in a layout.
package com.mm.android.dhqrscanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ScannerStyleView extends View {
    public ScannerStyleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
