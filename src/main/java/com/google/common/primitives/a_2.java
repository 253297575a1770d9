/*
 * Converts between int arrays, int lists and longs. asList wraps an array as a list over its whole
 * range, toArray turns a collection back into an int array, and the two casts narrow a long either
 * strictly or by clamping.
 */
package com.google.common.primitives;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.google.common.base.Preconditions;

public abstract class a_2 {
    public static List asList(int... backingArray) {
        if (backingArray.length == 0) {
            return Collections.emptyList();
        }
        return new IntArrayAsList(0, backingArray.length, backingArray);
    }

    public static int checkedCast(long value) {
        int result = (int) value;
        // Throws IllegalArgumentException when narrowing changed the value; for example,
        // 2147483648L casts to -2147483648, which fails the check.
        Preconditions.checkArgument(result == value, "Out of range: %s", value);
        return result;
    }

    public static int saturatedCast(long value) {
        // Clamps instead of wrapping: 3000000000L returns Integer.MAX_VALUE and -3000000000L
        // returns Integer.MIN_VALUE.
        if (value > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (value < -2147483648L) {
            return Integer.MIN_VALUE;
        }
        return (int) value;
    }

    public static int[] toArray(Collection collection) {
        if (collection instanceof IntArrayAsList) {
            IntArrayAsList that = (IntArrayAsList) collection;
            int start = that.start;
            int end = that.end;
            // Copies only the slice of the backing array from start up to end.
            return Arrays.copyOfRange(that.array, start, end);
        }
        Object[] boxedArray = collection.toArray();
        int len = boxedArray.length;
        int[] array = new int[len];
        for (int i = 0; i < len; ++i) {
            Object elem = boxedArray[i];
            // A null element throws NullPointerException here, and an element that is not a Number
            // throws ClassCastException on the next line.
            elem.getClass();
            array[i] = ((Number) elem).intValue();
        }
        return array;
    }
}
