// Stand-in for the maker's contact component: keeps the remind callback and which users have unread news.
package com.jh.contact.impl;

import com.jh.publicContactinterface.IContactNews;
import com.jh.publicContactinterface.callback.IContactRemindCallback;

import java.util.HashSet;
import java.util.Set;

public class ContactNewsImpl implements IContactNews {

	private IContactRemindCallback callback;
	private final Set<String> unread = new HashSet<String>();

	@Override
	public void setIContactRemindCallback(IContactRemindCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean hasNewMessageInNews(String userId) {
		return unread.contains(userId);
	}

	/** Delivers news to the user. */
	public void newsArrived(String userId) {
		unread.add(userId);
		if (callback != null) {
			callback.hasNewMessage(0);
		}
	}
}
