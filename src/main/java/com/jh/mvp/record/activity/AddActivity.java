package com.jh.mvp.record.activity;

import android.app.Activity;

/**
 * 录制故事
 */
public class AddActivity extends Activity {
}
