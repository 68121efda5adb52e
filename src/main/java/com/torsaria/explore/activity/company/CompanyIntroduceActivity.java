/*
 * Fills a company profile page from a CompanyModel passed in the "send_obj" extra. The logo is
 * loaded through Glide, and the name, deposit badge, introduction and address are filled in. The
 * badge takes one of two styles, depending on whether the deposit amount is positive. Empty text
 * fields become blank rather than showing null.
 */
package com.torsaria.explore.activity.company;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.util.StringUtils;

/**
 * <p>描述：企业资料—企业介绍</p>
 */
@ActivityInfo(layout = R.layout.activity_company_introduce)
public class CompanyIntroduceActivity extends BaseActivity {

    @BindView(R.id.company_logo)
    ImageView companyLogo;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.tv_bzj)
    TextView tvBzj;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.lables)
    TextView lables;
    @BindView(R.id.address)
    TextView address;

    private CompanyModel companyModel;

    @Override
    protected void init() {
        setTitle("企业介绍");
        // The extra must be a CompanyModel or absent; any other Serializable makes this cast
        // throw.
        companyModel = (CompanyModel) getIntent().getSerializableExtra("send_obj");
        // With no model, only the title is set and every bound view keeps its layout defaults.
        if (companyModel == null) return;
        GlideApp.with(this)
                .load(companyModel.getLogo())
                .into(companyLogo);
        //企业名
        companyName.setText(companyModel.getName());
        //保证金
        if (companyModel.getMargin() > 0) {
            // A positive deposit, such as 500, gets the pink badge and text that puts the
            // formatted amount after the prefix.
            tvBzj.setBackgroundResource(R.drawable.shape_pink_right_2dp);
            tvBzj.setTextColor(Color.parseColor("#452812"));
            tvBzj.setText("企业缴纳保证金" + StringUtils.getMoneyKtip(companyModel.getMargin()));
        } else {
            // Zero or negative deposits both land here and show the grey "not paid" badge.
            tvBzj.setBackgroundResource(R.drawable.shape_f9_right_corner_2dp);
            tvBzj.setTextColor(Color.parseColor("#666666"));
            tvBzj.setText("企业未缴纳保证金");
        }
        /*简介*/
        lables.setText(TextUtils.isEmpty(companyModel.getIntroduce()) ? "" : companyModel.getIntroduce());
        /*地址*/
        address.setText(!TextUtils.isEmpty(companyModel.getCompanyaddress()) ? companyModel.getCompanyaddress() : "");
    }
}
