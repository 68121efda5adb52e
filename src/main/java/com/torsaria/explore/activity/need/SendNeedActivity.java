/*
 * Lets the user pick which kind of need to post and opens NeedInfoActivity for it. initView
 * chooses the options from the current user's type: type 0 gets a horizontal list with one item
 * numbered 6, type 1 gets two cards numbered 4 and 5, and any other type gets cards 1 and 2. Every
 * option launches NeedInfoActivity with its label as "send_obj" and its number as
 * "send_obj_other". Any picture paths this screen received are passed along as "img".
 */
package com.torsaria.explore.activity.need;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.util.bar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_send_need)
public class SendNeedActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_background)
    ImageView ivBackground;
    @BindView(R.id.need_1)
    FrameLayout need1;
    @BindView(R.id.need_2)
    FrameLayout need2;
    @BindView(R.id.company_need)
    FrameLayout companyNeed;
    @BindView(R.id.other_need)
    LinearLayout otherNeed;
    @BindView(R.id.icon_1)
    ImageView icon1;
    @BindView(R.id.name_1)
    TextView name1;
    @BindView(R.id.desc_1)
    TextView desc1;
    @BindView(R.id.icon_2)
    ImageView icon2;
    @BindView(R.id.name_2)
    TextView name2;
    @BindView(R.id.desc_2)
    TextView desc2;

    /**
     * Picture paths from the launching intent's "send_obj" extra, null when none were sent.
     */
    ArrayList<String> picPaths;

    @Override
    protected void init() {
        setTitle("找产品");
        StatusBarUtil.setStatusBarDarkTheme(this, false);//设置为亮色
        userMark(2, null);
        initView();
        // Assigned after initView, which works because the click listeners read the field when
        // tapped, not when they are created.
        picPaths = getIntent().getStringArrayListExtra("send_obj");
    }


    private void initView() {
        UserEntity user = AppConfig.getInstance().getUser();
        // Without a user, none of the option views are set up and the screen keeps its layout
        // defaults.
        if (user == null) {
            return;
        }

        // The user type selects both the background image and the option numbers offered;
        // NeedInfoActivity maps those numbers to hints and to the type stored on the model.
        switch (user.getType()) {
            case 0:
                ivBackground.setImageResource(R.mipmap.img_need_type_1);
                initDesign();
                break;
            case 1:
                ivBackground.setImageResource(R.mipmap.img_need_type_2);
                //开店需求：开店 ，拿货需求：拿货
                initNeedOne(new ActionItem(R.mipmap.icon_need_type_4, "开店", "免费帮经销商找品牌，一键触达", 4));
                initNeedTwo(new ActionItem(R.mipmap.icon_need_type_5, "拿货", "免费帮经销商找产品，你说的算", 5));
                // otherNeed holds the two cards and is shown only in these branches; type 0 shows
                // companyNeed instead.
                otherNeed.setVisibility(View.VISIBLE);
                break;

            default:
                ivBackground.setImageResource(R.mipmap.img_need_type_2);
                //招商需求：招商 ，出货需求：出货
                initNeedOne(new ActionItem(R.mipmap.icon_need_type_1, "招商", "严选品牌方诚招经销商", 1));
                initNeedTwo(new ActionItem(R.mipmap.icon_need_type_2, "出货", "厂家也直销，总有你需要的", 2));
                otherNeed.setVisibility(View.VISIBLE);
                break;

        }


    }


    private void initDesign() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // A one-span grid turned horizontal lays items out in a single row that scrolls sideways.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        ActionPageAdapter actionPageAdapter = new ActionPageAdapter();
        recycler.setAdapter(actionPageAdapter);

        List<ActionItem> actionList = new ArrayList<>();
        // Number 6 is outside the company range, so NeedInfoActivity stores it as type 6 minus 1,
        // which is 5, with no company.
        actionList.add(new ActionItem(R.mipmap.icon_need_type_5, "拿货", "想要啥发出来，给你想要的", 6));

        actionPageAdapter.setList(actionList);

        actionPageAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            // The click position indexes the same list given to the adapter, so the two must stay
            // in step.
            ActionItem actionItem = actionList.get(i);
            Intent nextPage = new Intent(SendNeedActivity.this, NeedInfoActivity.class);
            nextPage.putExtra("send_obj", actionItem.type);
            nextPage.putExtra("send_obj_other", actionItem.typeId);
            // The extra is added only when paths exist; NeedInfoActivity treats a missing "img"
            // extra as no pictures.
            if (picPaths != null) {
                nextPage.putExtra("img", picPaths);
            }
            startActivity(nextPage);
        });

        companyNeed.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the first card from the item and makes a tap launch NeedInfoActivity with that item's
     * label and number.
     */
    private void initNeedOne(ActionItem actionItem) {
        icon1.setImageResource(actionItem.iconRes);
        name1.setText(actionItem.type);
        desc1.setText(actionItem.desc);
        need1.setOnClickListener(v -> {
            Intent nextPage = new Intent(SendNeedActivity.this, NeedInfoActivity.class);
            nextPage.putExtra("send_obj", actionItem.type);
            nextPage.putExtra("send_obj_other", actionItem.typeId);
            if (picPaths != null) {
                nextPage.putExtra("img", picPaths);
            }
            startActivity(nextPage);
        });
    }

    /**
     * Does the same as initNeedOne for the second card's views.
     */
    private void initNeedTwo(ActionItem actionItem) {
        icon2.setImageResource(actionItem.iconRes);
        name2.setText(actionItem.type);
        desc2.setText(actionItem.desc);
        need2.setOnClickListener(v -> {
            Intent intent = new Intent(SendNeedActivity.this, NeedInfoActivity.class);
            intent.putExtra("send_obj", actionItem.type);
            intent.putExtra("send_obj_other", actionItem.typeId);
            if (picPaths != null) {
                intent.putExtra("img", picPaths);
            }
            startActivity(intent);
        });
    }

    /**
     * Binds each ActionItem's label, description and icon into item_need_type; taps are handled by
     * the listener set in initDesign.
     */
    public class ActionPageAdapter extends BaseQuickAdapter<ActionItem, BaseViewHolder> {

        public ActionPageAdapter() {
            super(R.layout.item_need_type);
        }

        @Override
        protected void convert(BaseViewHolder helper, ActionItem item) {
            helper.setText(R.id.name, item.type).setText(R.id.desc, item.desc).setImageResource(R.id.icon, item.iconRes);
        }
    }

    /**
     * One selectable need option: iconRes and desc only affect display, type is the shown label
     * and the next screen's title, and typeId becomes NeedInfoActivity's needType.
     */
    public class ActionItem {
        int iconRes;
        String type;
        String desc;
        int typeId;

        public ActionItem(int iconRes, String type, String desc, int typeId) {
            this.iconRes = iconRes;
            this.type = type;
            this.desc = desc;
            this.typeId = typeId;
        }
    }

}
