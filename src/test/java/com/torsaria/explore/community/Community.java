package com.torsaria.explore.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.community.CommunityActivity;
import com.torsaria.explore.adapter.cases.CommunityAdapter;
import com.torsaria.explore.fragment.community.CommunityPageFragment;
import com.torsaria.explore.model.community.DynamicModel;

import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Steps the community tests share. */
final class Community {

    private Community() {
    }

    /** Logged in as the user, from the app's start: Home's community entry. */
    static CommunityActivity open(Screens screens, String user) {
        screens.loginAs(user);
        screens.launch();
        screens.click(R.id.to_community);
        CommunityActivity community = screens.waitFor(CommunityActivity.class);
        screens.waitForCall("POST /community/listByPage");
        return community;
    }

    /** The post list of a tab (推荐, 找课程, 找设计, 找人才). */
    static RecyclerView list(CommunityActivity community, String tab) {
        for (Fragment f : community.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityPageFragment && tab.equals(f.getArguments().getString("send_obj")) && f.getView() != null) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The rows of a post list: post codes, and "ad:" with the advert's name for an advert. */
    static List<String> codes(RecyclerView list) {
        List<String> codes = new ArrayList<>();
        for (DynamicModel d : ((CommunityAdapter) list.getAdapter()).getData()) {
            codes.add(d.getType() == 3 ? "ad:" + d.getAddftime() : d.getCode());
        }
        return codes;
    }

    /** The shown dialog fragment of a class on the screen. */
    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " shown");
    }

    static View view(DialogFragment dialog, int id) {
        Dialog d = dialog.getDialog();
        return d.findViewById(id);
    }

    /** Answers the picker the screen has just opened with files of these names, as the user picking them. */
    static void pick(Screens screens, Activity activity, String... names) throws IOException {
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(Screens.app()).getNextStartedActivity();
        if (asked == null || !Intent.ACTION_GET_CONTENT.equals(asked.intent.getAction())) {
            throw new AssertionError("no picker open");
        }
        Intent result = new Intent();
        for (String name : names) {
            File file = new File(Screens.app().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
            }
            Uri uri = Uri.fromFile(file);
            if (result.getClipData() == null) {
                result.setClipData(ClipData.newRawUri(name, uri));
            } else {
                result.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
        screens.idle();
    }
}
