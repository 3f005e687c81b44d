package com.master.arabicenglishkeyboard.arabickeyboardtyping.arabiclanguagekeypad;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class WordRulesTest {

    @Test
    public void dictionarySuggestsPrefixMatchesInListOrder() {
        Dictionary dictionary = Dictionary.load(new ByteArrayInputStream(
                "the\nthen\nto\nthat\nفي\n".getBytes(StandardCharsets.UTF_8)));
        assertEquals(Arrays.asList("the", "then", "that"), dictionary.suggest("th"));
        assertEquals(Arrays.asList("then"), dictionary.suggest("then"));
        assertEquals(Arrays.asList("في"), dictionary.suggest("ف"));
        assertEquals(Collections.emptyList(), dictionary.suggest("zz"));
    }

    @Test
    public void formatterMatchesTheTypedCase() {
        assertEquals("hello", WordFormatter.format("he", "hello"));
        assertEquals("Hello", WordFormatter.format("He", "hello"));
        assertEquals("Hello", WordFormatter.format("H", "hello"));
        assertEquals("HELLO", WordFormatter.format("HE", "hello"));
    }
}
