/*
 * Callback with no arguments, fired when a selected time changes.
 */
package com.galtedex.core.ui.pickerview.listener;

public interface ISelectTimeCallback {

    void onTimeSelectChanged();

}
