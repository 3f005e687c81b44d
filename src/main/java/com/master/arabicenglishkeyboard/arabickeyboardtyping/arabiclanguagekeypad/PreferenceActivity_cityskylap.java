package com.master.arabicenglishkeyboard.arabickeyboardtyping.arabiclanguagekeypad;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.master.arabicenglishkeyboard.arabickeyboardtyping.R;

/**
 * The keyboard's settings; the service reads them from the default shared preferences.
 */
public class PreferenceActivity_cityskylap extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.prefs);
    }
}
