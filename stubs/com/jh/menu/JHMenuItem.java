// Stand-in for the maker's menu item: the attributes of an item of the menu file; absent ones read as "".
package com.jh.menu;

import java.util.Map;

public class JHMenuItem {

	private final Map<String, String> attributes;

	public JHMenuItem(Map<String, String> attributes) {
		this.attributes = attributes;
	}

	private String get(String name) {
		String value = attributes.get(name);
		return value == null ? "" : value;
	}

	public String getId() {
		return get("id");
	}

	public String getName() {
		return get("name");
	}

	public String getIcon() {
		return get("icon");
	}

	public String getURL() {
		return get("url");
	}

	public String getPackage() {
		return get("package");
	}

	public String getInvokeActivity() {
		return get("invokeActivity");
	}

	public String getMoreentry() {
		return get("moreentry");
	}

	public int getMenuLevel() {
		return get("menuLevel").length() == 0 ? 1 : Integer.parseInt(get("menuLevel"));
	}

	public Map<String, String> getCustomValues() {
		return attributes;
	}
}
