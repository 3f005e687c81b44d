package com.master.arabicenglishkeyboard.arabickeyboardtyping.arabiclanguagekeypad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void startShowsSavedLanguageThemeAndStrip() {
        prefs.edit().putInt("theme", 3).commit();
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        assertTrue(service.isInputViewShown());
        assertEquals("ض", shown());
        assertEquals(R.drawable.keyboard_bg1, background());
        tap("ب", "ي");
        assertEquals("بي", text());
        assertTrue(find(CandidateView.class).isShown());
        assertTrue(strip().contains("بيت"));
    }

    @Test
    public void arabicWordsComposeAndCommitAtSeparators() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        tap("ب", "ي", "ت", 32, "ف", "ي", "،");
        assertEquals("بيت في،", text());
        assertFalse(composing());
    }

    @Test
    public void englishShiftCapsAndSentenceCapitals() {
        english();
        start(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_CAP_SENTENCES, 0);
        assertEquals("q", shown());
        tap(-11, "H", "I", -12, 32, -1, "O");
        assertEquals("q", shown());
        tap("k", ".", 32, "s");
        assertEquals("HI Ok. S", text());
    }

    @Test
    public void predictionSuggestsAndCommits() {
        english();
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        tap(-11, "W", -12, "o");
        assertEquals("Word", strip().get(0));
        CandidateView candidates = find(CandidateView.class);
        long now = SystemClock.uptimeMillis();
        candidates.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        tap("w", "o", 32, "w", "o", -200, "(", -15);
        assertEquals("Word wo wo(", text());
        prefs.edit().putBoolean("prefAutoComplate", true).commit();
        tap("w", "o", 32, "g", "o");
        assertEquals("Word wo wo(word go", text());
        // Android reports the cursor moved to the field's start.
        service.onUpdateSelection(18, 18, 0, 0, 16, 18);
        assertFalse(composing());
        assertTrue(strip().isEmpty());
    }

    @Test
    public void deleteShrinksWordElseSendsDel() {
        english();
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        tap("a", "b", "c", -5);
        assertEquals("ab", text());
        service.swipeLeft();
        tap(-5);
        assertEquals("", text());
        tap("a", 32, -5, "b", "c");
        assertEquals("abc", text());
        hardware(KeyEvent.KEYCODE_DEL, 0);
        assertEquals("ab", text());
    }

    /** Taps each code and checks the layout it reaches by that layout's first key. */
    void press(Object... codesAndLayouts) {
        for (int i = 0; i < codesAndLayouts.length; i += 2) {
            tap(codesAndLayouts[i]);
            assertEquals("after " + codesAndLayouts[i], codesAndLayouts[i + 1], shown());
        }
    }

    @Test
    public void layoutSwitchesGoAndComeBack() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        press(-100, "أ", -100, "ض", -2, "١", -100, "«", -100, ":-)", -100, "١", -2, "ض",
                -301, "ا", -100, "أ", -100, "ض", -15, "q");
        assertEquals(1, prefs.getInt("INPUT_LANGUAGE", 0));
        press(-200, "1", -1, "~", -1, ":-)", -1, "1", -14, "ض");
        assertEquals(0, prefs.getInt("INPUT_LANGUAGE", 1));
        press(-300, "😀", -15, "q", -402, "ا", -14, "ض");
        focus(field(EditorInfo.TYPE_CLASS_PHONE, 0));
        assertEquals("1", shown());
        focus(field(EditorInfo.TYPE_CLASS_DATETIME, 0));
        assertEquals("1", shown());
    }

    @Test
    public void emojiSmileysAndEmojiPopup() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        tap(-300, 0x1F600, 0x1F602, -14, -2, -100, -100, ":-)", ";-)", -14);
        assertEquals("😀😂:-);-)", text());
        tap(-999);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        GridView grid = find(popup.getContentView(), GridView.class);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 3, 3);
        assertEquals("😀😂:-);-)😁😃", text());
        find(popup.getContentView(), Button.class).performClick();
        idle();
        assertEquals("😀😂:-);-)😁", text());
    }

    @Test
    public void themesCycleWrapAndPersist() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        int[] order = {R.drawable.bg22, R.drawable.keyboard_bg, R.drawable.keyboard_bg1, R.drawable.keyboard_bg2,
                R.drawable.keyboard_bg3, R.drawable.keyboard_bg4, R.drawable.keyboard_bg5, R.drawable.keyboard_bg6,
                R.drawable.bg11, R.drawable.bg22};
        for (int i = 0; i < order.length; i++) {
            tap(-17);
            assertEquals(order[i], background());
            assertEquals((i + 1) % 9, prefs.getInt("theme", -1));
        }
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        assertEquals(R.drawable.bg22, background());
    }

    @Test
    public void settingsOpenAndApplyAtOnce() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        tap(-16);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreferenceActivity_cityskylap.class.getName(), intent.getComponent().getClassName());
        PreferenceActivity settings = Robolectric.buildActivity(PreferenceActivity_cityskylap.class, intent).setup().get();
        for (String key : new String[] {"prefVibrate", "prefSound", "prefKeyPreview", "prefAutoComplate"}) {
            assertTrue(key, settings.findPreference(key) instanceof SwitchPreference);
        }
        ((SwitchPreference) settings.findPreference("prefPrediction")).setChecked(false);
        tap("ب", "ي");
        assertEquals("بي", text());
        assertFalse(composing());
    }

    @Test
    public void hideCommitsWordAndHidesWindow() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        tap("ب", "ي", -3);
        idle();
        assertEquals("بين", text());
        assertFalse(composing());
        assertFalse(service.isInputViewShown());
    }

    @Test
    public void enterIsAKeyEventLabelledByAction() {
        english();
        start(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE, 0);
        tap("x", 10, "y");
        assertEquals("x\ny", text());
        EditText send = field(EditorInfo.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEND);
        final KeyEvent[] action = new KeyEvent[1];
        send.setOnEditorActionListener((v, id, event) -> (action[0] = event) != null);
        focus(send);
        assertEquals("Send", String.valueOf(key(10).label));
        tap(10);
        assertEquals(KeyEvent.KEYCODE_ENTER, action[0].getKeyCode());
    }

    @Test
    public void hardwareKeys() {
        english();
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        hardware(KeyEvent.KEYCODE_H, 0);
        hardware(KeyEvent.KEYCODE_E, 0);
        assertEquals("he", text());
        assertTrue(composing());
        assertEquals("he", strip().get(0));
        hardware(KeyEvent.KEYCODE_DEL, 0);
        hardware(KeyEvent.KEYCODE_GRAVE, 0);
        hardware(KeyEvent.KEYCODE_A, 0);
        assertEquals("hà", text());
        hardware(KeyEvent.KEYCODE_SPACE, 0);
        hardware(KeyEvent.KEYCODE_SPACE, KeyEvent.META_ALT_ON);
        assertEquals("hà android", text());
        hardware(KeyEvent.KEYCODE_BACK, 0);
        idle();
        assertFalse(service.isInputViewShown());
    }

    @Test
    @Config(qualifiers = "land")
    public void applicationCompletionsInFullscreen() {
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        AutoCompleteTextView box = new AutoCompleteTextView(activity());
        box.setAdapter(new ArrayAdapter<String>(box.getContext(), android.R.layout.simple_list_item_1,
                new String[] {"apple", "apricot"}));
        focus(box);
        assertTrue(service.isFullscreenMode());
        box.setText("ap");
        box.showDropDown();
        service.onDisplayCompletions(new CompletionInfo[] {new CompletionInfo(0, 0, "apple"), new CompletionInfo(1, 1, "apricot")});
        assertEquals(List.of("apple", "apricot"), strip());
        service.pickSuggestion(1);
        assertEquals("apricot", text());
        box.showDropDown();
        service.onDisplayCompletions(new CompletionInfo[] {new CompletionInfo(0, 0, "apple"), new CompletionInfo(1, 1, "apricot")});
        service.swipeRight();
        assertEquals("apple", text());
    }

    @Test
    public void clickVibrationAndPreview() {
        prefs.edit().putBoolean("prefSound", true).putBoolean("prefVibrate", true).commit();
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        ClickCountingAudioManager.clicks = 0;
        tap("ب", "ت");
        assertEquals(2, ClickCountingAudioManager.clicks);
        assertEquals(15, shadowOf((Vibrator) service.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        touch(key("ب"), MotionEvent.ACTION_DOWN);
        assertTrue(view().isPreviewEnabled());
        touch(key("ب"), MotionEvent.ACTION_UP);
        assertFalse(view().isPreviewEnabled());
        touch(key(32), MotionEvent.ACTION_DOWN);
        assertFalse(view().isPreviewEnabled());
    }

    @Test
    public void numberAndTextFieldsOpenOnTheirChosenLayout() {
        start(EditorInfo.TYPE_CLASS_NUMBER, 0);
        assertEquals("1", shown());
        tap("4", "2");
        assertEquals("42", text());
        assertFalse(composing());
        focus(field(EditorInfo.TYPE_CLASS_TEXT, 0));
        tap(-15);
        focus(field(EditorInfo.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH));
        assertEquals("q", shown());
        assertEquals("Search", String.valueOf(key(10).label));
    }

    @Test
    public void separatorsSpecialCommitThroughPredictionOthersAsKeys() {
        english();
        start(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE, 0);
        tap("h", "i", ",", "z", "z", -200, "(", -15, "x", 10);
        assertEquals("hi,zz(x\n", text());
        assertFalse(composing());
    }

    @Test
    public void predictionOffForPasswordAndEmailFields() {
        english();
        start(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD, 0);
        for (int variation : new int[] {EditorInfo.TYPE_TEXT_VARIATION_PASSWORD, EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS}) {
            focus(field(EditorInfo.TYPE_CLASS_TEXT | variation, 0));
            tap(-14, -15, "h", "e");
            assertEquals("he", text());
            assertFalse(composing());
            assertTrue(strip().isEmpty());
        }
    }

    @Test
    public void suggestionIndexPastTheListCommitsTheTypedWord() {
        english();
        start(EditorInfo.TYPE_CLASS_TEXT, 0);
        tap("w", "o");
        service.pickSuggestion(99);
        assertEquals("wo", text());
        assertFalse(composing());
    }
}
