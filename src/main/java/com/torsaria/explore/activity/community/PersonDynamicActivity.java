/*
 * 我的动态: the logged-in user's own community posts (Mine tab's "dynamic" entry). The list is the same
 * DynamicFragment the person page uses, for the user's code and type 0.
 */
package com.torsaria.explore.activity.community;

import android.os.Bundle;

import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.fragment.community.DynamicFragment;

@ActivityInfo(layout = R.layout.activity_person_dynamic)
public class PersonDynamicActivity extends BaseActivity {

    @Override
    protected void init() {
        setTitle("我的动态");
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putString("send_obj", AppConfig.getInstance().getUser().getCode());
        args.putInt("send_obj_other", 0);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_dynamic, fragment)
                .commit();
    }
}
