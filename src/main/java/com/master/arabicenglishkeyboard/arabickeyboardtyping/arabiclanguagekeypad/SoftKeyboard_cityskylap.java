/*
 * Runs an on-screen input method that types Arabic and English through several keyboard layouts,
 * symbol pages and an emoji popup, and suggests words while one is being typed. Soft-key presses
 * arrive in onKey, which either switches the shown layout or passes the character to
 * handleCharacter. When prediction is on, letters and digits collect in composingWord, are shown
 * in the editor as composing text, and are committed when a separator, a suggestion pick, an emoji
 * or a cursor move ends the word. onStartInput picks the layout and the prediction mode for each
 * new field, and onStartInputView then shows that layout. Sound, vibration, key preview,
 * auto-complete, theme and the last language live in the default shared preferences and are reread
 * when they change.
 */
package com.master.arabicenglishkeyboard.arabickeyboardtyping.arabiclanguagekeypad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

import com.master.arabicenglishkeyboard.arabickeyboardtyping.R;

import github.ankushsachdeva.emojicon.EmojiconGridView;
import github.ankushsachdeva.emojicon.EmojiconsPopup;
import github.ankushsachdeva.emojicon.emoji.Emojicon;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class SoftKeyboard_cityskylap extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Action keys use negative codes, so they can never equal a character code point that onKey
     * hands to handleCharacter. A key in a layout triggers one of these actions only when it
     * carries the same value.
     */
    private static final int KEYCODE_ENG_LANG_CHANGE = -1;
    private static final int KEYCODE_ARA_LANG_CHANGE = -2;
    private static final int KEYCODE_ENG_UPR_LANG_CHANGE = -11;
    private static final int KEYCODE_ENG_LOWER_LANG_CHANGE = -12;
    private static final int KEYCODE_CHANGE_TO_ARA = -14;
    private static final int KEYCODE_CHANGE_TO_ENGLISH = -15;
    private static final int KEYCODE_OPTIONS = -16;
    private static final int KEYCODE_THEME = -17;
    private static final int KEYCODE_ALT_LANG_CHANGE = -100;
    private static final int KEYCODE_SYMBOL_LANG_CHANGE = -200;
    private static final int KEYCODE_EMOJI = -300;
    private static final int KEYCODE_ARA_ASCENDING_KEYBOARD = -301;
    private static final int KEYCODE_ENG_ASCENDING_PRESSED = -402;
    private static final int KEYCODE_EMOJI_OPEN = -999;

    /**
     * Stays null until onCreateInputView inflates it. Several switch methods check for null first,
     * but switchToEnglishLower, switchToEnglishUpper, restoreKeyboard, onPress and onRelease
     * assume it is set.
     */
    private LatinKeyboardView_cityskylap keyboardView;
    /**
     * All layouts are built together in onInitializeInterface. The switch methods compare the
     * shown keyboard against these fields by identity, so each page must be the very object stored
     * here.
     */
    private LatinKeyboard arabicKeyboard;
    private LatinKeyboard arabicShiftKeyboard;
    private LatinKeyboard englishKeyboard;
    private LatinKeyboard englishCapsKeyboard;
    private LatinKeyboard englishShiftKeyboard;
    private LatinKeyboard symbolsUrKeyboard;
    private LatinKeyboard symbolsUr2Keyboard;
    private LatinKeyboard symbolsEnglishKeyboard;
    private LatinKeyboard symbolsEnglish2Keyboard;
    private LatinKeyboard emojiKeyboard;
    private LatinKeyboard smileyKeyboard;
    private LatinKeyboard ascendingKeyboard;
    /**
     * The layout chosen by onStartInput for the current field and shown by onStartInputView;
     * onFinishInput sets it back to arabicKeyboard.
     */
    private LatinKeyboard currentKeyboard;
    /**
     * Created in onCreateInputView with the keyboard's height, and shown by the KEYCODE_EMOJI_OPEN
     * key.
     */
    EmojiconsPopup emojiPanel;
    private Vibrator vibrator;
    private boolean soundEnabled;
    private boolean vibrateEnabled;
    private boolean autoCompleteEnabled;

    /**
     * The word being typed. updateComposingSuggestions mirrors it into the editor as composing
     * text, and it is emptied after every commit, at the start and end of each field, and when the
     * cursor leaves the end of the composing span.
     */
    private StringBuilder composingWord = new StringBuilder();
    private Dictionary dictionary;
    /**
     * Read as the fallback list by commitSuggestionAt when there is no candidate strip, and by
     * updateSuggestions.
     */
    private List<String> suggestions;
    private String[][] wordChoices;
    private boolean predictionEnabled;
    /**
     * Loaded from string resources in onCreate. isWordSeparator tests whether one character occurs
     * anywhere in it, and specialSeparators narrows those to the ones that take the prediction
     * path.
     */
    private String wordSeparators;
    private String specialSeparators;
    /**
     * True only when the field asks for auto-complete and the input method runs fullscreen. In
     * that mode the editor's own completions fill the strip and are committed by pickSuggestion
     * instead of dictionary words.
     */
    private boolean fullscreenCompletionMode;
    private CandidateView candidateView;
    /**
     * The last array given to onDisplayCompletions; pickSuggestion uses the strip index as an
     * index into it.
     */
    private CompletionInfo[] completions;
    private static final List<String> commonWords = new ArrayList<String>();
    /**
     * Set while the shifted Arabic layer was reached through toggleKeyboardLayer. The next
     * character key in onKey switches back to arabicKeyboard, so the shifted layer lasts for one
     * character.
     */
    private boolean altKeyboardActive = false;

    /**
     * Packed meta-key state kept by MetaKeyKeyListener for hardware keys. It is updated on key
     * down and key up while prediction is on, and cleared when a field starts without restarting.
     */
    private long metaState;
    /**
     * Records whether the last hardware character was a dead accent, so the next character can
     * combine with it.
     */
    private boolean deadKeyPending;
    private boolean capsLock;
    /**
     * Whether the English keyboard counts as shifted. onKey reads it to decide whether an
     * upper-case letter should drop back to the lower-case layout.
     */
    private boolean shiftActive;
    /**
     * Display width used for the last layout build; onInitializeInterface skips rebuilding while
     * it is unchanged.
     */
    private int maxWidth;
    /**
     * Index into themeBackgrounds, kept from 0 to 8 by cycleTheme and saved under "theme".
     */
    private int theme = 0;
    private boolean keyPreviewEnabled;
    /**
     * 0 selects the Arabic layout and any other value selects English. It is saved under
     * "INPUT_LANGUAGE" by saveInputLanguage and reread for every field.
     */
    private int inputLanguage = 0;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    Drawable keyboardBackground;
    /**
     * Nine backgrounds, so the valid theme indices are 0 to 8, the same range cycleTheme wraps
     * within.
     */
    private int[] themeBackgrounds = {
            R.drawable.bg11, R.drawable.bg22,
            R.drawable.keyboard_bg, R.drawable.keyboard_bg1, R.drawable.keyboard_bg2,
            R.drawable.keyboard_bg3, R.drawable.keyboard_bg4, R.drawable.keyboard_bg5, R.drawable.keyboard_bg6};

    /**
     * Plays the system key click at half volume; the character pressed does not change the sound.
     */
    private void playKeySound(char primaryCode) {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        am.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
    }

    /**
     * Gives feedback first, then upper-cases the code while the view is shifted, so 'a' (97)
     * becomes 'A' (65). With prediction on, a letter or digit extends composingWord and refreshes
     * the suggestions, while any other character first commits the word and then itself. Without
     * prediction, every character is committed at once. The shift state is recomputed at the end
     * because the editor's caps mode depends on the text just entered.
     */
    private void handleCharacter(int primaryCode, int[] keyCodes) {
        if (vibrateEnabled) vibrate((char) primaryCode);
        if (soundEnabled) playKeySound((char) primaryCode);
        // Only the soft keyboard's shift applies here. Hardware characters reach this method
        // through handleUnicodeKey with their case already set.
        if (isInputViewShown() && keyboardView.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);
        }

        if (predictionEnabled) {
            if (isWordChar(primaryCode)) {
                composingWord.append((char) primaryCode);
                updateComposingSuggestions();
            } else {
                // Committing the word first makes a character such as '-' land after the word in
                // the text, not before it.
                commitWordAtSeparator(getCurrentInputConnection());
                commitCodePoint(primaryCode);
            }
        } else {
            commitCodePoint(primaryCode);
        }
        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * Both default to off until the user turns them on.
     */
    private void readVibrateSoundPrefs(SharedPreferences pref) {
        vibrateEnabled = pref.getBoolean("prefVibrate", false);
        soundEnabled = pref.getBoolean("prefSound", false);
    }

    private void readKeyPreviewPref(SharedPreferences pref) {
        // Key preview defaults to on; onPress reads it on every press.
        keyPreviewEnabled = pref.getBoolean("prefKeyPreview", true);
    }

    private void readAutoCompletePref(SharedPreferences pref) {
        autoCompleteEnabled = pref.getBoolean("prefAutoComplate", false);
    }

    /**
     * Acts only while the plain English layout is shown; every other layout keeps its own shift
     * state. The editor's caps mode at the cursor is requested for the field's input type, and a
     * nonzero result, such as at the start of a sentence, turns shift on.
     */
    private void updateShiftState(EditorInfo attr) {
        final LatinKeyboardView_cityskylap inputView = keyboardView;
        if (attr == null || inputView == null || englishKeyboard != inputView.getKeyboard()) {
            return;
        }

        int caps = 0;
        final EditorInfo ei = getCurrentInputEditorInfo();
        // A TYPE_NULL field has no editable text to ask about, so caps stays 0 and shift goes off
        // unless capsLock is set.
        if (ei != null && ei.inputType != InputType.TYPE_NULL) {
            caps = getCurrentInputConnection().getCursorCapsMode(attr.inputType);
        }
        shiftActive = capsLock || caps != 0;
        inputView.setShifted(shiftActive);
    }

    /**
     * Commits suggestion 0, which is the top suggestion or, when there is no list, the word
     * exactly as typed.
     */
    private void commitTypedWord(InputConnection ic) {
        commitSuggestionAt(ic, 0);
    }

    /**
     * A separator ends the composing word: the top suggestion goes in with auto-complete, the word
     * as typed without it.
     */
    private void commitWordAtSeparator(InputConnection ic) {
        if (autoCompleteEnabled) {
            commitTypedWord(ic);
        } else {
            // Committing the composing text replaces the composing span with the same characters
            // as plain text, so nothing is duplicated.
            ic.commitText(composingWord, 1);
            composingWord.setLength(0);
            updateSuggestions();
        }
    }

    // "ADD_SPACE" when a picked suggestion should be followed by a space
    private String commitMode = "";

    /**
     * Does nothing when no word is being composed. The list comes from the candidate strip when it
     * exists, since that is the list the user sees, otherwise from the suggestions field. If the
     * list has more than index entries, that entry replaces the typed word; otherwise the word
     * goes in as typed. For example, with "hel" typed and the strip showing ["hello", "help"],
     * index 1 commits "help". The word and the strip are then cleared.
     */
    private void commitSuggestionAt(InputConnection ic, int index) {
        if (composingWord.length() > 0) {

            List<String> sug = null;
            if (candidateView != null) {
                sug = candidateView.getSuggestions();
            } else {
                sug = suggestions;
            }

            String word = composingWord.toString();
            if (sug != null && sug.size() > index) {
                word = sug.get(index);
                // pickSuggestion sets this mode before calling here, and it is cleared after use
                // so that a later separator commit does not add a space.
                if (commitMode == "ADD_SPACE") {
                    word = word + " ";
                    ic.commitText(word, 1);
                    commitMode = "";
                } else {
                    ic.commitText(word, 1);
                }
            } else {
                ic.commitText(word, 1);
            }

            composingWord.setLength(0);
            updateSuggestions();
        }
    }

    /**
     * Hardware key path. The press is first folded into metaState, the character is then read with
     * the current Shift and Alt state, and one-shot meta keys are released afterwards. It returns
     * false when the key yields no character or there is no input connection, so onKeyDown passes
     * the key on to the framework.
     */
    private boolean handleUnicodeKey(int keyCode, KeyEvent event) {
        metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event);
        int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
        metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);

        InputConnection ic = getCurrentInputConnection();
        if (c == 0 || ic == null)
            return false;
        // A dead key reports its accent with the COMBINING_ACCENT bit set; masking removes the bit
        // and leaves the accent character itself.
        boolean dead = (c & KeyCharacterMap.COMBINING_ACCENT) != 0;
        if (dead) {
            c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
        }
        // If the last composing char came from a dead key and combines with this one (getDeadChar
        // is nonzero), it is replaced by the combined one instead of both being kept.
        if (composingWord.length() > 0 && deadKeyPending) {
            char accent = composingWord.charAt(composingWord.length() - 1);
            int composed = KeyEvent.getDeadChar(accent, c);
            if (composed != 0) {
                c = composed;
                composingWord.setLength(composingWord.length() - 1);
            }
        }
        // Only the character right after an accent tries to combine, because this flag is
        // overwritten on every key.
        deadKeyPending = dead;
        // The character is fed to onKey as if it came from the soft keyboard, so the separator and
        // prediction rules apply to it too.
        onKey(c, null);
        return true;
    }

    /**
     * Letters in every script count, Arabic ones included, so punctuation, symbols and spaces are
     * what end a word.
     */
    private boolean isWordChar(int primaryCode) {
        return (Character.isLetter(primaryCode) || Character.isDigit(primaryCode));
    }

    /**
     * Character.toChars turns a code point above U+FFFF into a surrogate pair, so characters
     * outside the basic plane are inserted whole.
     */
    private void commitCodePoint(int codePoint) {
        getCurrentInputConnection().commitText(String.valueOf(Character.toChars(codePoint)), 1);
    }

    /**
     * A key-down and a key-up event are both sent so the editor sees one complete press.
     */
    private void sendKeyPress(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(
                new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    /**
     * Commits the code as one char of text instead of sending a key event.
     */
    private void sendSpecialKey(int code) {
        getCurrentInputConnection().commitText(String.valueOf((char) code),
                1);

    }

    /**
     * The composing word is committed before the window hides, so the typed text stays in the
     * editor when the view closes.
     */
    private void hideKeyboard() {
        commitTypedWord(getCurrentInputConnection());
        requestHideSelf(0);
        keyboardView.closing();
    }

    /**
     * Digits are sent as key events: '7' (55) minus '0' (48) gives 7, and KEYCODE_0 + 7 is
     * KEYCODE_7. A newline becomes an Enter key press, and every other separator is committed as
     * text.
     */
    private void commitKey(int primaryCode) {
        if (primaryCode >= '0' && primaryCode <= '9') {
            sendKeyPress(primaryCode - '0' + KeyEvent.KEYCODE_0);
        } else if (primaryCode == '\n') {
            sendKeyPress(KeyEvent.KEYCODE_ENTER);
        } else {
            sendSpecialKey(primaryCode);
        }
    }

    /**
     * Longer than one char: drops the last char and refreshes the composing text, so "ab" becomes
     * "a". Exactly one char: the composing span is cleared. Empty: a DEL key goes to the editor
     * and removes text before the cursor.
     */
    private void handleDelete() {
        final int length = composingWord.length();
        if (length > 1) {
            composingWord.delete(length - 1, length);
            updateComposingSuggestions();
        } else if (length > 0) {
            composingWord.setLength(0);
            // Committing an empty string replaces the one-char composing span with nothing.
            getCurrentInputConnection().commitText("", 0);
            updateSuggestions();
        } else {
            sendKeyPress(KeyEvent.KEYCODE_DEL);
        }
        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * The Arabic layer toggles between arabicKeyboard and arabicShiftKeyboard. The Arabic symbol
     * pages rotate symbolsUr, symbolsUr2, smiley and back to symbolsUr, the emoji page stays put,
     * and the ascending page goes to the shifted Arabic layer. Any other layout is left as it is.
     */
    private void toggleKeyboardLayer() {
        if (keyboardView == null) return;
        Keyboard active = keyboardView.getKeyboard();
        if (active == arabicKeyboard) {
            keyboardView.setKeyboard(arabicShiftKeyboard);
            altKeyboardActive = true;
        } else if (active == arabicShiftKeyboard) {
            keyboardView.setKeyboard(arabicKeyboard);
            altKeyboardActive = false;
        } else if (active == symbolsUrKeyboard) {
            keyboardView.setKeyboard(symbolsUr2Keyboard);
        } else if (active == symbolsUr2Keyboard) {
            keyboardView.setKeyboard(smileyKeyboard);
        } else if (active == smileyKeyboard) {
            keyboardView.setKeyboard(symbolsUrKeyboard);
        } else if (active == emojiKeyboard) {
            keyboardView.setKeyboard(emojiKeyboard);
        } else if (active == ascendingKeyboard) {
            keyboardView.setKeyboard(arabicShiftKeyboard);
            altKeyboardActive = false;
        }
    }

    /**
     * theme must lie between 0 and 8, because only OutOfMemoryError is caught and a larger index
     * would throw. setBackground exists from API 16, and older versions use setBackgroundDrawable.
     */
    private void applyTheme(int theme) {
        try {
            keyboardBackground = getResources().getDrawable(themeBackgrounds[theme]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                keyboardView.setBackground(keyboardBackground);
            } else {
                keyboardView.setBackgroundDrawable(keyboardBackground);
            }
        } catch (OutOfMemoryError e) {
            // keep the current background
        }
    }

    /**
     * Saving language 0 makes restoreKeyboard and later fields start in Arabic.
     */
    private void switchToArabic() {
        if (keyboardView == null) return;
        keyboardView.setKeyboard(arabicKeyboard);
        saveInputLanguage(0);
    }

    /**
     * Saving language 1 makes restoreKeyboard and later fields start in English.
     */
    private void switchToEnglish() {
        if (keyboardView == null) return;
        keyboardView.setKeyboard(englishKeyboard);
        saveInputLanguage(1);
    }

    /**
     * Clearing shiftActive stops onKey from calling this again for each upper-case letter until
     * shift is pressed again.
     */
    private void switchToEnglishLower() {
        keyboardView.setKeyboard(englishKeyboard);
        shiftActive = false;
    }

    /**
     * Marking shift as active lets upper-case letters from this layout go through without onKey
     * switching back to the lower-case layout.
     */
    private void switchToEnglishUpper() {
        keyboardView.setKeyboard(englishShiftKeyboard);
        shiftActive = true;
    }

    private void switchToSymbolsEnglish() {
        if (keyboardView == null) return;
        keyboardView.setKeyboard(symbolsEnglishKeyboard);
    }

    /**
     * From either Arabic symbol page this returns to arabicKeyboard, and from any other layout,
     * English ones included, it opens the first Arabic symbol page unshifted.
     */
    private void toggleArabicSymbols() {
        if (keyboardView == null) return;
        LatinKeyboard currentPage = keyboardView.getKeyboard();
        Keyboard toDisplay = arabicKeyboard;
        if (currentPage == symbolsUrKeyboard
                || currentPage == symbolsUr2Keyboard) {
            toDisplay = arabicKeyboard;
        } else {
            toDisplay = symbolsUrKeyboard;
        }

        if (toDisplay == symbolsUrKeyboard) {
            symbolsUrKeyboard.setShifted(false);
        }
        keyboardView.setKeyboard(toDisplay);
    }

    /**
     * englishKeyboard goes to englishCapsKeyboard, and the English symbol pages rotate symbols,
     * symbols 2, smiley and back. The emoji and ascending pages stay put, and englishCapsKeyboard
     * itself is left unchanged.
     */
    private void cycleEnglishLayout() {
        if (keyboardView == null) return;
        Keyboard page = keyboardView.getKeyboard();
        if (page == englishKeyboard) {
            keyboardView.setKeyboard(englishCapsKeyboard);
            shiftActive = false;
        } else if (page == symbolsEnglishKeyboard) {
            keyboardView.setKeyboard(symbolsEnglish2Keyboard);
        } else if (page == symbolsEnglish2Keyboard) {
            keyboardView.setKeyboard(smileyKeyboard);
        } else if (page == smileyKeyboard) {
            keyboardView.setKeyboard(symbolsEnglishKeyboard);
        } else if (page == emojiKeyboard) {
            keyboardView.setKeyboard(emojiKeyboard);
        } else if (page == ascendingKeyboard) {
            keyboardView.setKeyboard(ascendingKeyboard);
        }
    }

    private void resetToArabic() {
        keyboardView.setKeyboard(arabicKeyboard);
        altKeyboardActive = false;
    }

    /**
     * Shows the layout for the saved language; onCreateInputView calls it before sizing the emoji
     * panel from the shown keyboard.
     */
    private void restoreKeyboard() {
        if (inputLanguage == 0) {
            keyboardView.setKeyboard(arabicKeyboard);
        } else {
            keyboardView.setKeyboard(englishKeyboard);
        }
    }

    private void openSettings() {
        // A service has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is needed to start
        // the settings screen.
        Intent intent = new Intent(this, PreferenceActivity_cityskylap.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Steps the theme forward and wraps from 8 back to 0, so 8 becomes 0 and 3 becomes 4. commit
     * writes the value at once, and the preference listener then fires, though it does not reread
     * the theme.
     */
    private void cycleTheme() {
        prefsEditor = prefs.edit();
        if (theme < 8) {
            theme = theme + 1;
            applyTheme(theme);
            prefsEditor.putInt("theme", theme);
        } else {
            theme = 0;
            prefsEditor.putInt("theme", theme);
            applyTheme(theme);
        }
        prefsEditor.commit();
    }

    /**
     * Skipped in fullscreen completion mode so the editor's completions stay in the strip. With a
     * word, the strip shows the suggestions list, or the word alone when there is no list; without
     * one, the strip is cleared.
     */
    private void updateSuggestions() {
        if (!fullscreenCompletionMode) {
            if (composingWord.length() > 0) {
                List<String> shown = new ArrayList<String>();

                if (suggestions != null && suggestions.size() > 0) {
                    for (int i = 0; i < suggestions.size(); i++) {
                        shown.add(suggestions.get(i));
                    }
                } else {
                    shown.add(composingWord.toString());
                }
                showSuggestions(shown, wordChoices, true, true);
            } else {
                showSuggestions(null, null, false, false);
            }
        }
    }

    /**
     * Shows the word as composing text, then asks the dictionary using the lower-cased word. Each
     * result is passed through WordFormatter.format together with the word as typed before it is
     * shown. This needs the dictionary loaded in onCreate and an active input connection.
     */
    private void updateComposingSuggestions() {
        getCurrentInputConnection().setComposingText(composingWord, 1);
        String prefix = composingWord.toString().toLowerCase();
        List<String> suggestionList = dictionary.suggest(prefix);
        for (int i = 0; i < suggestionList.size(); i++)
             suggestionList.set(i, WordFormatter.format(composingWord.toString(), suggestionList.get(i)));
        showSuggestions(suggestionList, null, true, true);

    }

    @Override
    public void onComputeInsets(InputMethodService.Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            // Outside fullscreen, the content inset is moved to the visible top, so the
            // application lays its content out above the whole visible input area.
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The composing word is committed before the framework handles the change, so the text is
        // kept as plain text.
        final InputConnection ic = getCurrentInputConnection();
        if (composingWord.length() > 0 && ic != null) {
            ic.commitText(composingWord, 1);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Registers this service as the preference listener, reads the saved theme and language, loads
     * the separator strings, and loads the dictionary from a raw resource, all before any view or
     * field is started.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        theme = prefs.getInt("theme", 0);
        inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);
        wordSeparators = getResources().getString(R.string.word_separators);
        specialSeparators = getResources().getString(R.string.special_separators);
        InputStream is = getResources().openRawResource(R.raw.dict);
        dictionary = Dictionary.load(is);

        commonWords.add("the");
        commonWords.add("of");

        commonWords.add("and");
        commonWords.add("to");
        commonWords.add("in");

        commonWords.add("for");
        commonWords.add("is");
        commonWords.add("on");

        commonWords.add("that");
        commonWords.add("by");
        commonWords.add("with");

        commonWords.add("this");
        commonWords.add("i");
    }

    /**
     * Inflates a layout, puts a new CandidateView into its words bar with this service attached,
     * and returns that bar as the candidates view. The bar takes the full width and wraps its
     * height.
     */
    @Override
    public View onCreateCandidatesView() {
        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.mylayout_cityskylap, null);
        LinearLayout wordsBar = layout.findViewById(R.id.wordsbar);
        candidateView = new CandidateView(this);
        candidateView.setService(this);
        setCandidatesViewShown(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = .5f;
        wordsBar.setLayoutParams(params);
        wordsBar.addView(candidateView);
        return wordsBar;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateInputView() {
        // The order matters: the layout must be shown by restoreKeyboard before the emoji panel
        // reads its height, and the framework builds the layouts in onInitializeInterface before
        // it creates this view.
        keyboardView = (LatinKeyboardView_cityskylap) getLayoutInflater().inflate(R.layout.input_cityskylap, null);
        theme = prefs.getInt("theme", 0);
        applyTheme(theme);
        keyboardView.setOnKeyboardActionListener(this);
        readVibrateSoundPrefs(prefs);
        readKeyPreviewPref(prefs);
        readAutoCompletePref(prefs);
        restoreKeyboard();
        setCandidatesView(onCreateCandidatesView());
        // The framework sized the strip's area before the strip existed; switching the extract
        // view off and on makes it apply the strip's visibility to that area.
        setExtractViewShown(false);
        setExtractViewShown(true);
        // Preview starts off; onPress turns it on per key when the setting allows.
        keyboardView.setPreviewEnabled(false);
        emojiPanel = new EmojiconsPopup(keyboardView, this);
        emojiPanel.setSizeForSoftKeyboard();
        // The panel is as tall as the keyboard being shown.
        emojiPanel.setSize(LinearLayout.LayoutParams.MATCH_PARENT, keyboardView.getKeyboard().getHeight());
        return keyboardView;
    }

    public void acceptFirstCompletion() {
        pickSuggestion(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only used in fullscreen completion mode. A null array clears the strip, and null entries are
     * left out of the displayed list.
     */
    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        if (fullscreenCompletionMode) {
            this.completions = completions;
            if (completions == null) {
                showSuggestions(null, null, false, false);
                return;
            }
            List<String> stringList = new ArrayList<String>();
            for (int i = 0; i < completions.length; i++) {
                CompletionInfo ci = completions[i];
                if (ci != null)
                    stringList.add(ci.getText().toString());
            }
            showSuggestions(stringList, null, true, true);
        }
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        // Clearing the word and the strip here means no suggestion from one field carries over to
        // the next.
        composingWord.setLength(0);
        updateSuggestions();
        setCandidatesViewShown(false);
        currentKeyboard = arabicKeyboard;
        if (keyboardView != null) {
            keyboardView.closing();
        }
    }

    /**
     * The first call always builds the layouts. Because the check is skipped while arabicKeyboard
     * is null, maxWidth stays 0 after that first call, so the next call with a nonzero width
     * rebuilds once and records it. After that, rebuilding happens only when the width changes,
     * since key sizes depend on it.
     */
    @Override
    public void onInitializeInterface() {

        if (arabicKeyboard != null) {
            int displayWidth = getMaxWidth();
            if (displayWidth == maxWidth) return;
            maxWidth = displayWidth;
        }

        arabicKeyboard = new LatinKeyboard(this, R.xml.qwerty_ur);
        arabicShiftKeyboard = new LatinKeyboard(this, R.xml.qwerty_ur_c);

        symbolsUrKeyboard = new LatinKeyboard(this, R.xml.symbols_ur);
        symbolsUr2Keyboard = new LatinKeyboard(this, R.xml.symbols_ur2);

        symbolsEnglishKeyboard = new LatinKeyboard(this, R.xml.symbols_eng);
        symbolsEnglish2Keyboard = new LatinKeyboard(this, R.xml.symbols_eng2);

        englishKeyboard = new LatinKeyboard(this, R.xml.qwerty_eng);
        englishCapsKeyboard = new LatinKeyboard(this, R.xml.qwerty_eng_c);
        englishShiftKeyboard = new LatinKeyboard(this, R.xml.qwerty_eng_shift);

        smileyKeyboard = new LatinKeyboard(this, R.xml.smily_iconkeyboard);
        emojiKeyboard = new LatinKeyboard(this, R.xml.qwerty_emoji);
        ascendingKeyboard = new LatinKeyboard(this, R.xml.assending_order);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Separators come from string resources. Special separators go through handleCharacter and
        // the prediction path; other separators commit the word first, as the top suggestion with
        // auto-complete or as typed without it, then themselves.
        if (isWordSeparator(primaryCode)) {
            if (isSpecialSeparator(primaryCode)) {
                handleCharacter(primaryCode, keyCodes);
            } else {
                commitWordAtSeparator(getCurrentInputConnection());
                commitKey(primaryCode);
                updateShiftState(getCurrentInputEditorInfo());
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleDelete();
        } else if (primaryCode == KEYCODE_ENG_LANG_CHANGE) {
            cycleEnglishLayout();
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            hideKeyboard();
        } else if (primaryCode == KEYCODE_ARA_LANG_CHANGE) {
            toggleArabicSymbols();
        } else if (primaryCode == KEYCODE_ENG_UPR_LANG_CHANGE) {
            switchToEnglishUpper();
        } else if (primaryCode == KEYCODE_ENG_LOWER_LANG_CHANGE) {
            switchToEnglishLower();
        } else if (primaryCode == KEYCODE_CHANGE_TO_ENGLISH) {
            switchToEnglish();
        } else if (primaryCode == KEYCODE_CHANGE_TO_ARA) {
            switchToArabic();
        } else if (primaryCode == KEYCODE_ALT_LANG_CHANGE) {
            toggleKeyboardLayer();
        } else if (primaryCode == KEYCODE_SYMBOL_LANG_CHANGE) {
            switchToSymbolsEnglish();
        } else if (primaryCode == KEYCODE_EMOJI) {
            switchToEmojiKeyboard();
        } else if (primaryCode == KEYCODE_ENG_ASCENDING_PRESSED || primaryCode == KEYCODE_ARA_ASCENDING_KEYBOARD) {
            switchToAscendingKeyboard();

        } else if (primaryCode == KEYCODE_OPTIONS) {
            openSettings();
        } else if (primaryCode == KEYCODE_EMOJI_OPEN){
            setupEmojiListeners();
        } else if (primaryCode == KEYCODE_THEME) {
            cycleTheme();
        } else {
            // Only the ASCII letters 'A' to 'Z' (65 to 90) count. Typing one while shift is not
            // active switches back to the lower-case English layout, and the letter itself is
            // still typed as given.
            if (isUppercaseAlpha(primaryCode) && !shiftActive) {
                switchToEnglishLower();
            }


            // After one character on the shifted Arabic layer, the plain layer returns; the
            // character is still committed with its shifted value.
            if (altKeyboardActive) {
                resetToArabic();
            }
            handleCharacter(primaryCode, keyCodes);
        }
    }

    /**
     * Shows the popup at the bottom and installs its listeners again each time it opens. An emoji
     * click commits the composing word and the emoji in one commit, so the word is not lost, and
     * then clears the word. Backspace sends only a key-down DEL with soft-keyboard flags, and the
     * open and close callbacks do nothing.
     */
    private void setupEmojiListeners() {
        emojiPanel.showAtBottom();
        emojiPanel.setOnEmojiconClickedListener(new EmojiconGridView.OnEmojiconClickedListener() {
            @Override
            public void onEmojiconClicked(Emojicon emojicon) {
                if (emojicon != null) {
                    getCurrentInputConnection().commitText(composingWord + emojicon.getEmoji(), 1);
                    composingWord.setLength(0);
                    updateSuggestions();
                }
            }
        });
        emojiPanel.setOnEmojiconBackspaceClickedListener(new EmojiconsPopup.OnEmojiconBackspaceClickedListener() {
            @Override
            public void onEmojiconBackspaceClicked(View view) {
                KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                        KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                getCurrentInputConnection().sendKeyEvent(event);
            }
        });

        emojiPanel.setOnSoftKeyboardOpenCloseListener(new EmojiconsPopup.OnSoftKeyboardOpenCloseListener() {
            @Override
            public void onKeyboardOpen(int height) {

            }

            @Override
            public void onKeyboardClose() {

            }
        });
    }

    private void switchToAscendingKeyboard() {
        if (keyboardView == null) return;
        keyboardView.setKeyboard(ascendingKeyboard);
    }

    /**
     * Arabic and other non-ASCII letters never match.
     */
    private boolean isUppercaseAlpha(int num) {
        return num >= 65 && num <= 90;
    }

    private void switchToEmojiKeyboard() {
        if (keyboardView == null) return;
        keyboardView.setKeyboard(emojiKeyboard);
    }

    /**
     * The code is cast to a char and searched for in the separator string loaded in onCreate.
     */
    public boolean isWordSeparator(int code) {
        return wordSeparators.contains(String.valueOf((char) code));
    }

    public boolean isSpecialSeparator(int code) {
        return specialSeparators.contains(String.valueOf((char) code));
    }

    /**
     * Back on its first press lets the view close open popups and consumes the key if it did. DEL
     * is consumed only while a word is being composed, so it trims that word. Enter returns false
     * so it reaches the editor. Any other key may become a typed character through
     * handleUnicodeKey, and whatever is not consumed goes to the framework.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0 && keyboardView != null) {
                if (keyboardView.handleBack()) {
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (composingWord.length() > 0) {
                onKey(Keyboard.KEYCODE_DELETE, null);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {

            return false;
        } else {
            // Alt+Space types the word "ANDROID"
            if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                InputConnection ic = getCurrentInputConnection();
                if (ic != null) {
                    ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                    sendKeyPress(KeyEvent.KEYCODE_A);
                    sendKeyPress(KeyEvent.KEYCODE_N);
                    sendKeyPress(KeyEvent.KEYCODE_D);
                    sendKeyPress(KeyEvent.KEYCODE_R);
                    sendKeyPress(KeyEvent.KEYCODE_O);
                    sendKeyPress(KeyEvent.KEYCODE_I);
                    sendKeyPress(KeyEvent.KEYCODE_D);
                    return true;
                }
            }
            if (predictionEnabled && handleUnicodeKey(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Applies the same rules as onKeyDown to long presses.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0 && keyboardView != null) {
                if (keyboardView.handleBack()) {
                    return true;
                }
            }
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (composingWord.length() > 0) {
                onKey(Keyboard.KEYCODE_DELETE, null);
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {

            return false;
        } else {
            // Alt+Space types the word "ANDROID"
            if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                InputConnection ic = getCurrentInputConnection();
                if (ic != null) {
                    ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                    sendKeyPress(KeyEvent.KEYCODE_A);
                    sendKeyPress(KeyEvent.KEYCODE_N);
                    sendKeyPress(KeyEvent.KEYCODE_D);
                    sendKeyPress(KeyEvent.KEYCODE_R);
                    sendKeyPress(KeyEvent.KEYCODE_O);
                    sendKeyPress(KeyEvent.KEYCODE_I);
                    sendKeyPress(KeyEvent.KEYCODE_D);
                    return true;
                }
            }
            if (predictionEnabled && handleUnicodeKey(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key-ups update metaState only while prediction is on, matching the key-downs that
        // handleUnicodeKey records.
        if (predictionEnabled) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onPress(int primaryCode) {

        // The listed action keys, Enter (10) and space (32) never show a preview. Any other key
        // shows one when the key-preview setting is on, and onRelease turns it off again, so
        // preview lasts one press.
        if (primaryCode == KEYCODE_ENG_LANG_CHANGE ||
                primaryCode == KEYCODE_ARA_LANG_CHANGE ||
                primaryCode == KEYCODE_ENG_UPR_LANG_CHANGE ||
                primaryCode == KEYCODE_ENG_LOWER_LANG_CHANGE ||
                primaryCode == KEYCODE_THEME ||
                primaryCode == KEYCODE_CHANGE_TO_ENGLISH ||
                primaryCode == KEYCODE_CHANGE_TO_ARA ||
                primaryCode == 10 ||
                primaryCode == 32 ||
                primaryCode == KEYCODE_ALT_LANG_CHANGE ||
                primaryCode == KEYCODE_SYMBOL_LANG_CHANGE ||
                primaryCode == KEYCODE_OPTIONS) {
            keyboardView.setPreviewEnabled(false);
        } else {
            try {
                if (keyPreviewEnabled) {
                    keyboardView.setPreviewEnabled(true);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        keyboardView.setPreviewEnabled(false);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The boolean settings are reread on any change, whatever key changed.
        readVibrateSoundPrefs(prefs);
        readKeyPreviewPref(prefs);
        readAutoCompletePref(prefs);
        // Other keys (theme, language) leave the field's prediction choice from onStartInput alone.
        if ("prefPrediction".equals(key)) readPredictionPref(prefs);
    }

    /**
     * In fullscreen completion mode, a valid index commits the editor's own CompletionInfo and
     * clears the strip. Otherwise the pick is committed with a trailing space through
     * commitSuggestionAt: with "hel" typed and the strip showing ["hello"], index 0 commits "hello
     * ". With no composing word, commitSuggestionAt commits nothing.
     */
    public void pickSuggestion(int index) {
        if (fullscreenCompletionMode && completions != null && index >= 0 && index < completions.length) {
            CompletionInfo ci = completions[index];
            System.out.println("ci ->->->> " + ci);
            getCurrentInputConnection().commitCompletion(ci);
            if (candidateView != null) {
                candidateView.clear();
            }
            updateShiftState(getCurrentInputEditorInfo());
            return;
        }
        if (composingWord.length() > 0) {

            System.out.println("index " + index);
            commitMode = "ADD_SPACE";
            commitSuggestionAt(getCurrentInputConnection(), index);
        } else if (composingWord.length() == 0) {
            System.out.println("index " + index);
            commitMode = "ADD_SPACE";
            commitSuggestionAt(getCurrentInputConnection(), index);
        }
    }

    private void readPredictionPref(SharedPreferences pref) {
        // Prediction defaults to on, but onStartInput applies it to text fields only.
        predictionEnabled = pref.getBoolean("prefPrediction", true);
    }

    public void saveInputLanguage(int lang) {
        // commit writes at once, so a field opened right after the switch already reads the new
        // language.
        prefsEditor = prefs.edit();
        prefsEditor.putInt("INPUT_LANGUAGE", lang);
        prefsEditor.commit();
    }

    /**
     * Resets the per-field state first. Number, date and phone fields get the English symbols
     * page. Text fields get the saved language's layout and the prediction setting, but prediction
     * is then turned off for password, email, URI, filter and auto-complete fields; an
     * auto-complete field in fullscreen uses the editor's completions instead. The layouts from
     * onInitializeInterface must already exist, or currentKeyboard would be null when used below.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        composingWord.setLength(0);
        updateSuggestions();
        // A restart of the same field keeps any meta keys still held.
        if (!restarting) {
            metaState = 0;
        }
        predictionEnabled = false;
        fullscreenCompletionMode = false;
        completions = null;
        // Reread for every field so a language saved earlier shows at once.
        inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);

        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
            case InputType.TYPE_CLASS_PHONE:
                currentKeyboard = symbolsEnglishKeyboard;
                break;

            case InputType.TYPE_CLASS_TEXT:
                currentKeyboard = inputLanguage == 0 ? arabicKeyboard : englishKeyboard;
                readPredictionPref(prefs);
                int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD ||
                        variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    predictionEnabled = false;
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_URI || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    predictionEnabled = false;
                }
                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    predictionEnabled = false;
                    fullscreenCompletionMode = isFullscreenMode();
                }
                updateShiftState(attribute);
                break;

            default:
                currentKeyboard = inputLanguage == 0 ? arabicKeyboard : englishKeyboard;
                updateShiftState(attribute);
        }
        // Passes the field's imeOptions to the chosen layout before onStartInputView shows it.
        currentKeyboard.setImeOptions(getResources(), attribute.imeOptions);
    }

    @Override
    public void onStartInputView(EditorInfo attribute, boolean restarting) {
        super.onStartInputView(attribute, restarting);
        // Shows the layout chosen by onStartInput, and closing dismisses any popup left over from
        // the previous field.
        keyboardView.setKeyboard(currentKeyboard);
        keyboardView.closing();
    }

    /**
     * The batch edit makes committing the word and inserting the text one change;
     * newCursorPosition 1 leaves the cursor after the inserted text, so the next key follows it.
     */
    @Override
    public void onText(CharSequence text) {
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        ic.beginBatchEdit();
        commitTypedWord(ic);
        ic.commitText(text, 1);
        ic.endBatchEdit();
        // Shift is recomputed because the inserted text can change the caps mode at the cursor.
        updateShiftState(getCurrentInputEditorInfo());
    }

    private void vibrate(char primaryCode) {
        // Every key press gets the same fixed 15 ms pulse.
        vibrator.vibrate(15);
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        // The word is dropped when the cursor leaves the end of the composing span. For example,
        // with "hel" composed over 10 to 13 and a tap at 5, newSelStart 5 differs from 13, so the
        // word is reset. finishComposingText keeps the typed characters in the editor as plain
        // text.
        if (composingWord.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
            composingWord.setLength(0);
            updateSuggestions();
            InputConnection ic = getCurrentInputConnection();
            if (ic != null) {
                ic.finishComposingText();
            }
        }
    }

    public void showComposingText(String charSequence) {
        // A null string is ignored.
        if (null != charSequence)
            getCurrentInputConnection().setComposingText(charSequence, 1);
    }

    public void showSuggestions(List<String> list, String[][] choices, boolean completions, boolean typedWordValid) {
        System.out.println("completions>> " + list);
        System.out.println("wordChoices>> " + choices);
        System.out.println("completions>> " + completions);
        System.out.println("typedWordValid>> " + typedWordValid);
        // The strip is shown when there is something to list or the extract view is visible; this
        // method never hides it.
        if ((list != null && list.size() > 0) || isExtractViewShown()) {
            setCandidatesViewShown(true);
        }
        if (candidateView != null) {
            // The current composing word is passed along as the typed word for the strip.
            candidateView.setSuggestions(list, choices, composingWord.toString(), completions, typedWordValid);
        }
    }

    @Override
    public void swipeDown() {
        hideKeyboard();
    }

    @Override
    public void swipeLeft() {
        handleDelete();
    }

    @Override
    public void swipeRight() {
        // Only in fullscreen completion mode does a right swipe accept the first completion;
        // elsewhere it does nothing.
        if (fullscreenCompletionMode) {
            acceptFirstCompletion();
        }
    }

    @Override
    public void swipeUp() {

    }
}
