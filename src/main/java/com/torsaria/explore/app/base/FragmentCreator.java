/*
 * Makes a page's fragment when its pager first needs it.
 */
package com.torsaria.explore.app.base;

import androidx.fragment.app.Fragment;

public interface FragmentCreator {
    Fragment createFragment();
}
