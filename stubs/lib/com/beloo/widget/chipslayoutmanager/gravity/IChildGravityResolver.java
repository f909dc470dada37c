// Stand-in for IChildGravityResolver (com.beloo.widget:ChipsLayoutManager), which no registry here serves: a small working replacement, not the library's code.
package com.beloo.widget.chipslayoutmanager.gravity;

/** Gives the gravity (android.view.Gravity flags) of the item at a position within its row. */
public interface IChildGravityResolver {
    int getItemGravity(int position);
}
