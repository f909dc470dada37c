/*
 * Framed-dialog base for list content. It adds a RecyclerView, a root view and header and footer
 * layouts, all found by id in the subclass layout that sits inside the AbsDialogFragment frame.
 */
package com.cybetro.vkstream.ui.pages.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.MVP.view.IListView;
import com.cybetro.vkstream.ui.adapters.StateAdapter;

public abstract class AbsListDialog<A extends StateAdapter> extends AbsDialogFragment implements IListView {
    @BindView(R.id.listView) protected RecyclerView recyclerView;
    @BindView(R.id.root) View root;
    @BindView(R.id.header) LinearLayout header;
    @BindView(R.id.footer) LinearLayout footer;
}
