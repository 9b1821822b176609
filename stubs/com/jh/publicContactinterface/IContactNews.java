// Stand-in for the maker's contact interface: the remind callback and unread news.
package com.jh.publicContactinterface;

import com.jh.publicContactinterface.callback.IContactRemindCallback;

public interface IContactNews {

	void setIContactRemindCallback(IContactRemindCallback callback);

	boolean hasNewMessageInNews(String userId);
}
