/*
 * Checks SearchSuggestions. An empty query yields a fixed four-entry history. A query yields a
 * people item with "@" and a topic item with "#", then the history entries that begin with the
 * query, matched case-sensitively. values() reduces items to their values so whole lists can be
 * compared.
 */
package com.cybetro.vkstream.ui.searches;

import com.cybetro.vkstream.AppTest;

import org.cryse.widget.persistentsearch.SearchItem;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class SearchSuggestionsTest extends AppTest {

    private final SearchSuggestions suggestions = new SearchSuggestions();

    private static List<String> values(Collection<SearchItem> items) {
        List<String> values = new ArrayList<>();
        for (SearchItem item : items) values.add(item.getValue());
        return values;
    }

    @Test
    public void emptyQueryGivesTheFourHistoryEntries() {
        List<String> history = Arrays.asList("Isaac Newton", "Albert Einstein", "John von Neumann", "Alan Mathison Turing");
        // The argument 2 does not shorten the four entries. Clearing the returned collection must
        // not change what the next call returns.
        Collection<SearchItem> first = suggestions.buildEmptySearchSuggestion(2);
        assertEquals(history, values(first));
        first.clear();
        assertEquals("the history is not shared", history, values(suggestions.buildEmptySearchSuggestion(2)));
    }

    @Test
    public void queryGivesPrefixedActionsThenMatchingHistory() {
        // A query already starting with "@" or "#" gives only that one item, and its title drops
        // the prefix.
        List<SearchItem> people = new ArrayList<>(suggestions.buildSearchSuggestion(10, "@bob"));
        assertEquals(Arrays.asList("@bob"), values(people));
        assertEquals("Search People: bob", people.get(0).getTitle());

        List<SearchItem> topic = new ArrayList<>(suggestions.buildSearchSuggestion(10, "#news"));
        assertEquals(Arrays.asList("#news"), values(topic));
        assertEquals("Search Topic: news", topic.get(0).getTitle());

        // Even with 1 as the argument, both actions and both history entries starting with "Al"
        // come back.
        List<SearchItem> plain = new ArrayList<>(suggestions.buildSearchSuggestion(1, "Al"));
        assertEquals(Arrays.asList("@Al", "#Al", "Albert Einstein", "Alan Mathison Turing"), values(plain));
        assertEquals("Search People: Al", plain.get(0).getTitle());
        assertEquals("Search Topic: Al", plain.get(1).getTitle());

        // Lowercase "al" matches no history entry, and "Newton" appears only inside an entry, so
        // only the two actions remain.
        assertEquals("history match is case-sensitive", Arrays.asList("@al", "#al"),
                values(suggestions.buildSearchSuggestion(10, "al")));
        assertEquals("history match is by prefix", Arrays.asList("@Newton", "#Newton"),
                values(suggestions.buildSearchSuggestion(10, "Newton")));
    }
}
