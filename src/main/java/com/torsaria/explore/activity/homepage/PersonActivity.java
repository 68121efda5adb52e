/*
 * Shows a user's profile, identified by the code passed as the "send_obj" extra. init fires three
 * independent requests: the profile, the follow and fan counts, and whether the user can go live.
 * Each answer fills its own views, and the live answer alone decides whether the pager gets two or
 * three pages. The follow button keeps the current follow state in its view tag; toFollow reads
 * that tag and flips it only after the server confirms. A grid of text tabs and the ViewPager keep
 * each other's position in step through ThisTabAdapter.setPosition and the tab click listener.
 */
package com.torsaria.explore.activity.homepage;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.FragmentCreator;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.fragment.community.DynamicFragment;
import com.torsaria.explore.fragment.live.PersonLiveFragment;
import com.torsaria.explore.fragment.need.PersonNeedFragment;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.mine.PersonCountModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_person_detail)
public class PersonActivity extends BaseActivity {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.iv_user_type)
    ImageView iv_user_type;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.userLevel)
    TextView userLevel;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.followNumber)
    TextView followNumber;
    @BindView(R.id.fanNumber)
    TextView fanNumber;
    @BindView(R.id.tab_recycler)
    RecyclerView tabRecycler;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;

    /**
     * Page factories in tab order. ThisPagerAdapter reads this same list, so its size is the page
     * count and index i pairs with tab i.
     */
    private ArrayList<FragmentCreator> fragments = new ArrayList<>();
    /**
     * User code from the launching intent. It is also forwarded to every child page and to
     * PersonFollowActivity.
     */
    private String code;
    /**
     * Set from the loaded profile. Follow, unfollow and the isFollow check are all keyed by this
     * number rather than by code, and toFollow does nothing while it is still empty.
     */
    private String phone;
    private String userName;

    /**
     * Stays null until the live answer arrives and initTab runs, which is why the page listener
     * checks it.
     */
    private ThisTabAdapter tabAdapter;

    @Override
    protected void init() {
        setTitle("个人中心");
        code = getIntent().getStringExtra("send_obj");
        // Without a code no request is sent, so the screen keeps only its title and has no pages.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // Own profile, matched by code: the follow button is hidden. initView repeats the
        // own-profile check, but by phone number.
        if (code.equals(AppConfig.getInstance().getUser().getCode())) {
            follow.setVisibility(View.GONE);
        }
        // The three requests are not ordered and none uses another's result, so the views fill in
        // whichever order the answers arrive.
        HttpHeper.get().userService().getUserInfoByCode(code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<UserEntity>(true, this) {
                    @Override
                    public void onCallBackSuccess(UserEntity entity) {
                        if (entity == null) {
                            return;
                        }
                        initView(entity);
                    }
                });
        HttpHeper.get().userService().getCountByCode(code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<PersonCountModel>() {
                    @Override
                    public void onCallBackSuccess(PersonCountModel model) {
                        if (model == null) {
                            return;
                        }
                        followNumber.setText(StringUtils.getNumberTip(model.getFollow()));
                        fanNumber.setText(StringUtils.getNumberTip(model.getFans()));
                    }
                });
        // The pager and tabs are built only from this callback, so the page area depends on this
        // answer alone.
        HttpHeper.get().liveService().isCanLive(code)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<Boolean>() {
                    @Override
                    public void onCallBackSuccess(Boolean b) {
                        initDynamic(b);
                    }
                });
    }

    /**
     * Fills the header from the profile: the avatar cropped to a circle, the nickname, the follow
     * state, the company row, the type badge and the level.
     */
    private void initView(UserEntity entity) {
        GlideApp.with(this)
                .load(entity.getUserBasic().getHeadportrait())
                .circleHead()
                .into(head);
        userName = entity.getUserBasic().getNikename();
        name.setText(entity.getUserBasic().getNikename());
        phone = entity.getPhonenumber();
        // The follow state is fetched only when the phone differs from the signed-in user's. On
        // one's own profile the tag stays null, so toFollow ignores clicks.
        if (!AppConfig.getInstance().getUser().getPhonenumber().equals(phone)) {
            HttpHeper.get().userService().isFollow(phone)
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<Boolean>() {
                        @Override
                        public void onCallBackSuccess(Boolean b) {
                            // Selection is the inverse of the follow state. A followed user gets
                            // an unselected button with the followed label; an unfollowed one gets
                            // a selected button with the follow label.
                            if (b) {
                                follow.setSelected(false);
                                follow.setText("已关注");
                            } else {
                                follow.setSelected(true);
                                follow.setText("关注");
                            }
                            // This Boolean tag is what toFollow reads to choose between follow and
                            // unfollow.
                            follow.setTag(b);
                        }
                    });
        }

        // Only types 2 and 3 look up a company row. Type 3 gets no badge below, and any type other
        // than 0, 1, 2 and 4 leaves the badge image as the layout has it.
        if (entity.getType() == 2 || entity.getType() == 3) {
            initCompany(entity.getShopcode());
        }
        if (entity.getType() == 0) {
            iv_user_type.setImageResource(R.mipmap.ic_user_design);
        } else if (entity.getType() == 1) {
            iv_user_type.setImageResource(R.mipmap.ic_user_dealer);
        } else if (entity.getType() == 2) {
            iv_user_type.setImageResource(R.mipmap.ic_user_company);
        } else if (entity.getType() == 4) {
            iv_user_type.setImageResource(R.mipmap.ic_user_app);
        }
        // The shown level is one above the stored value, so a stored 0 displays as lv.1 and a
        // stored 4 as lv.5.
        userLevel.setText("lv." + (entity.getQaalevel() + 1));
    }

    private void initCompany(final String shopcode) {
        // With no shop code the company row keeps its layout state.
        if (TextUtils.isEmpty(shopcode)) {
            return;
        }
        HttpHeper.get().companyService().getCompany(shopcode)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CompanyModel>() {
                    @Override
                    public void onCallBackSuccess(CompanyModel companyModel) {
                        if (companyModel == null) {
                            return;
                        }
                        tvCompanyName.setText(companyModel.getName());
                        // The row becomes visible only after a company has loaded. Its click opens
                        // CompanyActivity with the same shop code.
                        llCompany.setVisibility(View.VISIBLE);
                        llCompany.setOnClickListener(v -> {
                            Intent intent = new Intent(PersonActivity.this, CompanyActivity.class);
                            intent.putExtra("send_obj", shopcode);
                            startActivity(intent);
                        });
                    }
                });
    }

    /**
     * Builds the page factories and the pager first, then the tabs, so both lists line up. The
     * need page is at 0, the dynamic feed at 1, and the live page at 2 only when isHasLive is
     * true.
     */
    private void initDynamic(boolean isHasLive) {
        // Factories rather than fragment instances, so the pager builds each page only when it
        // asks for that page.
        FragmentCreator creator1 = () -> {
            PersonNeedFragment homeFragment = new PersonNeedFragment();
            Bundle args = new Bundle();
            args.putString("send_obj", code);
            homeFragment.setArguments(args);
            return homeFragment;
        };
        FragmentCreator creator2 = () -> {
            DynamicFragment dynamic = new DynamicFragment();
            Bundle args = new Bundle();
            args.putString("send_obj", code);
            // The dynamic feed gets 0 as its extra argument next to the user code.
            args.putInt("send_obj_other", 0);
            dynamic.setArguments(args);
            return dynamic;
        };
        fragments.add(creator1);
        fragments.add(creator2);
        if (isHasLive) {
            FragmentCreator creator3 = () -> {
                PersonLiveFragment homeFragment = new PersonLiveFragment();
                Bundle args = new Bundle();
                args.putString("send_obj", code);
                homeFragment.setArguments(args);
                return homeFragment;
            };
            fragments.add(creator3);
        }
        // The adapter is attached only after the list holds all its factories, because getCount
        // reads the list size.
        ThisPagerAdapter adapter = new ThisPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight on the page swiped to. The tab adapter is created after
                // this listener is registered, hence the null check.
                if (tabAdapter != null) {
                    tabAdapter.setPosition(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initTab(isHasLive);
    }

    private void initTab(boolean isHasLive) {
        List<String> tabs = new ArrayList<>();
        tabs.add("找产品");
        tabs.add("社区动态");
        if (isHasLive) {
            tabs.add("视频");
        }
        // One grid column per tab, so two or three tabs share the row width evenly.
        tabRecycler.setLayoutManager(new GridLayoutManager(this, tabs.size()));
        tabAdapter = new ThisTabAdapter(tabs);
        tabRecycler.setAdapter(tabAdapter);
    }

    /**
     * Sends unfollow or follow depending on the tag. Label, selection and tag are updated together
     * only in the success callback, so a failed request leaves the button as it was.
     */
    @OnClick(R.id.follow)
    void toFollow() {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // The follow state is unknown until the isFollow request has answered
        if (follow.getTag() == null) {
            return;
        }
        // Captured before the request, so the callback flips the state from its value at click
        // time.
        boolean isFollow = (boolean) follow.getTag();
        (isFollow ? HttpHeper.get().userService().cancleFollow(phone) : HttpHeper.get().userService().follow(phone))
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack(true, this) {
                    @Override
                    public void onCallBackSuccess(Object o) {
                        if (isFollow) {
                            follow.setText("关注");
                            follow.setSelected(true);
                            follow.setTag(false);
                        } else {
                            follow.setText("已关注");
                            follow.setSelected(false);
                            follow.setTag(true);
                        }
                    }
                });
    }

    /**
     * Opens the list for this user with 0 when the follow row was tapped and 1 for the fans row.
     * PersonFollowActivity loads heFollow for 0 and followHe for any other value.
     */
    @OnClick({R.id.ll_follow, R.id.ll_fans})
    void toFollowList(View view) {
        Intent intent = new Intent(this, PersonFollowActivity.class);
        intent.putExtra("send_obj", code);
        intent.putExtra("send_obj_other", view.getId() == R.id.ll_follow ? 0 : 1);
        startActivity(intent);
    }

    /**
     * Feeds the pager from the shared factory list. Each getItem call builds a new fragment from
     * the factory at that index.
     */
    class ThisPagerAdapter extends FragmentPagerAdapter {
        private List<FragmentCreator> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<FragmentCreator> fragmentCreators) {
            super(fm);
            this.mFragmentPair = fragmentCreators;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentPair.get(position).createFragment();
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        /**
         * Empty override that skips the base class's detach, so pages scrolled away from stay
         * attached to the fragment manager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * Draws the tab titles. position is the highlighted index, written both by the pager listener
     * and by tab clicks.
     */
    class ThisTabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int position = 0;
        private Typeface typeface;

        public ThisTabAdapter(List<String> data) {
            super(R.layout.item_need_fragment_tab, data);
            // The font is loaded once here and reused for whichever tab is highlighted.
            typeface = ResourcesCompat.getFont(PersonActivity.this, R.font.pf_black);
        }

        public void setPosition(int position) {
            this.position = position;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, String s) {
            TextView textView = helper.getView(R.id.typeName);
            View view = helper.getView(R.id.icon_selected);
            textView.setText(s);
            // Compares against the holder's adapter position. Only the tab at the stored index
            // gets the loaded font, the dark colour and the visible marker view; the rest fall
            // back to the default font, grey text and a hidden marker.
            if (position == helper.getAdapterPosition()) {
                textView.setTypeface(typeface);
                textView.setTextColor(getResources().getColor(R.color.color333));
                view.setVisibility(View.VISIBLE);
            } else {
                textView.setTypeface(null);
                textView.setTextColor(getResources().getColor(R.color.color999));
                view.setVisibility(View.GONE);
            }
            // A tab tap stores its index, moves the pager there and redraws all tabs. A change of
            // page then also reaches onPageSelected, which sets the same index again.
            helper.itemView.setOnClickListener(v -> {
                position = helper.getAdapterPosition();
                if (viewpager != null) {
                    viewpager.setCurrentItem(position);
                }
                notifyDataSetChanged();
            });
        }
    }
}
