/*
 * Binds company contact records to a list row showing the contact's name, user-type name, time, a
 * colored source label and an avatar. Tapping the avatar opens that user's home page through
 * AppConfig. The connect button starts an IM chat with the contact only when the IM SDK reports a
 * logged-in status; otherwise it shows a failure dialog. The two private switch helpers are keyed
 * by the same type string, so each label stays paired with its color.
 */
package com.torsaria.explore.adapter.chart;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.chart.CompanyConnectBox;
import com.torsaria.explore.tim.IMfuction;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.view.dialog.LoadSuccessAndFailDialog;
import com.tencent.imsdk.TIMManager;

import java.util.List;

public class ConnectAdapter extends BaseQuickAdapter<CompanyConnectBox.CompanyConnectBean, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public ConnectAdapter(Context context, List<CompanyConnectBox.CompanyConnectBean> data) {
        super(R.layout.item_connect, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyConnectBox.CompanyConnectBean item) {
        ImageView head = helper.getView(R.id.head);
        View toConnect = helper.getView(R.id.toConnect);
        // setTextColorRes expects a color resource id, which is what getConnecTypeColor returns.
        helper.setText(R.id.name, item.getUsername())
                .setText(R.id.usertype, StringUtils.getUserTypeName(item.getUsertype()))
                .setText(R.id.time,item.getAddftime())
                .setText(R.id.type,getConnectTypeName(item.getType()))
                .setTextColorRes(R.id.type, getConnecTypeColor(item.getType()));
        GlideApp.with(context)
                .load(item.getUserhredimg())
                .circleHead()
                .into(head);

        head.setOnClickListener(v -> {
            // usertype is a string parsed to an int here. A non-numeric value makes parseInt throw
            // NumberFormatException.
            AppConfig.getInstance().toHomePage(context,item.getUsercode(),Integer.parseInt(item.getUsertype()));
        });
        toConnect.setOnClickListener(v -> {
            // 1 = logged in to IM
            if (TIMManager.getInstance().getLoginStatus() != 1) {
                LoadSuccessAndFailDialog.showFail(context, "IM即时聊天还未登录");
                return;
            }
            IMfuction.getInstance().tochat(item.getUsercode(), item.getUsername());
        });

    }

    /**
     * Maps a contact source code to a color resource. Codes 0 and 1 share one color, and any code
     * outside 0 to 4 gets the same color as code 3.
     */
    private int getConnecTypeColor(String type) {
        switch (type) {
            case "0":
                return R.color.color887FF6;
            case "1":
                return R.color.color887FF6;
            case "2":
                return R.color.colorFF9A39;
            case "3":
                return R.color.color088079;
            case "4":
                return R.color.colorFF3939;
            default:
                return R.color.color088079;
        }
    }

    /**
     * Maps source codes 0 to 4 to fixed display labels and every other code to a fallback label.
     * For example, type 2 shows the third label, and getConnecTypeColor gives it colorFF9A39.
     */
    private String getConnectTypeName(String type) {
        switch (type) {
            case "0":
                return "查看需求";
            case "1":
                return "需求推荐";
            case "2":
                return "新品招商";
            case "3":
                return "特价仓";
            case "4":
                return "企业主页";
            default:
                return "其他途径";
        }
    }
}
