package com.torsaria.explore.community;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torsaria.explore.R;
import com.torsaria.explore.Screens;
import com.torsaria.explore.activity.community.CommunityActivity;
import com.torsaria.explore.adapter.cases.CommunityAdapter;
import com.torsaria.explore.fragment.community.CommunityPageFragment;
import com.torsaria.explore.model.community.DynamicModel;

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

    static View view(DialogFragment dialog, int id) {
        Dialog d = dialog.getDialog();
        return d.findViewById(id);
    }

}
