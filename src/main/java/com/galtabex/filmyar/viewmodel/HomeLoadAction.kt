/*
 * Wraps one home-screen load in a no-argument function, so it can be passed wherever a () -> Unit
 * is expected. Invoking it launches a coroutine in the view model's viewModelScope and calls the
 * routine that caseIndex picks, with the view model as receiver through apply. The call returns at
 * once, and the work is cancelled with that scope.
 */
package com.galtabex.filmyar.viewmodel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Starts one of the home screen loads, chosen by caseIndex.
class HomeLoadAction(private val viewModel: HomeViewModel, private val caseIndex: Int) : () -> Unit {
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                viewModel.viewModelScope.launch {
                    viewModel.apply {
                        movieBannersRoutine()
                    }
                }
            }
            1 -> {
                viewModel.viewModelScope.launch {
                    viewModel.apply {
                        classifiedMoviesRoutine()
                    }
                }
            }
            2 -> {
                viewModel.viewModelScope.launch {
                    viewModel.apply {
                        seriesBannersRoutine()
                    }
                }
            }
            else -> {
                // Every caseIndex outside 0 to 2, negatives included, lands here.
                viewModel.viewModelScope.launch {
                    viewModel.apply {
                        classifiedSeriesRoutine()
                    }
                }
            }
        }
    }
}
