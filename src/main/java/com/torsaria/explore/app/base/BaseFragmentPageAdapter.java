/*
 * Pager adapter for fragment tabs; only the visible tab is told it is visible, which LazyFragment relies on.
 */
package com.torsaria.explore.app.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class BaseFragmentPageAdapter extends FragmentPagerAdapter {

    public BaseFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
