// Stand-in for the maker's menu click handler: opens the item's activity, else its URL in a browser.
package com.jh.menu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class DefaultMenuClickHandler {

	public boolean click(Context context, JHMenuItem item) {
		if (item.getInvokeActivity().length() > 0) {
			context.startActivity(new Intent().setClassName(context, item.getInvokeActivity()));
		} else {
			gotoBrowers(item, context);
		}
		return true;
	}

	public void gotoBrowers(JHMenuItem itemData, Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(itemData.getURL())));
	}
}
