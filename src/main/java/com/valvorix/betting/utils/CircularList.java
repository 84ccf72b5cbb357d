package com.valvorix.betting.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * A list that is read round and round: getNext() returns the items in order and starts again
 * from the first after the last one.
 */
public class CircularList<T> extends ArrayList<T> {

    private int nextIndex = 0;

    public CircularList(Collection<? extends T> items) {
        super(items);
    }

    public static <T> CircularList<T> emptyList() {
        return new CircularList<>(Collections.<T>emptyList());
    }

    public T getNext() {
        // Items may have been removed since the last call: past the end, reading starts again.
        if (nextIndex >= size()) nextIndex = 0;
        T item = get(nextIndex);
        nextIndex = (nextIndex + 1) % size();
        return item;
    }
}
