// Stand-in for the maker's menu binder: hands the clicks on menu items to the app's click handler.
package com.jh.menu;

import android.content.Context;

public class MenuBinder {

	private static final MenuBinder instance = new MenuBinder();
	private DefaultMenuClickHandler handler;

	public static MenuBinder getInstance(Context context) {
		return instance;
	}

	public void setHandler(DefaultMenuClickHandler handler) {
		this.handler = handler;
	}

	/** A click on a menu item. */
	public boolean click(Context context, JHMenuItem item) {
		return handler.click(context, item);
	}
}
