// Stand-in for SearchSuggestionsBuilder (org.cryse.widget:persistentsearch), which no registry here serves: a small working replacement, not the library's code.
package org.cryse.widget.persistentsearch;

import java.util.Collection;

/** Supplies the suggestions a {@link PersistentSearchView} lists. */
public interface SearchSuggestionsBuilder {
    /** Suggestions for an empty query. */
    Collection<SearchItem> buildEmptySearchSuggestion(int maxCount);

    /** Suggestions for a non-empty query. */
    Collection<SearchItem> buildSearchSuggestion(int maxCount, String query);
}
