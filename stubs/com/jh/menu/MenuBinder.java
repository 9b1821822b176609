// Stand-in for the maker's menu binder: keeps the click handler of the menu.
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
}
