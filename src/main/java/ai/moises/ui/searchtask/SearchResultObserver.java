/*
 * Subclass of S whose b override ignores both int arguments and hands a new onItemRangeChanged
 * action for the held SearchFragment to doWhenFragmentResumed.
 */
package ai.moises.ui.searchtask;

import q5.S;

import ai.moises.extension.ExtensionsKt;

public final class SearchResultObserver extends S {
    public final SearchFragment fragment;

    public SearchResultObserver(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(int i, int i2) {
        SearchFragment fragment = this.fragment;
        ExtensionsKt.doWhenFragmentResumed(fragment, new SearchFragment$setupSearchResultAdapter$2$onItemRangeChanged$1(fragment));
    }
}
