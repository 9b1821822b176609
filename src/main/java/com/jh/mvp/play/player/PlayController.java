/*
 * The shared instance owns at most one MediaPlayer and the story it plays. play first stops and
 * releases any earlier player, then prepares the new one asynchronously; state goes Stopped,
 * Preparing, Playing, and back to Stopped on completion, on a setup failure or on stop.
 */
package com.jh.mvp.play.player;

import android.media.MediaPlayer;

public class PlayController {

	private static final PlayController instance = new PlayController();

	private PlayControllerDTO currentStory;
	private MediaPlayer player;
	private MediaPlayerService.State state = MediaPlayerService.State.Stopped;

	public static PlayController getInstance() {
		return instance;
	}

	public PlayControllerDTO getCurrentPlayStory() {
		return currentStory;
	}

	public MediaPlayerService.State getPlayState() {
		return state;
	}

	/**
	 * 播放故事，它成为当前故事
	 */
	public void play(PlayControllerDTO story) {
		stop();
		currentStory = story;
		player = new MediaPlayer();
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				mp.start();
				state = MediaPlayerService.State.Playing;
			}
		});
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				stop();
			}
		});
		try {
			player.setDataSource(story.getMediaUrl());
			player.prepareAsync();
			state = MediaPlayerService.State.Preparing;
		} catch (Exception e) {
			// A data source that cannot be set ends in Stopped with no current story.
			stop();
		}
	}

	public void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		state = MediaPlayerService.State.Stopped;
		// Clearing the story here makes getCurrentPlayStory return null after completion too.
		currentStory = null;
	}
}
