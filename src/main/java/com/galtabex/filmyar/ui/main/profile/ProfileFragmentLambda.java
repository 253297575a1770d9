/*
 * One Function1 type is reused for the profile screen's callbacks. The index selects the static
 * ProfileFragment handler, and the untyped argument is cast to whatever that handler accepts.
 */
package com.galtabex.filmyar.ui.main.profile;

import android.view.View;

import kotlin.jvm.functions.Function1;

import resource.Resource;

// Forwards a one-argument callback to the ProfileFragment handler chosen by index.
public final class ProfileFragmentLambda implements Function1 {
	public final int index;


	public final ProfileFragment fragment;


	public ProfileFragmentLambda(ProfileFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}


	@Override
	public final Object invoke(Object arg) {
		// Index 0 expects a Long, indexes 1 to 3 a Resource, and index 4 and the default a View.
		// An argument of the wrong type throws ClassCastException.
		switch (index) {
			case 0: {
				// Unboxing a null Long here throws NullPointerException.
				long arg0 = (Long) arg;
				return ProfileFragment.onTimerTick(fragment, arg0);
			}
			case 1: {
				Resource arg0 = (Resource) arg;
				return ProfileFragment.onCheckOrderChanged(fragment, arg0);
			}
			case 2: {
				Resource arg0 = (Resource) arg;
				return ProfileFragment.onErrorReportStateChanged(fragment, arg0);
			}
			case 3: {
				Resource arg0 = (Resource) arg;
				return ProfileFragment.onActiveSubscriptionsChanged(fragment, arg0);
			}
			case 4: {
				View arg0 = (View) arg;
				return ProfileFragment.onErrorReportSubmitClicked(fragment, arg0);
			}
			default: {
				View arg0 = (View) arg;
				return ProfileFragment.onErrorReportCancelClicked(fragment, arg0);
			}
		}
	}
}
