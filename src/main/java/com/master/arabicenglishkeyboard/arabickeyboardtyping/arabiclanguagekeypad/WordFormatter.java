package com.master.arabicenglishkeyboard.arabickeyboardtyping.arabiclanguagekeypad;

/**
 * Gives a suggestion the case of the word typed so far.
 */
public class WordFormatter {

    public static String format(String typed, String word) {
        if (typed.length() > 1 && typed.equals(typed.toUpperCase())) {
            return word.toUpperCase();
        }
        if (typed.length() > 0 && Character.isUpperCase(typed.charAt(0))) {
            return Character.toUpperCase(word.charAt(0)) + word.substring(1);
        }
        return word;
    }
}
