/*
 * Shows the member-center screen: it loads the company logo for the user's shop code into a round
 * head image, shows the VIP expiry date and the days left, and lists three fixed membership cards
 * in a vertical list. init starts two network requests keyed by the same shop code. Each request
 * applies its result to its own views on success, and both are bound to the activity lifecycle.
 * Tapping the bottom bar opens the dialer with the phone number from locally stored basic info.
 */
package com.torsaria.explore.activity.mine;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.LocallData;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ActivityInfo(layout = R.layout.activity_member_center)
public class MemberCenterActivity extends BaseActivity {

    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.hasDay)
    TextView hasDay;
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.endTime)
    TextView endTime;

    @BindView(R.id.memberRecycler)
    RecyclerView memberRecycler;

    /**
     * Bound to the bottom bar. ACTION_DIAL only fills the number into the dialer and does not
     * place the call, so no call permission is needed.
     */
    @OnClick(R.id.bottom)
    void toConnect() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + LocallData.getInstance().getBasicInfo().getPhonenumber()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void init() {
        setTitle("会员中心");
        // The shop code drives both requests below. An empty code skips the expiry lookup but not
        // the logo lookup.
        String shopcode = AppConfig.getInstance().getUser().getShopcode();
        HttpHeper.get().companyService()
                .getMyCompany(shopcode)
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<CompanyModel>() {
                    @Override
                    public void onCallBackSuccess(CompanyModel companyModel) {
                        GlideApp.with(MemberCenterActivity.this).load(companyModel.getLogo()).circleHead().into(head);
                    }
                });
        // remainder is never changed, so with no shop code the tip always shows zero days.
        int remainder = 0;
        if (TextUtils.isEmpty(shopcode)){
            endTime.setText("会员到期时间- -");
            String tip = String.format("设汇家企业VIP剩余%d天", remainder);
            hasDay.setText(tip);
        }else {
            HttpHeper.get().companyService()
                    .getCompany(AppConfig.getInstance().getUser().getShopcode())
                    .compose(getThread())
                    .compose(bindToLifecycle())
                    .subscribe(new CommonCallBack<CompanyModel>() {
                        @Override
                        public void onCallBackSuccess(CompanyModel companyModel) {
                            // gapCount stays 0 when no VIP day is set, so the tip then reads zero
                            // days. Otherwise it is the gap TimeUtils.getGapCount computes between
                            // now and the parsed expiry string.
                            int gapCount = 0;
                            if (companyModel.getVipday()!=null){
                                gapCount = TimeUtils.getGapCount(new Date(), TimeUtils.strToDate(companyModel.getVipday()));
                                endTime.setText("会员到期时间" + companyModel.getVipday());
                            }
                            else {
                                endTime.setText("会员到期时间- -");
                            }
                            String tip = String.format("设汇家企业VIP剩余%d天", gapCount);
                            hasDay.setText(tip);
                        }
                    });
        }
        // The card list is fixed in code as name, current price, struck-through old price and
        // days. For example, the first card shows 1280 with 1980 crossed out and a 30-day tip.
        List<Type> types = new ArrayList<>();
        types.add(new Type("月卡会员", 1280, 1980, 30));
        types.add(new Type("季卡会员", 2980, 3980, 90));
        types.add(new Type("年卡会员", 6800, 12800, 365));
        memberRecycler.setLayoutManager(new LinearLayoutManager(this));
        memberRecycler.setAdapter(new CardAdapter(types));
    }

    /**
     * Binds each Type to item_member_card. Prices are shown as plain integers with no currency
     * formatting.
     */
    class CardAdapter extends BaseQuickAdapter<Type, BaseViewHolder> {

        public CardAdapter(List<Type> data) {
            super(R.layout.item_member_card, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Type item) {
            TextView oldPrice = helper.getView(R.id.oldPrice);
            // OR-ing in the strike-through flag keeps the view's other paint flags. Setting it on
            // every bind is harmless because recycled views want it on every card.
            oldPrice.setPaintFlags(oldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setText(R.id.typeName, item.name)
                    .setText(R.id.typeTip, item.day + "天设汇家VIP会员")
                    .setText(R.id.nowPrice, String.valueOf(item.price))
                    .setText(R.id.oldPrice, String.valueOf(item.oldPrice));
        }
    }


    /**
     * Plain holder for one membership card. Its fields are package-private and CardAdapter reads
     * them directly.
     */
    class Type{
        String name;
        int price;
        int oldPrice;
        int day;

        public Type(String name, int price, int oldPrice, int day) {
            this.name = name;
            this.price = price;
            this.oldPrice = oldPrice;
            this.day = day;
        }
    }
}
