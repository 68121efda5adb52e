/*
 * Lets the user type or pick a search keyword and opens SearchResultActivity with it in the
 * "send_obj" extra. init wires the text field, loads hot keywords from the network into one tag
 * layout and loads saved history from AppConfig into another. hisStrs is the shared state: history
 * tag clicks read from it, toSearch appends new keywords to it and saves it through
 * EmptyUtils.listToString, and the delete confirmations empty it and the stored value. hisAdapter
 * is created in initHis, so init must run before toSearch or a delete confirmation touches it.
 */
package com.torsaria.explore.activity.other;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.view.dialog.PopupDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_search_key)
public class SearchKeyActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    @BindView(R.id.hot_flowlayout)
    TagFlowLayout hotFlowlayout;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.his_flowlayout)
    TagFlowLayout hisFlowlayout;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.ll_action)
    LinearLayout llAction;

    @Override
    protected void init() {
        ivBack.setOnClickListener(v -> SearchKeyActivity.this.onBackPressed());
        setEtListener();
        // The request runs through getThread and bindToLifecycle. The adapter and click listener
        // are set only inside the success callback, so until a result arrives the hot layout has
        // no tags.
        initHot();
        initHis();
    }

    private void initHot() {
        HttpHeper.get().userService().getSearchHot()
                .compose(getThread()).compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<String>>() {
                    @Override
                    public void onCallBackSuccess(List<String> strings) {
                        hotFlowlayout.setAdapter(new TagAdapter<String>(strings) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                View view = LayoutInflater.from(SearchKeyActivity.this).inflate(R.layout.item_search_hot, hotFlowlayout, false);
                                ((TextView) view.findViewById(R.id.text)).setText(s);
                                return view;
                            }
                        });
                        // Clicking a hot tag copies its text into the field and runs toSearch, so
                        // a hot keyword is also recorded in history.
                        hotFlowlayout.setOnTagClickListener((view, position, parent) -> {
                            String s = strings.get(position);
                            etSearch.setText(s);
                            toSearch();
                            return true;
                        });
                    }
                });
    }

    /**
     * Backs the history adapter. Every change must be followed by hisAdapter.notifyDataChanged for
     * the tags to redraw.
     */
    private ArrayList<String> hisStrs = new ArrayList<>();
    private TagAdapter hisAdapter;

    private void initHis() {
        // When stringsToList returns null, the delete icon is hidden and hisStrs stays empty.
        ArrayList<String> strings = EmptyUtils.stringsToList(AppConfig.getInstance().getSearchHis());
        if (strings == null) {
            delete.setVisibility(View.GONE);
        } else {
            hisStrs.addAll(strings);
        }
        hisAdapter = new TagAdapter<String>(hisStrs) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = LayoutInflater.from(SearchKeyActivity.this).inflate(R.layout.item_search_his, hisFlowlayout, false);
                ((TextView) view.findViewById(R.id.text)).setText(s);
                return view;
            }
        };
        hisFlowlayout.setAdapter(hisAdapter);
        // The position is looked up in hisStrs at click time, so it reflects any keywords appended
        // since the adapter was built.
        hisFlowlayout.setOnTagClickListener((view, position, parent) -> {
            String s = hisStrs.get(position);
            etSearch.setText(s);
            toSearch();
            return true;
        });
    }

    private void setEtListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The text is trimmed, so whitespace-only input hides the clear icon. For example
                // "  " becomes "" and the icon becomes INVISIBLE, which keeps its layout space.
                String key = etSearch.getText().toString().trim();
                if (key == null || key.length() == 0) {
                    ivClearSearch.setVisibility(View.INVISIBLE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSearch.setOnFocusChangeListener((view, b) -> {
            if (etSearch == null) {
                return;
            }
            if (b) {
                etSearch.setCursorVisible(true);
            } else {
                etSearch.setCursorVisible(false);
            }
        });
        // Clearing the text fires the watcher above, which then hides this icon.
        ivClearSearch.setOnClickListener(view -> etSearch.setText(""));
    }

    /**
     * Runs from the to_search button through the binding class and directly from hot and history
     * tag clicks.
     */
    @OnClick(R.id.to_search)
    void toSearch() {
        // Trimmed before use, so " sofa " is sent and stored as "sofa", and blank input only shows
        // a toast.
        String key = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            showToast("请输入搜索内容");
        } else {
            Intent intent = new Intent(this, SearchResultActivity.class);
            intent.putExtra("send_obj", key);
            startActivity(intent);
            // Keywords already in the list are skipped, so a repeat search does not move or
            // re-save the keyword. A new keyword is appended at the end and the whole list is
            // serialized again.
            if (!hisStrs.contains(key)) {
                hisStrs.add(key);
                AppConfig.getInstance().setSearchHis(EmptyUtils.listToString(hisStrs));
                hisAdapter.notifyDataChanged();
                delete.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.delete)
    void deleteHis() {
        // The confirm action clears the stored history, hides the delete icon and the action row,
        // and empties hisStrs so the layout redraws with no tags.
        PopupDialog.create(this, "提示", "确定删除历史记录吗", "取消", null,
                "确认", view -> {
                    AppConfig.getInstance().setSearchHis("");
                    delete.setVisibility(View.GONE);
                    llAction.setVisibility(View.GONE);
                    hisStrs.clear();
                    hisAdapter.notifyDataChanged();
                }, true, false, false).show();
    }

    @OnClick(R.id.delete_all)
    void deleteAll() {
        // Shows the same confirmation and does the same clearing as deleteHis.
        PopupDialog.create(this, "提示", "确定删除历史记录吗", "取消", null,
                "确认", view -> {
                    AppConfig.getInstance().setSearchHis("");
                    delete.setVisibility(View.GONE);
                    llAction.setVisibility(View.GONE);
                    hisStrs.clear();
                    hisAdapter.notifyDataChanged();
                }, true, false, false).show();
    }

    @OnClick(R.id.delete_cancel)
    void cancelDelete() {
        // Hides the action row and shows the delete icon again.
        listOff();
    }

    void listOff() {
        llAction.setVisibility(View.GONE);
        delete.setVisibility(View.VISIBLE);
    }

    /**
     * Does the opposite of listOff: it shows the action row and hides the delete icon.
     */
    void listOn() {
        llAction.setVisibility(View.VISIBLE);
        delete.setVisibility(View.GONE);
    }
}
