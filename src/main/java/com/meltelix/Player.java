package com.meltelix;

import android.content.Intent;

import java.io.IOException;

/**
 * Work of one MusicService start command: loads the chosen source into the shared player and
 * prepares it. The intent's "playid" indexes the source list. MusicPlayer has set its listeners
 * on the player before starting the service, and its onPrepared starts playback.
 */
class Player implements Runnable
{
	final MusicService service;
	private final String[] urls;
	private final Intent intent;

	Player(MusicService service, String[] urls, Intent intent)
	{
		this.service = service;
		this.urls = urls;
		this.intent = intent;
	}

	public void run()
	{
		try
		{
			service.mediaPlayer.reset();
			service.mediaPlayer.setDataSource(urls[intent.getIntExtra("playid", 0)]);
			service.mediaPlayer.prepareAsync();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
