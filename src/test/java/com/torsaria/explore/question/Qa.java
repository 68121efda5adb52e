package com.torsaria.explore.question;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.torsaria.explore.Screens;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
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
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
        Intent data = new Intent();
        ClipData clip = null;
        for (String name : names) {
            File f = new File(a.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            }
            if (clip == null) {
                clip = ClipData.newRawUri("", Uri.fromFile(f));
            } else {
                clip.addItem(new ClipData.Item(Uri.fromFile(f)));
            }
        }
        data.setClipData(clip);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data);
        screens.idle();
    }

    /** The users who starred a question or answer, as the server keeps them. */
    static List<String> starredBy(Screens screens, String table, String code) {
        List<String> users = new java.util.ArrayList<>();
        screens.server.db.get(table, "code", code).getAsJsonArray("_stars").forEach(e -> users.add(e.getAsString()));
        return users;
    }
}
