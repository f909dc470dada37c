// Stand-in for SearchItem (org.cryse.widget:persistentsearch), which no registry here serves: a small working replacement, not the library's code.
package org.cryse.widget.persistentsearch;

/** One search suggestion: the title shown in the list, the value it stands for, and a type tag. */
public class SearchItem {
    private final String title;
    private final String value;
    /** Stored only; the view does not use it. */
    private final int type;

    public SearchItem(String title, String value, int type) {
        this.title = title;
        this.value = value;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
