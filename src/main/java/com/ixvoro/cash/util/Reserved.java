package com.ixvoro.cash.util;

/**
 * Has no members and is visible only inside com.ixvoro.cash.util.
 */
class Reserved {
}
