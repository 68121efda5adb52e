/*
 * Connects PersonActivity's annotated fields to the views of its layout. It routes clicks on the
 * follow button to toFollow, and clicks on the follow and fans rows to toFollowList. The
 * constructor looks each view up by id in the source view and casts it to the field's type. unbind
 * reverses every assignment and removes the three click listeners whose views it kept; it may run
 * only once.
 */
package com.torsaria.explore.activity.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class PersonActivity_ViewBinding implements Unbinder {
    private PersonActivity target;

    private View view7f0a019c;
    private View viewLlFollow;
    private View viewLlFans;

    public PersonActivity_ViewBinding(PersonActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public PersonActivity_ViewBinding(final PersonActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view has another
        // type, and names the field in the message.
        target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", ImageView.class);
        target.iv_user_type = Utils.findRequiredViewAsType(source, R.id.iv_user_type, "field 'iv_user_type'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.userLevel = Utils.findRequiredViewAsType(source, R.id.userLevel, "field 'userLevel'", TextView.class);
        // The follow view both fills a field and receives a click listener, so it is fetched once
        // and then cast.
        view = Utils.findRequiredView(source, R.id.follow, "field 'follow' and method 'toFollow'");
        target.follow = Utils.castView(view, R.id.follow, "field 'follow'", TextView.class);
        // Kept so unbind can detach this listener later.
        view7f0a019c = view;
        // Debounced listener: a click that arrives before the previous one has been handled is
        // dropped, so a quick double tap sends one follow request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFollow();
            }
        });
        target.followNumber = Utils.findRequiredViewAsType(source, R.id.followNumber, "field 'followNumber'", TextView.class);
        target.fanNumber = Utils.findRequiredViewAsType(source, R.id.fanNumber, "field 'fanNumber'", TextView.class);
        target.tabRecycler = Utils.findRequiredViewAsType(source, R.id.tab_recycler, "field 'tabRecycler'", RecyclerView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'toFollowList'");
        viewLlFollow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so toFollowList can tell the follow row from the fans
                // row by its id.
                target.toFollowList(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_fans, "method 'toFollowList'");
        viewLlFans = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toFollowList(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonActivity target = this.target;
        // A second unbind fails fast instead of clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.head = null;
        target.iv_user_type = null;
        target.name = null;
        target.userLevel = null;
        target.follow = null;
        target.followNumber = null;
        target.fanNumber = null;
        target.tabRecycler = null;
        target.viewpager = null;
        target.tvCompanyName = null;
        target.llCompany = null;

        // The listeners are removed so the views no longer reach the activity through their click
        // handlers.
        view7f0a019c.setOnClickListener(null);
        view7f0a019c = null;
        viewLlFollow.setOnClickListener(null);
        viewLlFollow = null;
        viewLlFans.setOnClickListener(null);
        viewLlFans = null;
    }
}
