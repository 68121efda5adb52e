/*
 * Search screen with a history panel and a tabbed results panel. A query comes from the text
 * field, a hot tag or a history tag. showSearch then swaps to the results panel and posts a
 * "search" event on RxEventProcessor with the query and the current tab title. Settling on another
 * tab re-posts the same query for that tab. History is one string in AppConfig, converted with
 * EmptyUtils, and only the cancel button's search adds to it.
 */
package com.torsaria.explore.activity.other;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.tkk.api.RxEventProcessor;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from the annotation. Views are bound through SearchActivity_ViewBinding, and
 * BaseActivity calls init.
 */
@ActivityInfo(layout = R.layout.activity_search)
public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;

    @BindView(R.id.hot_flowlayout)
    TagFlowLayout hot_flowlayout;
    @BindView(R.id.his_flowlayout)
    TagFlowLayout his_flowlayout;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.iv_back)
    View iv_back;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_result)
    LinearLayout llResult;

    /**
     * Tab titles. Each index is a tab position, and the title is sent as the search category.
     */
    private ArrayList<String> fragment = new ArrayList<>();
    /**
     * Last submitted query. While it is empty, switching tabs posts nothing.
     */
    private String content;

    @Override
    protected void init() {
        setEtListener();
        llHistory.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.GONE);
        iv_back.setOnClickListener(v -> {
            onBackPressed();
        });
        // The pager adapter is set here, before setCurrentItem below selects the tab passed in the
        // intent (default 0).
        initFragment();
        initHot();
        initHis();
        int type = getIntent().getIntExtra("send_obj", 0);
        viewpager.setCurrentItem(type);
    }

    /**
     * Clears stored history to an empty string, hides the delete button and gives the history
     * layout an empty adapter.
     */
    @OnClick(R.id.delete)
    void deleteHis() {
        AppConfig.getInstance().setSearchHis("");
        delete.setVisibility(View.GONE);
        his_flowlayout.setAdapter(new TagAdapter<String>(new ArrayList<>()) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                return null;
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    void toSearch() {
        // Trimmed empty input shows a toast and does not search.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            showToast("请输入搜索关键字");
            return;
        } else {
            content = etSearch.getText().toString().trim();
            //添加到搜索记录
            ArrayList<String> his = EmptyUtils.stringsToList(AppConfig.getInstance().getSearchHis());
            // stringsToList can return null, for example right after the history is cleared. It is
            // then replaced with a new list.
            if (his == null) {
                his = new ArrayList<>();
            }
            // Duplicates are not stored. A new query is appended at the end.
            if (!his.contains(content)) {
                his.add(content);
                AppConfig.getInstance().setSearchHis(EmptyUtils.listToString(his));
            }
            showSearch();
            // Hides the keyboard after the results panel is shown.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        }
    }

    private void initHot() {
        //http请求获取热门搜索
        HttpHeper.get().userService().getSearchHot()
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<String>>() {
                    @Override
                    public void onCallBackSuccess(List<String> o) {
                        hot_flowlayout.setAdapter(new TagAdapter<String>(o) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_hot, hot_flowlayout, false);
                                TextView textView = (TextView) view.findViewById(R.id.text);
                                textView.setText(s);
                                return view;
                            }
                        });
                        // Tapping a hot tag searches right away but does not add the tag to the
                        // history. Returning true consumes the click.
                        hot_flowlayout.setOnTagClickListener((view, position, parent) -> {
                            content = o.get(position);
                            etSearch.setText(content);
                            showSearch();
                            return true;
                        });
                    }
                });
    }

    /**
     * The history layout is filled once here, so a query added later by toSearch appears only when
     * the screen is opened again.
     */
    private void initHis() {
        ArrayList<String> list = EmptyUtils.stringsToList(AppConfig.getInstance().getSearchHis());
        // With no stored history, the delete button is hidden and no adapter is set.
        if (list == null) {
            delete.setVisibility(View.GONE);
            return;
        }
        his_flowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_search_hot, his_flowlayout, false);
                TextView textView = (TextView) view.findViewById(R.id.text);
                textView.setText(s);
                return view;
            }
        });
        his_flowlayout.setOnTagClickListener((view, position, parent) -> {
            content = list.get(position);
            etSearch.setText(list.get(position));
            showSearch();
            return true;
        });
    }

    /**
     * Five tabs whose titles double as categories. The tab strip is attached after the pager has
     * its adapter.
     */
    private void initFragment() {
        fragment.add("企业");
        fragment.add("产品");
        fragment.add("课程");
        fragment.add("案例");
        fragment.add("图库");
        ThisPagerAdapter adapter = new ThisPagerAdapter(getSupportFragmentManager(), fragment);
        viewpager.setAdapter(adapter);
        tabLayout.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a swipe or tab change settles, the current query is re-posted for the newly
                // shown tab.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (TextUtils.isEmpty(content)) return;
                    RxEventProcessor.get().post("search", content, fragment.get(viewpager.getCurrentItem()));
                }
            }
        });
    }


    /**
     * 设置所输入的东西发生变化时的监听事件
     */
    private void setEtListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Local variable that shadows the field, so typing never changes the submitted
                // query.
                String content = etSearch.getText().toString().trim();
                // The clear button is shown only while the trimmed text is non-empty.
                if (content == null || content.length() == 0) {
                    ivClearSearch.setVisibility(View.INVISIBLE);
                } else {
                    //输入框修改监听
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // The cursor is shown only while the field has focus.
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (etSearch == null) return;
            if (hasFocus) {
                etSearch.setCursorVisible(true);
            } else {
                etSearch.setCursorVisible(false);
            }
        });
        // Clearing the text triggers the watcher, which hides the clear button.
        ivClearSearch.setOnClickListener(v -> {
            etSearch.setText("");
        });
    }

    private void showSearch() {
        // The tab is read before the 500 ms delay, so the event keeps the tab selected at search
        // time, while content is read when the delayed post runs.
        int position = viewpager.getCurrentItem();
        llHistory.setVisibility(View.GONE);
        llResult.setVisibility(View.VISIBLE);
        //延迟刷新数据
        new Handler().postDelayed(() -> {
            RxEventProcessor.get().post("search", content, fragment.get(position));
        }, 500);
    }


    /**
     * Backed by the shared title list, so the page count and tab titles follow the fragment list.
     */
    class ThisPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> mFragmentPair;

        public ThisPagerAdapter(FragmentManager fm, List<String> fragmentPair) {
            super(fm);
            mFragmentPair = fragmentPair;
        }

        @Override
        public Fragment getItem(int position) {
            return null;
        }

        @Override
        public int getCount() {
            return mFragmentPair.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentPair.get(position);
        }
    }
}
