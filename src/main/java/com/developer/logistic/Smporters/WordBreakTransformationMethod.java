/*
 * Supplies one shared TextView transformation that shows each hyphen as a non-breaking hyphen
 * (U+2011) and each space as a no-break space (U+00A0). The static block builds the paired arrays
 * that the base class reads through getOriginal and getReplacement, and getInstance creates the
 * instance lazily on first use.
 */
package com.developer.logistic.Smporters;

import android.text.method.ReplacementTransformationMethod;

/**
 * Replaces dashes and spaces with their non-breaking forms, so text wraps inside words.
 */

public class WordBreakTransformationMethod extends ReplacementTransformationMethod {

    private static char[] original;
    private static char[] replacement;

    private static char[] space = {' ', 0x00A0};
    private static char[] dash = {'-', 0x2011};

    static {
        // The arrays are parallel: original[i] is displayed as replacement[i], so both must keep
        // the same order and length.
        original = new char[] {
                dash[0],    space[0]
        };
        replacement = new char[] {
                dash[1],    space[1]
        };

    }

    private static WordBreakTransformationMethod instance;

    private WordBreakTransformationMethod(){
    }

    public static WordBreakTransformationMethod getInstance(){
        if (instance == null){
            instance = new WordBreakTransformationMethod();
        }
        return instance;
    }

    @Override
    protected char[] getOriginal() {
        return this.original;
    }

    @Override
    protected char[] getReplacement() {
        return this.replacement;
    }

}
