/*
 * Callback that hands a View to the implementer for custom layout work.
 */
package com.galtedex.core.ui.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
