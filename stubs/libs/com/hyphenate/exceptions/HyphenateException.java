/* Stand-in for the Hyphenate chat SDK's HyphenateException (com.hyphenate), whose served build needs its native library. */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(int errorCode, String description) {
        super(errorCode + ": " + description);
    }
}
