// Stand-in for PersistentSearchView (org.cryse.widget:persistentsearch), which no registry here serves: a small working replacement, not the library's code.
package org.cryse.widget.persistentsearch;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collection;

/**
 * A search box with a suggestion list under it.
 * <p>
 * It is GONE until {@link #openSearch()}, which makes it VISIBLE, focuses the text field and lists
 * the builder's suggestions: {@code buildEmptySearchSuggestion(maxCount)} while the query is empty,
 * {@code buildSearchSuggestion(maxCount, query)} as the user types. {@link #closeSearch()} clears
 * the text and the list and makes it GONE again, so {@code isShown()} is false once closed.
 */
public class PersistentSearchView extends LinearLayout {
    private static final int MAX_SUGGESTIONS = 10;

    private EditText searchText;
    private LinearLayout suggestionList;
    private SearchSuggestionsBuilder suggestionBuilder;
    private boolean open;

    public PersistentSearchView(Context context) {
        super(context);
        init(context);
    }

    public PersistentSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(8);

        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchText.setHint("Search");
        searchText.setPadding(dp(16), pad, dp(16), pad);
        addView(searchText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        suggestionList = new LinearLayout(context);
        suggestionList.setOrientation(VERTICAL);
        addView(suggestionList, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (open) {
                    refreshSuggestions();
                }
            }
        });

        // Closed until openSearch(); this also overrides any visibility set in the layout XML.
        setVisibility(GONE);
    }

    public void setSuggestionBuilder(SearchSuggestionsBuilder builder) {
        this.suggestionBuilder = builder;
        if (open) {
            refreshSuggestions();
        }
    }

    /** Makes the view VISIBLE, focuses the text field and shows the current suggestions. */
    public void openSearch() {
        open = true;
        setVisibility(VISIBLE);
        refreshSuggestions();
        searchText.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Clears the text and suggestions, hides the keyboard and makes the view GONE. */
    public void closeSearch() {
        open = false;
        searchText.setText("");
        suggestionList.removeAllViews();
        InputMethodManager imm = (InputMethodManager)
                getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
        }
        searchText.clearFocus();
        setVisibility(GONE);
    }

    private void refreshSuggestions() {
        suggestionList.removeAllViews();
        if (suggestionBuilder == null) {
            return;
        }
        String query = searchText.getText().toString();
        Collection<SearchItem> items = query.length() == 0
                ? suggestionBuilder.buildEmptySearchSuggestion(MAX_SUGGESTIONS)
                : suggestionBuilder.buildSearchSuggestion(MAX_SUGGESTIONS, query);
        if (items == null) {
            return;
        }
        int shown = 0;
        for (SearchItem item : items) {
            if (shown >= MAX_SUGGESTIONS) {
                break;
            }
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextColor(Color.DKGRAY);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(dp(16), dp(12), dp(16), dp(12));
            suggestionList.addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            shown++;
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
