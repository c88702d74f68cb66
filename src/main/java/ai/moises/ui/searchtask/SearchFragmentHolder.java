/*
 * Holds a final reference to one SearchFragment and nothing else.
 */
package ai.moises.ui.searchtask;

public final class SearchFragmentHolder {
    public final SearchFragment fragment;

    public SearchFragmentHolder(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
