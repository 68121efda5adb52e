package com.torsaria.explore.older;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsaria.explore.Screens;

/** Reading and scrolling a list the way the user sees it. */
final class Lists {

    private Lists() {
    }

    /** The rows of data the list holds (its empty view not counted); 0 before it has an adapter. */
    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The text of a view of the row at the adapter position, laid out. */
    static String text(RecyclerView list, int position, int id) {
        Screens.layout(list);
        list.scrollToPosition(position);
        Screens.layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in a list of " + list.getAdapter().getItemCount());
        }
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Scrolls to the end of the list, which asks for the next page when there is one. */
    static void scrollToEnd(Screens screens, RecyclerView list) {
        // the list checks whether its page fills the screen a moment after it is filled
        screens.advance(100);
        Screens.layout(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.layout(list);
        screens.advance(100);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
