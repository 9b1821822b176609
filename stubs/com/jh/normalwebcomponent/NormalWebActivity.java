// Stand-in for the maker's web component: opens a CusTomTable's page.
package com.jh.normalwebcomponent;

import android.content.Context;
import android.content.Intent;

import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jinher.gold.BaseWebContentActivity;

public class NormalWebActivity extends BaseWebContentActivity {

	public static void startNormalActivity(Context context, CusTomTable table) {
		Intent intent = new Intent(context, NormalWebActivity.class);
		intent.putExtra("url", table.getHrefUrl());
		intent.putExtra("name", table.getName());
		context.startActivity(intent);
	}
}
