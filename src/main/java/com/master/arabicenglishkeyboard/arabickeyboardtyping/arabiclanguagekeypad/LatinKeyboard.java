package com.master.arabicenglishkeyboard.arabickeyboardtyping.arabiclanguagekeypad;

import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

import com.master.arabicenglishkeyboard.arabickeyboardtyping.R;

public class LatinKeyboard extends Keyboard {

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    /**
     * Labels the Enter key (code 10) by the field's IME action.
     */
    public void setImeOptions(Resources res, int options) {
        int label;
        switch (options & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
            case EditorInfo.IME_ACTION_GO:
                label = R.string.label_go_key;
                break;
            case EditorInfo.IME_ACTION_NEXT:
                label = R.string.label_next_key;
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                label = R.string.label_search_key;
                break;
            case EditorInfo.IME_ACTION_SEND:
                label = R.string.label_send_key;
                break;
            case EditorInfo.IME_ACTION_DONE:
                label = R.string.label_done_key;
                break;
            default:
                label = R.string.label_enter_key;
        }
        for (Key key : getKeys()) {
            if (key.codes.length > 0 && key.codes[0] == 10) {
                key.label = res.getText(label);
                key.icon = null;
            }
        }
    }
}
