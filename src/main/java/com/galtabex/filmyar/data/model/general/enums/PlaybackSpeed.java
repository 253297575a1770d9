/*
 * Lists four playback speed steps, each holding a float from 1.0 to 2.0 that getValue returns, for
 * example 1.25 for SpeedMedium; ENTRIES keeps them in ascending order.
 */
package com.galtabex.filmyar.data.model.general.enums;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum PlaybackSpeed {
    SpeedNormal(1.0f),
    SpeedMedium(1.25f),
    SpeedHigh(1.5f),
    SpeedVeryHigh(2.0f);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final float value;

    PlaybackSpeed(float value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final float getValue() {
        return this.value;
    }
}
