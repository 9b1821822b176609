// Stand-in for the maker's contact interface: told of news (0: show the dot).
package com.jh.publicContactinterface.callback;

public interface IContactRemindCallback {

	void hasNewMessage(int visibleOrGone);
}
