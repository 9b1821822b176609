// Stand-in for the maker's square interface: whether a square message waits.
package com.jh.squareinterface;

import android.content.Context;

public interface ISquareMessage {

	boolean hasSquareMessage(Context context);
}
