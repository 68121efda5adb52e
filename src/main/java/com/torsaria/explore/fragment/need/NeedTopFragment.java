/*
 * The top part of a need's detail page: who posted it. A company need (one with a named company) shows
 * the company's logo and name (red when VIP) with its city, and opens the company page; a personal need
 * shows the poster's avatar, nickname and user type, and opens the person page. Argument send_obj = the
 * NeedModel.
 */
package com.torsaria.explore.fragment.need;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.homepage.PersonActivity;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.model.needs.NeedModel;
import com.torsaria.explore.util.StringUtils;

public class NeedTopFragment extends BaseFragment {
    /**
     * Clickable row around the head and name; which page it opens depends on the branch that bound
     * it.
     */
    @BindView(R.id.ll_user)
    View llUser;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.need_type)
    TextView needType;

    @Override
    protected int getResId() {
        return R.layout.fragment_need_top;
    }

    @Override
    protected void onRealLoaded() {
        // getArguments() must be set; with no NeedModel every view keeps its layout state and the
        // row gets no click listener.
        NeedModel needModel = (NeedModel) getArguments().getSerializable("send_obj");
        if (needModel == null) {
            return;
        }
        // The type label is set before the branch, so company and personal needs both show it.
        needType.setText(StringUtils.getNeedTypeStr(needModel.getType()));
        CompanyModel company = needModel.getCompany();
        UserEntity user = needModel.getUserSecurity();
        // A company with an empty name counts as no company, so the need falls back to the
        // poster's user data.
        if (company != null && !TextUtils.isEmpty(company.getName())) {
            GlideApp.with(this).load(company.getLogo()).circleHead().into(head);
            name.setText(company.getName());
            // One isVip result drives both the badge and the name colour, so the two always agree.
            boolean vip = StringUtils.isVip(company);
            ivVip.setVisibility(vip ? View.VISIBLE : View.GONE);
            name.setTextColor(getResources().getColor(vip ? R.color.colorFF3939 : R.color.color333));
            // Example: a city "A" shows "企业 · A"; an empty city shows just "企业".
            tvDesc.setText(TextUtils.isEmpty(company.getCity()) ? "企业" : "企业 · " + company.getCity());
            llUser.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, CompanyActivity.class);
                // Only the company's code is passed to CompanyActivity as send_obj.
                intent.putExtra("send_obj", company.getCode());
                startActivity(intent);
            });
        } else if (user != null) {
            // getUserBasic() must be non-null here; only the user itself is null-checked.
            GlideApp.with(this).load(user.getUserBasic().getHeadportrait()).circleHead().into(head);
            name.setText(user.getUserBasic().getNikename());
            // Personal needs never show the VIP badge, whatever the layout's default.
            ivVip.setVisibility(View.GONE);
            tvDesc.setText(StringUtils.getUserTypeName(user.getType()));
            llUser.setOnClickListener(v -> {
                Intent intent = new Intent(mActivity, PersonActivity.class);
                // Only the user's code is passed to PersonActivity as send_obj.
                intent.putExtra("send_obj", user.getCode());
                startActivity(intent);
            });
        }
    }
}
