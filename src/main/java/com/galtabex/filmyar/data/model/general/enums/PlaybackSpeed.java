package com.galtabex.filmyar.data.model.general.enums;

import enumutil.EnumEntryList;

import kotlin.enums.EnumEntriesKt;

public enum PlaybackSpeed {
    /**
     * Multipliers applied to playback rate, from 1.0 up to 2.0 times.
     */
    SpeedNormal(1.0f),
    SpeedMedium(1.25f),
    SpeedHigh(1.5f),
    SpeedVeryHigh(2.0f);

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());
    /**
     * Float as given, e.g. SpeedMedium is 1.25 times normal.
     */
    private final float value;

    PlaybackSpeed(float value) {
        this.value = value;
    }

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final float getValue() {
        return this.value;
    }
}
