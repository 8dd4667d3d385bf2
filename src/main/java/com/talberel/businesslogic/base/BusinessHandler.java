/*
 * An abstract BaseHandler subclass whose authError override only calls the superclass.
 */
package com.talberel.businesslogic.base;

import android.os.Message;

import com.android.business.common.BaseHandler;

public abstract class BusinessHandler extends BaseHandler {

  @Override
  public void authError(Message msg) {
    super.authError(msg);
  }

}
