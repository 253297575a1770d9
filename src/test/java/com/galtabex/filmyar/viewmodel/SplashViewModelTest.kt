/*
 * Tests SplashViewModel.checkForUpdate against the apps service. The server's versions list holds
 * a single entry, and a stopped server yields an Error with an empty message.
 */
package com.galtabex.filmyar.viewmodel

import com.galtabex.filmyar.data.repository.SplashRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SplashViewModelTest {
    @get:Rule val standIn = StandIn()

    @Test
    fun readsTheVersions() {
        val vm = SplashViewModel(SplashRepository(standIn.apps))
        val versions = vm.updateData.nextResult(vm::checkForUpdate).successData
        // single() also asserts that there is exactly one version entry.
        assertEquals("myket", versions.single().source)
    }

    @Test
    fun aFailedRequestGivesAnEmptyError() {
        val vm = SplashViewModel(SplashRepository(standIn.apps))
        standIn.goDown()
        assertEquals("", vm.updateData.nextResult(vm::checkForUpdate).message)
    }
}
