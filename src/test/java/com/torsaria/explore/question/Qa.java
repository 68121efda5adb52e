package com.torsaria.explore.question;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsaria.explore.Screens;

import java.io.IOException;
import java.util.List;

/** What the user does and sees on the Q&A screens: rows of a list, the picture picker. */
final class Qa {

    private Qa() {
    }

    /** The list's rows of data (header and empty view not counted). */
    @SuppressWarnings("unchecked")
    static <T> List<T> rows(RecyclerView list) {
        return (List<T>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Taps the picture grid's add cell (its last cell) and answers the picker with new picture files. */
    static void addPictures(Screens screens, Activity a, RecyclerView grid, String... names) throws IOException {
        screens.clickItem(grid, grid.getAdapter().getItemCount() - 1);
        screens.pickPictures(a, names);
    }

    /** The users who starred a question or answer, as the server keeps them. */
    static List<String> starredBy(Screens screens, String table, String code) {
        List<String> users = new java.util.ArrayList<>();
        screens.server.db.get(table, "code", code).getAsJsonArray("_stars").forEach(e -> users.add(e.getAsString()));
        return users;
    }
}
