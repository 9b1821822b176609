// Stand-in for the maker's square notice screen: a plain screen.
package com.jh.square.activity;

import android.app.Activity;

public class NoticeActivity extends Activity {
}
