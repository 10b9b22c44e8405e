package com.zz.push.util;

import android.text.TextUtils;

public class TextValidator {

    /**
     * True for text that is neither empty nor the word "null".
     */
    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text) && !"null".equals(text);
    }
}
