/*
 * FragmentActivity subclass with no members of its own.
 */
package com.jh.mvp.common.activity;

import android.support.v4.app.FragmentActivity;

public class MVPBaseFragmentActivity extends FragmentActivity {
}
