// Stand-in for the maker's menu view: a drawable from assets.
package com.jh.menu.view.linear;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class MoreMenuView {

	/** null when the file is absent. */
	public static Drawable formAssert(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			try {
				return Drawable.createFromStream(in, fileName);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
