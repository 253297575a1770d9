package com.galtabex.filmyar.ui.main.search;

// Supplies the SearchFragment value chosen by index.
public final class SearchFragmentSupplier implements U4.a_2 {
	/**
	 * Index 0 yields the default search icon; every other value yields the searching icon.
	 */
	public final int index;


	public final SearchFragment fragment;


	public SearchFragmentSupplier(SearchFragment fragment, int index) {
		this.index = index;
		this.fragment = fragment;
	}


	@Override
	public final Object invoke() {
		switch (index) {
			case 0: {
				return SearchFragment.defaultSearchIconOf(fragment);
			}
			default: {
				return SearchFragment.searchingIconOf(fragment);
			}
		}
	}
}
