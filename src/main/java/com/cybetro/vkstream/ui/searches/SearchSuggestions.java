/*
 * Supplies suggestions to a persistent search widget. buildEmptySearchSuggestion returns a copy of
 * a fixed history list. buildSearchSuggestion returns search actions followed by the history
 * entries whose value begins with the query.
 */
package com.cybetro.vkstream.ui.searches;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.cryse.widget.persistentsearch.SearchItem;
import org.cryse.widget.persistentsearch.SearchSuggestionsBuilder;

public class SearchSuggestions implements SearchSuggestionsBuilder {

  private List<SearchItem> mHistorySuggestions = new ArrayList<>();

  public SearchSuggestions() {
    createHistorys();
  }

  private void createHistorys() {
    // History items pass 0 as the last SearchItem argument, while the search actions below pass 1.
    SearchItem historyItem1 = new SearchItem("Isaac Newton", "Isaac Newton", 0);
    mHistorySuggestions.add(historyItem1);
    SearchItem historyItem2 = new SearchItem("Albert Einstein", "Albert Einstein", 0);
    mHistorySuggestions.add(historyItem2);
    SearchItem historyItem3 = new SearchItem("John von Neumann", "John von Neumann", 0);
    mHistorySuggestions.add(historyItem3);
    SearchItem historyItem4 = new SearchItem("Alan Mathison Turing", "Alan Mathison Turing", 0);
    mHistorySuggestions.add(historyItem4);
  }

  @Override
  public Collection<SearchItem> buildEmptySearchSuggestion(int maxCount) {
    List<SearchItem> emptySuggestionList = new ArrayList<>();
    // A new list is returned on each call, so a caller that changes it leaves the history
    // untouched.
    emptySuggestionList.addAll(mHistorySuggestions);
    return emptySuggestionList;
  }

  @Override
  public Collection<SearchItem> buildSearchSuggestion(int maxCount, String query) {
    List<SearchItem> suggestionList = new ArrayList<>();
    // A leading @ or # gives a single action, with the prefix stripped from the shown text and the
    // full query kept as the value. For example, "#news" gives "Search Topic: news" with value
    // "#news".
    if (query.startsWith("@")) {
      SearchItem searchAction1 = new SearchItem("Search People: " + query.substring(1), query, 1);
      suggestionList.add(searchAction1);
    } else if (query.startsWith("#")) {
      SearchItem searchAction1 = new SearchItem("Search Topic: " + query.substring(1), query, 1);
      suggestionList.add(searchAction1);
    } else {
      // Without a prefix both actions are offered, each value gaining its prefix. For example,
      // "Al" gives the values "@Al" and "#Al".
      SearchItem searchAction1 = new SearchItem("Search People: " + query, "@" + query, 1);
      suggestionList.add(searchAction1);
      SearchItem searchAction2 = new SearchItem("Search Topic: " + query, "#" + query, 1);
      suggestionList.add(searchAction2);
    }
    for (SearchItem suggestion: mHistorySuggestions) {
      // Matching is a case-sensitive prefix test on the value, so "Al" adds two history entries
      // but "al" adds none.
      if (suggestion.getValue().startsWith(query)) {
        suggestionList.add(suggestion);
      }
    }
    return suggestionList;
  }

}
