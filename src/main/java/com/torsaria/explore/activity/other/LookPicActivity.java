/*
 * Looks at pictures the user has picked (local files) before posting: the paths of imgUrls side
 * by side in a pager on black, opened at startPos, with "n/total" above. A tap or the back
 * button closes it.
 */
package com.torsaria.explore.activity.other;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.cases.GalleryPicActivity;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_look_pic)
public class LookPicActivity extends BaseActivity {

    private ViewPager viewpager;
    private TextView tvIndex;

    @Override
    protected void init() {
        viewpager = findViewById(R.id.viewpager);
        tvIndex = findViewById(R.id.tv_index);
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        List<String> paths = getIntent().getStringArrayListExtra("imgUrls");
        if (paths == null) {
            paths = new ArrayList<>();
        }
        final List<String> pics = paths;
        int startPos = getIntent().getIntExtra("startPos", 0);
        viewpager.setAdapter(new GalleryPicActivity.PicPagerAdapter(this, pics));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvIndex.setText((position + 1) + "/" + pics.size());
            }
        });
        if (startPos >= 0 && startPos < pics.size()) {
            viewpager.setCurrentItem(startPos, false);
        }
        tvIndex.setText(pics.isEmpty() ? "0/0" : (viewpager.getCurrentItem() + 1) + "/" + pics.size());
    }
}
