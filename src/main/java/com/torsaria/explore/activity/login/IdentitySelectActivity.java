/*
 * Screen where a user picks one of three identity types before moving on to SelectLikesActivity.
 * The phone and SMS code arrive as intent extras. The three row views act as a single-choice group
 * whose selection is mirrored in type. Confirming builds a LoginModel with a random
 * eight-character password, fetches an outward IP on an io thread, and passes the model to the
 * next screen on the main thread. The inner adapter keeps its own single-choice position for a
 * list of IdentityModel rows.
 */
package com.torsaria.explore.activity.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.IdentityModel;
import com.torsaria.explore.model.login.LoginModel;
import com.torsaria.explore.util.EmptyUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_identity_select)
public class IdentitySelectActivity extends BaseActivity {
    @BindView(R.id.rl_0)
    LinearLayout rl0;
    @BindView(R.id.rl_1)
    LinearLayout rl1;
    @BindView(R.id.rl_2)
    LinearLayout rl2;
    private String phone, sms;
    /**
     * Defaults to 0, matching rl0 being preselected in init.
     */
    private int type;

    @Override
    protected void init() {
        phone = getIntent().getStringExtra("phone");
        sms = getIntent().getStringExtra("sms");
        rl0.setSelected(true);
    }

    @OnClick(R.id.bt_sure)
    void sureIdentity() {
        // The password is random, so the user never types one on this path.
        String pw = EmptyUtils.getRandomString(8);
        LoginModel model = new LoginModel();
        model.setUsername(phone);
        model.setPassword(pw);
        model.setSms(sms);
        model.setType(type);
        // getOutIp runs on Schedulers.io(), and the result is delivered on the main thread, where
        // the next activity is started.
        Observable.create((ObservableEmitter<String> emitter) -> emitter.onNext(EmptyUtils.getOutIp()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> {
                    model.setIp(obj);
                    Intent intent = new Intent(this, SelectLikesActivity.class);
                    // Both paths copy the "type" extra; the error path starts SelectLikesActivity
                    // with the model but without an ip.
                    if (TextUtils.equals("other", getIntent().getStringExtra("type"))) {
                        intent.putExtra("type", "other");
                    }
                    intent.putExtra("send_obj", model);
                    startActivity(intent);
                }, e -> {
                    Intent intent = new Intent(this, SelectLikesActivity.class);
                    if (TextUtils.equals("other", getIntent().getStringExtra("type"))) {
                        intent.putExtra("type", "other");
                    }
                    intent.putExtra("send_obj", model);
                    startActivity(intent);
                });
    }

    @OnClick({R.id.rl_0, R.id.rl_1, R.id.rl_2})
    public void onViewClicked(View view) {
        // Clearing all three first keeps exactly one row selected. For example, tapping rl_2
        // leaves only rl2 selected and sets type to 2.
        rl0.setSelected(false);
        rl1.setSelected(false);
        rl2.setSelected(false);
        switch (view.getId()) {
            case R.id.rl_0:
                type = 0;
                rl0.setSelected(true);
                break;
            case R.id.rl_1:
                type = 1;
                rl1.setSelected(true);
                break;
            case R.id.rl_2:
                type = 2;
                rl2.setSelected(true);
                break;
        }
    }

    public class IdentityAdapter extends BaseQuickAdapter<IdentityModel, BaseViewHolder> {
        /**
         * Adapter position of the checked row. It starts at 0, so the first item shows as checked.
         */
        private int position = 0;

        private int getPosion() {
            return position;
        }

        public IdentityAdapter(List<IdentityModel> data) {
            super(R.layout.identity_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IdentityModel item) {
            ImageView img = helper.getView(R.id.img);
            helper.setText(R.id.name, item.getText());
            GlideApp.with(IdentitySelectActivity.this)
                    .load(item.getImg())
                    .placeholder(R.mipmap.ic_identity_1)
                    .error(R.mipmap.ic_identity_1)
                    .into(img);
            CheckBox cbox = helper.getView(R.id.cbox);
            // A row is checked when its adapter position equals the stored position.
            cbox.setChecked(helper.getAdapterPosition() == position);
            helper.getView(R.id.v_click).setOnClickListener(view -> {
                // A tap stores the new position and redraws all rows so the previous check is
                // cleared.
                position = helper.getAdapterPosition();
                notifyDataSetChanged();
            });
        }


    }
}
