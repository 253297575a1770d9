/*
 * Keeps the activity and the update-dialog button it was built for, so the same type can serve
 * each button. Index 0 calls onUpdateDialogActionClicked and any other index calls
 * onUpdateDialogButtonTapped; both receive the clicked View cast from the argument.
 */
package com.galtabex.filmyar.ui.splash;

import android.view.View;

import com.galtabex.filmyar.data.model.myapp.splash.ResponseVersions;

import kotlin.jvm.functions.Function1;

// Forwards a click on an update dialog button to the SplashActivity handler chosen by index.
public final class SplashActivityLambda implements Function1 {
	public final int index;


	public final SplashActivity activity;


	public final ResponseVersions.ResponseVersionItem.UpdateDialog.UpdateDialogButton button;


	public SplashActivityLambda(SplashActivity activity,
		ResponseVersions.ResponseVersionItem.UpdateDialog.UpdateDialogButton button, int index) {
		this.index = index;
		this.activity = activity;
		this.button = button;
	}


	@Override
	public final Object invoke(Object arg) {
		switch (index) {
			case 0: {
				return SplashActivity.onUpdateDialogActionClicked(activity, button, (View) arg);
			}
			default: {
				return SplashActivity.onUpdateDialogButtonTapped(activity, button, (View) arg);
			}
		}
	}
}
