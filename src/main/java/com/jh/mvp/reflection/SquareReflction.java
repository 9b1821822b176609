/*
 * Asks the square component's ISquareMessage, looked up through ImplerControl, whether there is a
 * square message; a null lookup answers false.
 */
package com.jh.mvp.reflection;

import android.content.Context;

import com.jh.component.getImpl.ImplerControl;
import com.jh.squareinterface.ISquareMessage;

public class SquareReflction {

	public static boolean hasSquareMessage(Context context) {
		ISquareMessage squareMessage = (ISquareMessage) ImplerControl.getInstance().getImpl("square",
				"ISquareMessage", null);
		return squareMessage != null && squareMessage.hasSquareMessage(context);
	}
}
