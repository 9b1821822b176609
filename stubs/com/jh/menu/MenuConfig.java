// Stand-in for the maker's menu settings: the items of a menu file in assets.
package com.jh.menu;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MenuConfig {

	private static final MenuConfig instance = new MenuConfig();
	private String cfgPath;
	private final List<JHMenuItem> items = new ArrayList<JHMenuItem>();

	public static MenuConfig getInstance() {
		return instance;
	}

	public void setCfgPath(String cfgPath) {
		this.cfgPath = cfgPath;
	}

	public void init(Context context) {
		items.clear();
		try {
			InputStream in = context.getAssets().open(cfgPath);
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
				if (e == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
					Map<String, String> attributes = new HashMap<String, String>();
					for (int i = 0; i < parser.getAttributeCount(); i++) {
						attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					}
					items.add(new JHMenuItem(attributes));
				}
			}
			in.close();
		} catch (Exception e) {
		}
	}

	public List<JHMenuItem> getMainMenuItemList() {
		return items;
	}
}
