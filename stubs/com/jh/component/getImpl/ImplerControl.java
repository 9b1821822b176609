// Stand-in for the maker's component loader: the implementation of interface I of component c is the class
// com.jh.<c>.impl.<I without its leading I>Impl, one instance kept per pair, or null when there is none.
package com.jh.component.getImpl;

import java.util.HashMap;
import java.util.Map;

public class ImplerControl {

	private static final ImplerControl instance = new ImplerControl();
	private final Map<String, Object> impls = new HashMap<String, Object>();

	public static ImplerControl getInstance() {
		return instance;
	}

	public synchronized Object getImpl(String component, String interfaceName, Object param) {
		String key = component + "/" + interfaceName;
		if (!impls.containsKey(key)) {
			Object impl = null;
			try {
				impl = Class.forName("com.jh." + component + ".impl." + interfaceName.substring(1) + "Impl")
						.newInstance();
			} catch (Exception e) {
			}
			impls.put(key, impl);
		}
		return impls.get(key);
	}
}
