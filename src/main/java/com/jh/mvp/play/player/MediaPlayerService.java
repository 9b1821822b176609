/*
 * Declares the playback states that PlayController reports.
 */
package com.jh.mvp.play.player;

public class MediaPlayerService {

	public enum State {
		Stopped, Preparing, Playing
	}
}
