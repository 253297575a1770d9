/*
 * Names five video quality levels in ascending order and gives each one a short display label
 * through toString.
 */
package com.galtabex.filmyar.data.model.general;

import kotlin.enums.EnumEntries;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntriesKt;

public enum VideoQuality {
    _480P(1),
    _720P(2),
    _1080P(3),
    _1080HQ(4),
    BLURAY(5);

    /**
     * Built once from values(), so the entries list follows declaration order from lowest to
     * highest quality.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    VideoQuality(int rank) {
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    @Override
    public String toString() {
        switch (this) {
            case _480P:
                return "480p";
            case _720P:
                return "720p";
            case _1080P:
                return "1080p";
            case _1080HQ:
                return "1080hq";
            case BLURAY:
                // BLURAY's label is written in Persian script, unlike the Latin-script labels of
                // the other levels.
                return "بلوری";
            default:
                // Reachable only if a constant is added without a matching case.
                throw new NoWhenBranchMatchedException();
        }
    }
}
