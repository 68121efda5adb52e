/*
 * Shows the activity_live_tip layout declared through @ActivityInfo and sets the screen title to
 * the live-broadcast label.
 */
package com.torsaria.explore.activity.live;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;

@ActivityInfo(layout = R.layout.activity_live_tip)
public class LiveTipActivity extends BaseActivity{
    @Override
    protected void init() {
        setTitle("直播");
    }
}
