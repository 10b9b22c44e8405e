/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.ixvoro.cash.wall.widget;

class Placeholder {
}
