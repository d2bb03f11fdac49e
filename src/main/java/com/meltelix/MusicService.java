package com.meltelix;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

/**
 * Service wrapper around the shared player config.mediaPlayer. Each start command loads its sources
 * on a new thread.
 */
public class MusicService extends Service implements
MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
MediaPlayer.OnCompletionListener {
	Thread t;
	/**
	 * A null tag; logging with it does not identify this service.
	 */
	private static final String logTag = null;

	DataSourceMediaPlayer mediaPlayer;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mediaPlayer = config.mediaPlayer;
		// Indicate we want the MediaPlayer to loop.
		mediaPlayer.setLooping(true);
		mediaPlayer.setVolume(100, 100);
	}

	@Override
	public void onDestroy() {
		// Stops and releases the shared player, which MusicPlayer also uses through
		// config.mediaPlayer.
		mediaPlayer.stop();
		mediaPlayer.release();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onLowMemory() {
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
         // Notifies MusicPlayer's receiver that the source is prepared.
         Intent callintent=new Intent();
         
		// Set the action we are broadcasting for.

		callintent.setAction("com.myavang.play");

		callintent.putExtra("player", "start");

		sendBroadcast(callintent);

	}

	@Override
	public void onStart(Intent intent, int startId) {
	}

	@Override
	public int onStartCommand(Intent intent, int i, int id) {
		// A null intent arrives when START_STICKY restarts the service: there is nothing to play.
		// Otherwise "sourceURLs" and "sourceNames" are expected to be present.
		if (intent == null)
			return START_STICKY;
		String s = intent.getStringExtra("sourceURLs");

		String[] urls = s.split(",");

		String k = intent.getStringExtra("sourceNames");

		String[] names = k.split(",");
		
		// Load and play the sources on a worker thread.
		t = new Thread(new Player(this, urls, intent));
		// Each command starts another thread and overwrites t, so earlier threads keep running.
		t.start();

		return START_STICKY;
	}

}
