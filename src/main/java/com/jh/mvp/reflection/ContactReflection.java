/*
 * Reaches the contact component's IContactNews through ImplerControl, looked up again on each
 * call; when the lookup returns null, the callback is dropped and hasNewMessageInNews answers
 * false.
 */
package com.jh.mvp.reflection;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicContactinterface.IContactNews;
import com.jh.publicContactinterface.callback.IContactRemindCallback;

public class ContactReflection {

	private static IContactNews getContactNews() {
		return (IContactNews) ImplerControl.getInstance().getImpl("contact", "IContactNews", null);
	}

	public static void setIContactRemindCallback(IContactRemindCallback callback) {
		IContactNews contactNews = getContactNews();
		if (contactNews != null) {
			contactNews.setIContactRemindCallback(callback);
		}
	}

	public static boolean hasNewMessageInNews(String userId) {
		IContactNews contactNews = getContactNews();
		return contactNews != null && contactNews.hasNewMessageInNews(userId);
	}
}
