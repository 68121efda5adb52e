/*
 * Shows the overseas product page. Tapping either the top image or the main image opens the in-app
 * web page with a fixed address and title.
 */
package com.torsaria.explore.fragment.product;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.app.base.LazyFragment;

/**
 * 国外单品
 *
 */

public class ProductOutFragment extends LazyFragment {
    @Override
    protected int getResId() {
        return R.layout.fragment_product_out;
    }

    @Override
    protected void onRealLoaded() {

    }


    /**
     * Both ids share one handler, and the clicked view is not inspected.
     */
    @OnClick({R.id.img_top, R.id.img})
    public void onViewClicked(View view) {
        Intent intent = new Intent(getContext(), LoadwebActivity.class);
        intent.putExtra("url", "https://furniture-shop.example/product/toList?productNameEqual=cassina");
        intent.putExtra("title", "国际严选");
        startActivity(intent);
    }
}
