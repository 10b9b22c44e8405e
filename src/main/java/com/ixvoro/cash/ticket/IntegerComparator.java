/*
 * Raw comparator that casts both arguments to Integer and orders them ascending, returning 1 when
 * the first is larger and -1 otherwise.
 */
package com.ixvoro.cash.ticket;

import java.util.Comparator;

class IntegerComparator implements Comparator {
    final TicketNumberLayout layout;

    IntegerComparator(TicketNumberLayout layout) {
        this.layout = layout;
    }

    public int compare(Object obj, Object obj2) {
        return compareValues((Integer) obj, (Integer) obj2);
    }

    public int compareValues(Integer a, Integer b) {
        return a > b ? 1 : -1;
    }
}
