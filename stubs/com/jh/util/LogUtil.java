// Stand-in for the maker's log helper.
package com.jh.util;

public class LogUtil {

	public static void println(String message) {
		System.out.println(message);
	}
}
