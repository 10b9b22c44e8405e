package com.ixvoro.cash.main.module.event;

/**
 * Handed to an account prompt by the screen that opened it (main screen, lucky wheel); it marks
 * the caller and carries no calls of its own.
 */
public interface MainEventCallback {
}
