package com.google.common.primitives;

import java.util.AbstractList;

/**
 * The fixed-size list view a_2 (a copy of Guava's Ints) wraps an int array in: elements start to
 * end (exclusive) of array. Guava's own Ints.IntArrayAsList is private to Ints.
 */
final class IntArrayAsList extends AbstractList<Integer> {
    /**
     * Expects 0 <= start <= end <= array.length; the constructor does not check this. The array is
     * not copied, so later writes to it show in the list.
     */
    final int start;
    final int end;
    final int[] array;

    IntArrayAsList(int start, int end, int[] array) {
        this.start = start;
        this.end = end;
        this.array = array;
    }

    @Override
    public Integer get(int index) {
        // Bounds are checked against the view, not the array. Example: start 2, end 5 gives size
        // 3, and get(1) reads array[3].
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        }
        return array[start + index];
    }

    @Override
    public int size() {
        return end - start;
    }
}
