/*
 * One View.OnClickListener type serves every button on the profile screen. The index fixed at
 * construction selects which static ProfileFragment handler receives the fragment and the clicked
 * view.
 */
package com.galtabex.filmyar.ui.main.profile;

import android.view.View;

// Forwards a click to the ProfileFragment handler chosen by index.
public final class ProfileFragmentClickListener implements android.view.View.OnClickListener {
	public final int index;


	public final ProfileFragment fragment;


	public ProfileFragmentClickListener(ProfileFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}


	@Override
	public final void onClick(View view) {
		// Indexes 0 to 4 go to about, premium, error report, share and privacy. Any other index,
		// negatives included, falls through to onOtherAppsClicked.
		switch (index) {
			case 0: {
				ProfileFragment.onAboutClicked(fragment, view);
				return;
			}
			case 1: {
				ProfileFragment.onPremiumClicked(fragment, view);
				return;
			}
			case 2: {
				ProfileFragment.onErrorReportClicked(fragment, view);
				return;
			}
			case 3: {
				ProfileFragment.onShareClicked(fragment, view);
				return;
			}
			case 4: {
				ProfileFragment.onPrivacyClicked(fragment, view);
				return;
			}
			default: {
				ProfileFragment.onOtherAppsClicked(fragment, view);
				return;
			}
		}
	}
}
