// Stand-in for the maker's address settings: the service addresses in assets/address.xml.
package com.jh.common.app.application;

public class AddressConfig {

	private static final AddressConfig instance = new AddressConfig();

	public static AddressConfig getInstance() {
		return instance;
	}

	public String getAddress(String key) {
		return AppSystem.getInstance().readXMLFromAssets("address.xml", key);
	}
}
