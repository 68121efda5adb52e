/*
 * Binds each address record into an item_address row showing name, phone, address and a default
 * marker, and lets the edit icon reopen that record in CreateAddressActivity. Edits are started
 * with startActivityForResult and request code 1001, so the hosting Activity's onActivityResult
 * must handle that code to pick up changes.
 */
package com.torsaria.explore.adapter.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.mall.CreateAddressActivity;
import com.torsaria.explore.model.mall.AddressModel;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {

    /**
     * Held as an Activity rather than a plain Context because startActivityForResult is only
     * available on Activity.
     */
    private Activity context;

    public AddressAdapter(Activity context, List<AddressModel> data) {
        super(R.layout.item_address, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AddressModel item) {
        helper.setText(R.id.name, item.getName())
                .setText(R.id.phone, item.getPhone())
                .setText(R.id.address, item.getAddress());
        // GONE collapses the marker's space on non-default rows; it is set on every bind because
        // recycled views keep the previous row's visibility.
        helper.getView(R.id.isDef).setVisibility(item.isIsdef() ? View.VISIBLE : View.GONE);
        ImageView toEdit = helper.getView(R.id.to_edit);
        toEdit.setOnClickListener(e -> {
            Intent intent = new Intent(context, CreateAddressActivity.class);
            // The whole model is passed under "send_obj", so AddressModel has to be Serializable
            // or Parcelable for this putExtra overload to compile.
            intent.putExtra("send_obj", item);
            context.startActivityForResult(intent, 1001);
        });
    }
}
