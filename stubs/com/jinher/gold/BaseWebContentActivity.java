// Stand-in for the maker's web screen: loads the extra "url" under the extra "name" as title.
package com.jinher.gold;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class BaseWebContentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("name"));
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
