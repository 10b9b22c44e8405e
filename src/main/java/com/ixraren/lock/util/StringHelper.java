package com.ixraren.lock.util;

public class StringHelper {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
