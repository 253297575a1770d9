/*
 * Lists three market constants, each paired with a name string returned by getMarketName. @Keep
 * shields the enum from removal or renaming by a code shrinker, and ENTRIES holds the constants in
 * declaration order.
 */
package com.galtabex.filmyar.data.model.general.enums;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

@Keep
public enum Market {
    None(""),
    CafeBazaar("cafebazaar"),
    Myket("myket");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String marketName;

    Market(String marketName) {
        this.marketName = marketName;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getMarketName() {
        return this.marketName;
    }
}
