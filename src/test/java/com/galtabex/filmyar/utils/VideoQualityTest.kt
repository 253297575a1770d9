package com.galtabex.filmyar.utils

import com.galtabex.filmyar.data.model.general.VideoQuality
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player's starting quality from the measured speed: each bound belongs to the next quality. */
@RunWith(RobolectricTestRunner::class)
class VideoQualityTest {
    @Test
    fun eachSpeedBandHasItsQuality() {
        // A bound goes to the higher quality: 1.5 and 3.5 step up, while 1.49 and 3.49 stay below.
        assertEquals(
            listOf(VideoQuality._480P, VideoQuality._720P, VideoQuality._720P, VideoQuality._1080P, VideoQuality._1080HQ, VideoQuality.BLURAY),
            listOf(1.49, 1.5, 3.49, 3.5, 6.0, 9.0).map(::videoQualityFor))
    }
}
