package com.master.arabicenglishkeyboard.arabickeyboardtyping.arabiclanguagekeypad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ImeTracker;
import android.view.inputmethod.InputMethod;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.window.WindowContextController;

import com.android.internal.inputmethod.InputMethodPrivilegedOperations;
import com.master.arabicenglishkeyboard.arabickeyboardtyping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowKeyCharacterMap;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {KeyboardTest.ShadowWindowContextController.class, KeyboardTest.ClickCountingAudioManager.class,
        KeyboardTest.DeadGraveKeyMap.class, KeyboardTest.HostHidesOnRequest.class})
public class KeyboardTest {

    /** Robolectric has no window manager service to attach the keyboard's window context to. */
    @Implements(value = WindowContextController.class, isInAndroidSdk = false)
    public static class ShadowWindowContextController {
        @Implementation
        protected void attachToWindowToken(IBinder token) {
        }
    }

    /** Counts the key clicks that Robolectric's audio manager drops. */
    @Implements(AudioManager.class)
    public static class ClickCountingAudioManager extends ShadowAudioManager {
        static int clicks;

        @Implementation
        protected void playSoundEffect(int effect, float volume) {
            if (effect == AudioManager.FX_KEY_CLICK) clicks++;
        }
    }

    /** A hardware key map whose grave key is a dead key (combining grave accent), as on many layouts. */
    @Implements(android.view.KeyCharacterMap.class)
    public static class DeadGraveKeyMap extends ShadowKeyCharacterMap {
        @Implementation
        protected static char nativeGetCharacter(long ptr, int keyCode, int metaState) {
            return keyCode == KeyEvent.KEYCODE_GRAVE ? '\u0300' : ShadowKeyCharacterMap.nativeGetCharacter(ptr, keyCode, metaState);
        }
    }

    /** Android's input method manager answers the keyboard's request to hide by hiding its window. */
    @Implements(value = InputMethodPrivilegedOperations.class, isInAndroidSdk = false)
    public static class HostHidesOnRequest {
        @Implementation
        protected void hideMySoftInput(ImeTracker.Token token, int flags, int reason) {
            new Handler(Looper.getMainLooper()).post(() -> ime.hideSoftInputWithToken(flags, null, new Binder(), token));
        }
    }

    SoftKeyboard_cityskylap service;
    static InputMethodService.InputMethodImpl ime;
    EditText field;
    final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** Starts the keyboard the way Android does and shows it in the field. */
    void start(EditText field) {
        service = Robolectric.buildService(SoftKeyboard_cityskylap.class).create().get();
        ime = (InputMethodService.InputMethodImpl) service.onCreateInputMethodInterface();
        ime.attachToken(new Binder());
        focus(field);
    }

    void start(int inputType, int imeOptions) {
        start(field(inputType, imeOptions));
    }

    /** Moves the keyboard to the field, as when the user taps it. */
    void focus(EditText field) {
        this.field = field;
        ((Activity) field.getContext()).setContentView(field);
        field.requestFocus();
        EditorInfo info = new EditorInfo();
        ime.startInput(field.onCreateInputConnection(info), info);
        ime.showSoftInputWithToken(InputMethod.SHOW_EXPLICIT, null, new Binder(), ImeTracker.Token.empty());
        idle();
    }

    static EditText field(int inputType, int imeOptions) {
        EditText field = new EditText(activity());
        field.setInputType(inputType);
        field.setImeOptions(imeOptions);
        return field;
    }

    /** An app's window that has the focus, as the window of the field the user taps has. */
    static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the type in the keyboard's window. */
    <T extends View> T find(Class<T> type) {
        return find(service.getWindow().getWindow().getDecorView(), type);
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    LatinKeyboardView_cityskylap view() {
        return find(LatinKeyboardView_cityskylap.class);
    }

    /** The label of the shown layout's first key, which tells the layouts apart. */
    String shown() {
        return String.valueOf(view().getKeyboard().getKeys().get(0).label);
    }

    Keyboard.Key key(Object codeOrLabel) {
        for (Keyboard.Key key : view().getKeyboard().getKeys()) {
            if (codeOrLabel.equals(key.codes[0]) || codeOrLabel.equals(String.valueOf(key.label))) return key;
        }
        throw new AssertionError("no key " + codeOrLabel + " on " + shown());
    }

    void touch(Keyboard.Key key, int action) {
        float x = key.x + key.width / 2f + view().getPaddingLeft(), y = key.y + key.height / 2f + view().getPaddingTop();
        long now = SystemClock.uptimeMillis();
        view().onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Touches the key, found by its code or its label, on the keyboard view as a finger would. */
    void tap(Object... keys) {
        for (Object codeOrLabel : keys) {
            Keyboard.Key key = key(codeOrLabel);
            touch(key, MotionEvent.ACTION_DOWN);
            touch(key, MotionEvent.ACTION_UP);
            idle();
        }
    }

    String text() {
        return field.getText().toString();
    }

    boolean composing() {
        return BaseInputConnection.getComposingSpanStart(field.getText()) >= 0;
    }

    List<String> strip() {
        return find(CandidateView.class).getSuggestions();
    }

    /** A hardware key press: the keyboard sees it first, as Android's input dispatch does, then the field. */
    void hardware(int keyCode, int meta) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(now, now, action, keyCode, 0, meta);
            if (!event.dispatch(service, service.getKeyDispatcherState(), service)) field.dispatchKeyEvent(event);
        }
        idle();
    }

    int background() {
        return shadowOf(view().getBackground()).getCreatedFromResId();
    }

    void english() {
        prefs.edit().putInt("INPUT_LANGUAGE", 1).commit();
    }

    @Test
    public void startShowsSavedLanguageAndTypesTouchedKeys() {
        prefs.edit().putInt("theme", 3).commit();
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        assertTrue(service.isInputViewShown());
        assertEquals("ض", shown());
        assertEquals(R.drawable.keyboard_bg1, background());
        tap("ب", "ي");
        assertEquals("بي", text());
    }

    @Test
    public void numberAndTextFieldsOpenOnTheirChosenLayout() {
        start(EditorInfo.TYPE_CLASS_NUMBER, 0);
        assertEquals("1", shown());
        tap("4", "2");
        assertEquals("42", text());
        focus(field(EditorInfo.TYPE_CLASS_TEXT, 0));
        tap(-15);
        focus(field(EditorInfo.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH));
        assertEquals("q", shown());
        assertEquals("Search", String.valueOf(key(10).label));
    }
}
