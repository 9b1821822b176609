// Stand-in for the maker's ad position setting; Gson reads the server's keys.
package com.jh.tccomponentinterface.model;

public class GDTRes {

	private int Key;
	private String Value;

	public int getKey() {
		return Key;
	}

	public String getValue() {
		return Value;
	}
}
