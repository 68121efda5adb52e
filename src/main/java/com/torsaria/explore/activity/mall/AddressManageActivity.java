/*
 * Lists the user's shipping addresses from the mall service and also acts as a picker. Tapping a
 * row returns that AddressModel to the caller under "send_obj" with result 1002 and closes the
 * screen. The create button opens CreateAddressActivity with request 1001, and the list is fetched
 * again when that screen answers with 1002.
 */
package com.torsaria.explore.activity.mall;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.adapter.mall.AddressAdapter;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.mall.AddressModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.view.text.CustomStateText;

import java.util.List;

/**
 * 地址管理
 */
@ActivityInfo(layout = R.layout.activity_address_manage)
public class AddressManageActivity extends BaseActivity {
    @BindView(R.id.toCreate)
    CustomStateText toCreate;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private AddressAdapter addressAdapter;

    @Override
    protected void init() {
        setTitle("地址管理");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; loadList fills the adapter once the request succeeds.
        addressAdapter = new AddressAdapter(this, null);
        recycler.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener((adapter, view, position) -> {
            AddressModel item = (AddressModel) adapter.getData().get(position);
            Intent intent = new Intent();
            intent.putExtra("send_obj", item);
            // 1002 is the result code ConvertActivity checks before it reads the chosen address
            // from "send_obj".
            setResult(1002, intent);
            finish();
        });
        loadList();
    }

    private void loadList() {
        HttpHeper.get().mallService().addresslist()
                .compose(getThread())
                .compose(bindToLifecycle())
                .subscribe(new CommonCallBack<List<AddressModel>>(true, this) {
                    @Override
                    public void onCallBackSuccess(List<AddressModel> list) {
                        addressAdapter.setList(list);
                    }
                });
    }

    @OnClick(R.id.toCreate)
    void toCreate() {
        Intent intent = new Intent(this, CreateAddressActivity.class);
        // The "create" action makes CreateAddressActivity start with an empty form and hide its
        // delete button.
        intent.setAction("create");
        startActivityForResult(intent, 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 1001 request answered with 1002 triggers a reload; CreateAddressActivity sends
        // 1002 after saving or deleting. Any other result leaves the list unchanged.
        if (requestCode == 1001 && resultCode == 1002) {
            loadList();
        }
    }
}
