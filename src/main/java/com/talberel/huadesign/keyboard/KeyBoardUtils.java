/*
 * Builds a numeric on-screen keyboard with dot input enabled, binds it to an edit field through a
 * keyboard manager, and styles its keys. The keyboard and manager are kept in static fields, so
 * each call replaces the pair made by the previous call.
 */
package com.talberel.huadesign.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.talberel.huadesign.R;

public class KeyBoardUtils {

    private  static NumberKeyBoard numberKeyboard;

    private static KeyboardManager keyboardManagerNumber;

    public static void createKeyBoard(final Context mContext, final AppCompatEditText editText, int keyBoardType) {

        numberKeyboard = new NumberKeyBoard(mContext, keyBoardType);
        keyboardManagerNumber = new KeyboardManager(mContext);

        numberKeyboard.setEnableDotInput(true);
        numberKeyboard.setActionDoneClickListener(new NumberKeyBoard.ActionDoneClickListener() {
            @Override
            public void onActionDone(CharSequence text) {
                // When the done action fires, focus goes back to the bound field, and the passed
                // text is not used here.
                editText.requestFocus();
            }
        });
        keyboardManagerNumber.bindToEditor(editText, numberKeyboard);
        numberKeyboard.setKeyStyle(new BaseKeyBoard.KeyStyle() {
            @Override
            public Drawable getKeyBackground(Keyboard.Key k) {
                // A key's preview icon, when set, doubles as its background; every other key gets
                // the shared button drawable.
                if (k.iconPreview != null) {
                    return k.iconPreview;
                }
                return ContextCompat.getDrawable(mContext
                        , R.drawable.second_btn_bg);
            }

            @Override
            public CharSequence getKeyLabel(Keyboard.Key k) {
                return null;
            }
        });
    }

}
