/*
 * Reads and writes the app's stored values through the DataStoreManager built by the app's
 * generated component. Each check compares a flow's first value with what was written. The
 * successful-download count is also checked against its in-memory copy, App.successDownloadCount.
 */
package com.galtabex.filmyar.data.store

import app.di.AppComponent
import com.galtabex.filmyar.App
import com.galtabex.filmyar.AppDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's stored values, through the DataStoreManager the app's component builds. */
@RunWith(RobolectricTestRunner::class)
class DataStoreManagerTest {
    private val store = (AppDriver.app.generatedComponent() as AppComponent).provideDatastoreProvider.get() as DataStoreManager

    private fun values() = runBlocking {
        // The current value of four flows in a fixed order: commenting status, exit count,
        // purchase token, update JSON.
        listOf(store.commenting.first(), store.exitCount.first(), store.purchaseToken.first(), store.updateVersionJson.first())
    }

    @Test
    fun valuesStartEmptyAndKeepWhatIsWritten() = runBlocking {
        // A fresh store gives zero for both counters and empty text for the two strings.
        assertEquals(listOf(0, 0, "", ""), values())
        store.saveCommentingStatus(3)
        // Each call adds one, so two calls give 2.
        store.increaseExitCount()
        store.increaseExitCount()
        store.setPurchaseToken("token-1")
        store.setUpdateVersionJson("""{"source":"myket"}""")
        assertEquals(listOf(3, 2, "token-1", """{"source":"myket"}"""), values())
    }

    @Test
    fun successDownloadCountIsStoredAndKeptInMemory() = runBlocking {
        store.increaseSuccessDownloadCount()
        store.increaseSuccessDownloadCount()
        // The stored value and the in-memory copy must agree after each change, including after
        // the reset.
        assertEquals(listOf(2, 2), listOf(store.successDownloadCount.first(), App.successDownloadCount))
        store.resetSuccessDownloadCount()
        assertEquals(listOf(0, 0), listOf(store.successDownloadCount.first(), App.successDownloadCount))
    }
}
