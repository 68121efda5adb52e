/*
 * Bottom dialog listing service contacts from a UserEntity list supplied by the caller. Each row
 * shows the user's nickname, avatar and a numbered label. Tapping a row optionally reports a call
 * with the configured type, then opens a chat with that user, attaching the ProjectNeeds when one
 * was set. The dialog then closes.
 */
package com.torsaria.explore.view.dialog;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.UserEntity;
import com.torsaria.explore.model.needs.ProjectNeeds;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.tim.IMfuction;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SelectServiceDialog extends BaseBottomDialog {

    @BindView(R.id.cancel)
    ImageView cancel;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Starts empty so the adapter has a list even if setUserEntities is never called.
     */
    private List<UserEntity> userEntities = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_select_service;
    }

    private ProjectNeeds projectNeeds;

    @Override
    public void bindView() {
        cancel.setOnClickListener(v -> {
            dismiss();
        });
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the list held at this moment; a later setUserEntities changes only
        // the field, not the adapter.
        recycler.setAdapter(new ItemAdapter(userEntities));

    }


    public void setUserEntities(List<UserEntity> userEntities) {
        this.userEntities = userEntities;
    }

    public void setProjectNeeds(ProjectNeeds projectNeeds) {
        this.projectNeeds = projectNeeds;
    }

    /**
     * An empty type skips the call report; any non-empty value is sent with it.
     */
    private String type = "";

    public void setType(String type) {
        this.type = type;
    }


    class ItemAdapter extends BaseQuickAdapter<UserEntity, BaseViewHolder> {

        public ItemAdapter(List<UserEntity> data) {
            super(R.layout.item_company_service, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserEntity item) {

            ImageView head = helper.getView(R.id.head);
            // The label is the fixed prefix followed by the 1-based row position, so the first row
            // reads 客服1 and the third reads 客服3.
            helper.setText(R.id.name, item.getUserBasic().getNikename())
                    .setText(R.id.label, "客服" + (helper.getAdapterPosition() + 1));

            GlideApp.with(getContext())
                    .load(item.getUserBasic().getHeadportrait())
                    .circleHead()
                    .into(head);

            helper.itemView.setOnClickListener(v -> {

                // The request is subscribed with no handlers, so its result is not used and the
                // chat opens without waiting for it.
                if (!TextUtils.isEmpty(type)) {

                    HttpHeper.get().chartService().call(item.getCode(), type, item.getShopcode())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe();
                }

                // Picks the chat overload: with no ProjectNeeds only the code and nickname are
                // passed, otherwise the needs and true are passed as well.
                if (projectNeeds == null) {
                    IMfuction.getInstance().tochat(item.getCode(), item.getUserBasic().getNikename());

                } else {
                    IMfuction.getInstance().tochat(item.getCode(), item.getUserBasic().getNikename(), projectNeeds, true);

                }
                dismiss();
            });
        }
    }
}
