/*
 * Fragment that only inflates its layout and does no loading of its own.
 */
package com.torsaria.explore.fragment.product.v1;

import com.torsaria.explore.R;
import com.torsaria.explore.app.base.BaseFragment;

public class RankTypeFragment extends BaseFragment {
    @Override
    protected int getResId() {
        return R.layout.fragment_rank_type;
    }

    @Override
    protected void onRealLoaded() {

    }
}
