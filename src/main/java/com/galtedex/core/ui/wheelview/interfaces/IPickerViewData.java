package com.galtedex.core.ui.wheelview.interfaces;

/**
 * An item of a picker wheel that gives the text to show for itself.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
