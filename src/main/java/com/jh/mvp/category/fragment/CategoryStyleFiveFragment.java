/*
 * A BaseFragment subtype that adds no members; MainTest expects it on the home tab.
 */
package com.jh.mvp.category.fragment;

import com.jh.mvp.common.fragment.BaseFragment;

public class CategoryStyleFiveFragment extends BaseFragment {
}
