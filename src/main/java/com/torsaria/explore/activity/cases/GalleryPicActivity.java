/*
 * The picture viewer: the pictures of imgUrls side by side in a pager on black, opened at
 * startPos, with "n/total" above and a save button that downloads the shown picture and copies
 * it into the phone's gallery. A tap on a picture closes the viewer.
 */
package com.torsaria.explore.activity.cases;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.util.takepicture.FileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows imgUrls one per page. The list is shared by the adapter, the page listener (which writes
 * the "n/total" label) and savePic (which saves the picture on the current page).
 */
@ActivityInfo(layout = R.layout.activity_gallery_pic)
public class GalleryPicActivity extends BaseActivity {

    private ViewPager viewpager;
    private TextView tvIndex;

    private ArrayList<String> imgUrls;

    @Override
    protected void init() {
        viewpager = findViewById(R.id.viewpager);
        tvIndex = findViewById(R.id.tv_index);
        findViewById(R.id.tv_save).setOnClickListener(v -> savePic());
        // A missing extra becomes an empty list, so getCount, the label and savePic's empty check
        // never meet null.
        imgUrls = getIntent().getStringArrayListExtra("imgUrls");
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        int startPos = getIntent().getIntExtra("startPos", 0);
        viewpager.setAdapter(new PicPagerAdapter(this, imgUrls));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position is zero-based, so page 0 of 4 shows as "1/4".
                tvIndex.setText((position + 1) + "/" + imgUrls.size());
            }
        });
        // An out-of-range startPos is ignored and the pager stays on page 0; for example, -1 or 5
        // with three URLs.
        if (startPos >= 0 && startPos < imgUrls.size()) {
            viewpager.setCurrentItem(startPos, false);
        }
        // The label is set directly here rather than left to the listener, so it is right even if
        // no page-selected event fires; with no URLs it reads "0/0", and startPos 2 of 5 gives
        // "3/5".
        tvIndex.setText(imgUrls.isEmpty() ? "0/0" : (viewpager.getCurrentItem() + 1) + "/" + imgUrls.size());
    }

    private void savePic() {
        if (imgUrls.isEmpty()) {
            return;
        }
        // The URL is picked when the button is tapped; a later swipe does not change which picture
        // is saved.
        String url = imgUrls.get(viewpager.getCurrentItem());
        // Glide's future get() blocks until the download finishes and may not run on the main
        // thread, so the work is wrapped in a callable. Any exception from the download or the
        // gallery copy ends in the one error toast.
        Observable.fromCallable(() -> {
            // SIZE_ORIGINAL in both dimensions asks for the source file itself, not a resized
            // copy.
            File file = Glide.with(GalleryPicActivity.this)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
            FileUtils.saveImageToGallery(GalleryPicActivity.this, file);
            // The path only gives the Observable a value; the success handler ignores it.
            return file.getPath();
        }).compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(path -> showToast("保存成功"),
                        throwable -> showToast("该图片地址错误或不存在"));
    }

    /**
     * One full-size picture per page; a tap closes the viewer.
     */
    public static class PicPagerAdapter extends PagerAdapter {
        private final Activity activity;
        /**
         * The adapter keeps the activity's own list reference, so getCount follows that list.
         */
        private final List<String> urls;

        public PicPagerAdapter(Activity activity, List<String> urls) {
            this.activity = activity;
            this.urls = urls;
        }

        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the ImageView as the page key, so identity comparison is
            // enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loads go through GlideApp.with(activity), so they follow the activity's lifecycle.
            GlideApp.with(activity).load(urls.get(position)).into(imageView);
            imageView.setOnClickListener(v -> activity.finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView that instantiateItem returned for this position.
            container.removeView((View) object);
        }
    }
}
