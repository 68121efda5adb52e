/*
 * Supplies a new LazyFragment on demand, such as a pager page.
 */
package com.torsaria.explore.fragment.product;

import com.torsaria.explore.app.base.LazyFragment;

/**
 * 创建器
 *
 */

public interface LazyFragCreator {
    LazyFragment createFragment();
}
