// Stand-in for the maker's square component: keeps whether a message arrived.
package com.jh.square.impl;

import android.content.Context;

import com.jh.squareinterface.ISquareMessage;
import com.jh.squareinterface.entry.AppEnvironment;

public class SquareMessageImpl implements ISquareMessage {

	private boolean hasMessage;

	@Override
	public boolean hasSquareMessage(Context context) {
		return hasMessage;
	}

	/** Delivers a square message. */
	public void messageArrived() {
		hasMessage = true;
		if (AppEnvironment.messageCallback != null) {
			AppEnvironment.messageCallback.hasMessage();
		}
	}
}
