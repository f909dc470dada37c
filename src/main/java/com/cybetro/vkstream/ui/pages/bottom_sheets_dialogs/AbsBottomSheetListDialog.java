/*
 * Bottom-sheet base for list dialogs. It adds a RecyclerView and header and footer layouts, which
 * ButterKnife fills from the listView, header and footer ids in the subclass's layout.
 */
package com.cybetro.vkstream.ui.pages.bottom_sheets_dialogs;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.cybetro.vkstream.R;
import com.cybetro.vkstream.ui.MVP.view.IListView;
import com.cybetro.vkstream.ui.adapters.StateAdapter;

public abstract class AbsBottomSheetListDialog<A extends StateAdapter> extends AbsBottomSheetDialog implements IListView {
    @BindView(R.id.listView) protected RecyclerView recyclerView;
    @BindView(R.id.header) LinearLayout header;
    @BindView(R.id.footer) LinearLayout footer;
}
