package com.master.arabicenglishkeyboard.arabickeyboardtyping.arabiclanguagekeypad;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

public class LatinKeyboardView_cityskylap extends KeyboardView {

    public LatinKeyboardView_cityskylap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LatinKeyboard getKeyboard() {
        return (LatinKeyboard) super.getKeyboard();
    }
}
