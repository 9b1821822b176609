// Stand-in for the maker's square interface: told of a square message.
package com.jh.squareinterface.entry;

public interface IMessageArrive {

	void hasMessage();
}
