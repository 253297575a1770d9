/*
 * Function0 that supplies one of two drawables for the search screen, chosen by index. Each invoke
 * builds the drawable again from the fragment's context.
 */
package com.galtabex.filmyar.ui.main.search;

import androidx.core.content.ContextCompat;

import com.galtabex.filmyar.R;

import views.LoadingKt;

// Supplies the SearchFragment value chosen by index.
public final class SearchFragmentSupplier implements kotlin.jvm.functions.Function0 {
	public final int index;


	public final SearchFragment fragment;


	public SearchFragmentSupplier(SearchFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}


	@Override
	public final Object invoke() {
		// Index 0 returns the search icon and any other index a progress drawable. requireContext
		// throws if the fragment is not attached.
		switch (index) {
			case 0: {
				return ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_search);
			}
			default: {
				return LoadingKt.progressDrawable(fragment.requireContext());
			}
		}
	}
}
