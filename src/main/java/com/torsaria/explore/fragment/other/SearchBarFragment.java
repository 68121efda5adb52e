/*
 * Shows a search bar whose city label is filled from the device location, with the logged-in
 * user's stored city as the fallback. Once the view is loaded, the location client is built with a
 * callback that writes the city. The permission dispatcher then either starts the client at once
 * or asks for location permission. The request result comes back through
 * onRequestPermissionsResult, which starts the client or falls back. Tapping the search text opens
 * the search screen, and the client is stopped when the fragment is destroyed.
 */
package com.torsaria.explore.fragment.other;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.SearchActivity;
import com.torsaria.explore.app.AppConfig;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.util.LocationClientUtils;

/**
 * 搜索条碎片
 *
 */
public class SearchBarFragment extends BaseFragment {

    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.et_search)
    TextView etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;

    private LocationClientUtils locationClientUtils;

    @Override
    protected int getResId() {
        return R.layout.fragment_search_actionbar;
    }

    @Override
    protected void onRealLoaded() {

        // The clear icon only empties the text; the city label and location are left alone.
        ivClearSearch.setOnClickListener(v -> etSearch.setText(""));

        // The client must exist before the dispatcher runs below, because onAgreePermission calls
        // start on it straight away when permission is already held.
        locationClientUtils = new LocationClientUtils(aMapLocation -> {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                String s = aMapLocation.getCity();
                // A trailing "市" is dropped, so a city reported as "X市" shows as "X"; any other
                // name is shown unchanged.
                if (s.endsWith("市")) {
                    city.setText(s.substring(0, s.length() - 1));
                } else {
                    city.setText(s);
                }
            } else {
                // Any non-success error code falls back to the city in the user's profile, the
                // same value permissionFailed uses.
                city.setText(AppConfig.getInstance().getUser().getUserBasic().getCity());
            }
        });

        SearchBarFragmentPermissionsDispatcher.onAgreePermissionWithPermissionCheck(this);
    }

    @OnClick(R.id.et_search)
    void toSearch() {
        startActivity(new Intent(mActivity, SearchActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding is required; without it the dispatcher never sees the answer and neither
        // onAgreePermission nor permissionFailed runs.
        SearchBarFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void onAgreePermission() {
        locationClientUtils.start();
    }

    void permissionFailed() {
        showToast("获取定位权限失败");
        city.setText(AppConfig.getInstance().getUser().getUserBasic().getCity());
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onRealLoaded created the client.
        if (locationClientUtils != null) {
            locationClientUtils.stop();
        }
        super.onDestroy();
    }
}
