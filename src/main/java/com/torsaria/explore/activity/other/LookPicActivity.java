/*
 * Looks at pictures the user has picked (local files) before posting: the paths of imgUrls side
 * by side in a pager on black, opened at startPos, with "n/total" above. A tap or the back
 * button closes it.
 */
package com.torsaria.explore.activity.other;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;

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
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pics.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideApp.with(LookPicActivity.this).load(pics.get(position)).into(imageView);
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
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
