package com.jh.mvp.main.activity;

import android.app.Activity;

/**
 * 发现
 */
public class MyDiscoverActivity extends Activity {
}
