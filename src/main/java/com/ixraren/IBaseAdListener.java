/*
 * Base contract that lets any ad type report whether it has loaded.
 */
package com.ixraren;

public interface IBaseAdListener {
    boolean isAdLoaded();
}
