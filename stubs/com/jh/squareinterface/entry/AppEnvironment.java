// Stand-in for the maker's square interface: the callback for square messages.
package com.jh.squareinterface.entry;

public class AppEnvironment {

	public static IMessageArrive messageCallback;
}
