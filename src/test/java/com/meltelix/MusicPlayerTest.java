package com.meltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 17 to 19: the music player opened from a grid cell, likes and the play counter, downloads. */
@RunWith(AppTestRunner.class)
public class MusicPlayerTest {

	private Application app;
	private ServiceController<MusicService> service;

	@Before
	public void freshPlayer() {
		app = RuntimeEnvironment.getApplication();
		// A new process has a new shared player; the static one of an earlier test still holds its track.
		config.mediaPlayer = new DataSourceMediaPlayer();
	}

	/** The grid cell at the position, scrolled into view. */
	private static View cell(int position) throws InterruptedException {
		pageslist.postGrid.setSelection(position);
		AppHost.waitFor(() -> pageslist.postGrid.getFirstVisiblePosition() <= position
				&& pageslist.postGrid.getLastVisiblePosition() >= position);
		return pageslist.postGrid.getChildAt(position - pageslist.postGrid.getFirstVisiblePosition());
	}

	private static CommentItem post(int position) {
		return (CommentItem) pageslist.postAdapter.getItem(position);
	}

	/** Taps the cell and creates the activity it starts. */
	private ActivityController<MusicPlayer> openPlayer(int position) throws InterruptedException {
		cell(position).findViewById(R.id.layoutRootgrid).performClick();
		return Robolectric.buildActivity(MusicPlayer.class, nextActivity()).setup();
	}

	private Intent nextActivity() {
		return shadowOf(app).getNextStartedActivity();
	}

	/** The last MusicService start command the app sent, or null. */
	private Intent nextMusicServiceStart() {
		Intent found = null;
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null;)
			if (i.getComponent().getClassName().equals(MusicService.class.getName()))
				found = i;
		return found;
	}

	/** Runs the start command as the system does: the service is created once. */
	private void runMusicService(Intent start) throws InterruptedException {
		service = service == null ? Robolectric.buildService(MusicService.class, start).create()
				: service.withIntent(start);
		service.startCommand(0, 1);
		String source = start.getStringExtra("sourceURLs").split(",")[start.getIntExtra("playid", 0)];
		AppHost.waitFor(() -> config.mediaPlayer.isPlaying() && config.mediaPlayer.getDataSource().equals(source));
	}

	private static int iconOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	private static List<String> visibleTitles(Menu menu) {
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).isVisible())
				titles.add(menu.getItem(i).getTitle().toString());
		return titles;
	}

	private static PopupMenu latestPopup() {
		return ShadowPopupMenu.getLatestPopupMenu();
	}

	private static void choose(PopupMenu popup, int itemId) {
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
	}

	private static DownloadManager.Request lastRequest() {
		ShadowDownloadManager downloads = shadowOf((DownloadManager) config.appContext.getSystemService(Context.DOWNLOAD_SERVICE));
		return downloads.getRequest(downloads.getRequestCount() - 1);
	}

	@Test
	public void job17_cellOpensThePlayerThatPlaysAndControlsTheTrack() throws Exception {
		AppHost.startApp();
		CommentItem single = post(0);
		ActivityController<MusicPlayer> controller = openPlayer(0);
		MusicPlayer player = controller.get();
		assertEquals(single.artist, player.artist.getText().toString());
		assertEquals(single.name, player.name.getText().toString());
		assertEquals("" + single.postLikeCount, ((TextView) player.findViewById(R.id.txtlikecount)).getText().toString());
		// The cover (rounded) and the blurred background replace the placeholder once loaded.
		AppHost.waitFor(() -> iconOf(player.coveraudio) != R.drawable.biglogo
				&& player.coveraudioblur.getDrawable() instanceof BitmapDrawable);
		assertNotEquals(R.drawable.biglogo, iconOf(player.coveraudio));
		assertTrue(player.coveraudioblur.getDrawable() instanceof BitmapDrawable);

		// The track is the post's mp3 128; it starts once the service has prepared it.
		assertEquals(View.VISIBLE, player.progressmusiccircel.getVisibility());
		runMusicService(nextMusicServiceStart());
		assertTrue(config.mediaPlayer.isPlaying());
		assertEquals(single.mp3_128Url, config.mediaPlayer.getDataSource());
		assertEquals(View.GONE, player.progressmusiccircel.getVisibility());

		// The device reports buffering; the buffer bar and the spinner follow.
		((MediaPlayer.OnBufferingUpdateListener) ReflectionHelpers.getField(config.mediaPlayer, "mOnBufferingUpdateListener"))
				.onBufferingUpdate(config.mediaPlayer, 40);
		assertEquals(40, player.bufferSeekBar.getProgress());
		shadowOf(config.mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
		assertEquals(View.VISIBLE, player.progressmusiccircel.getVisibility());
		shadowOf(config.mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
		assertEquals(View.GONE, player.progressmusiccircel.getVisibility());

		// Time texts and the seek bar advance; a seek to the middle moves the track there.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals("3:00", player.txtalltime.getText().toString());
		assertTrue(player.txttiming.getText().toString().matches("0:(09|10)"));
		assertTrue(player.seekBar.getProgress() >= 5);
		player.seekBar.setProgress(50);
		shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("1:30", player.txttiming.getText().toString());

		// Play/pause switches the player and its icon.
		player.btnplaystopbutton.performClick();
		assertFalse(config.mediaPlayer.isPlaying());
		assertEquals(R.drawable.play, iconOf(player.btnplaystopbutton));
		player.btnplaystopbutton.performClick();
		assertTrue(config.mediaPlayer.isPlaying());
		assertEquals(R.drawable.pause, iconOf(player.btnplaystopbutton));

		// Leaving the screen while playing shows the control; a tap on it reopens the player on the same track.
		controller.pause().stop();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification control = shadowOf(notifications).getNotification(100);
		assertNotNull(control);
		View controlView = control.contentView.apply(app, new FrameLayout(app));
		assertEquals(single.artist, ((TextView) controlView.findViewById(R.id.ArtistName)).getText().toString());
		controlView.findViewById(R.id.rootcontrol).performClick();
		Intent reopen = nextActivity();
		assertEquals(MusicPlayer.class.getName(), reopen.getComponent().getClassName());
		assertTrue(reopen.getBooleanExtra("fromnotification", false));
		MusicPlayer again = Robolectric.buildActivity(MusicPlayer.class, reopen).setup().get();
		assertNull(shadowOf(notifications).getNotification(100));
		assertNull(nextMusicServiceStart());
		assertTrue(config.mediaPlayer.isPlaying());
		assertEquals(single.mp3_128Url, config.mediaPlayer.getDataSource());

		// Back closes it and, as it came from the notification, opens main.
		again.onBackPressed();
		assertTrue(again.isFinishing());
		assertEquals(main.class.getName(), nextActivity().getComponent().getClassName());
	}

	@Test
	public void job17_rules_sourceChoiceAndAlbumTrackList() throws Exception {
		AppHost.startApp();
		// A video post plays the sound of its mp4 480; there is no album list.
		CommentItem video = post(2);
		assertTrue(video.mp3_128Url.isEmpty() && !video.mp4_480Url.isEmpty());
		MusicPlayer player = openPlayer(2).get();
		assertEquals(video.mp4_480Url, nextMusicServiceStart().getStringExtra("sourceURLs"));
		assertEquals(View.GONE, player.listmusicalbum.getVisibility());
		player.onBackPressed();

		// An album starts at its first track; the album button lists the tracks and plays the chosen one.
		CommentItem album = post(6);
		assertTrue(album.mp3_128Url.isEmpty() && !album.albumSongsUrl.isEmpty());
		player = openPlayer(6).get();
		Intent start = nextMusicServiceStart();
		assertEquals(album.albumSongsUrl, start.getStringExtra("sourceURLs"));
		runMusicService(start);
		assertEquals(album.albumSongsUrl.split(",")[0], config.mediaPlayer.getDataSource());
		assertEquals(View.VISIBLE, player.listmusicalbum.getVisibility());
		player.listmusicalbum.performClick();
		PopupMenu tracks = latestPopup();
		assertEquals(List.of(album.albumSongsName.split(",")), visibleTitles(tracks.getMenu()));
		choose(tracks, 1);
		runMusicService(nextMusicServiceStart());
		assertEquals(album.albumSongsUrl.split(",")[1], config.mediaPlayer.getDataSource());
		assertEquals(View.GONE, player.progressmusiccircel.getVisibility());

		// The system restarts the sticky service with no intent: there is nothing to play.
		assertEquals(Service.START_STICKY, service.get().onStartCommand(null, Service.START_FLAG_RETRY, 2));
	}

	@Test
	public void job18_heartTogglesTheLikeAndStartingATrackCountsAPlay() throws Exception {
		AppHost.startApp();
		CommentItem track = post(1);
		int likes = track.postLikeCount;
		boolean liked = track.postLikeStatus;
		int plays = Integer.parseInt(track.postViewsCount);
		MusicPlayer player = openPlayer(1).get();

		// Starting the track counts a play on the server; the player and the cell's post show the new count.
		TextView playsText = (TextView) player.findViewById(R.id.playcounter);
		AppHost.waitFor(() -> playsText.getText().toString().equals((plays + 1) + " plays"));
		assertEquals((plays + 1) + " plays", playsText.getText().toString());
		assertEquals("" + (plays + 1), track.postViewsCount);

		// The heart toggles the like on the server; heart, count and the grid cell follow its answer.
		ImageView heart = (ImageView) player.findViewById(R.id.btnheartlike);
		TextView likesText = (TextView) player.findViewById(R.id.txtlikecount);
		for (boolean expected : new boolean[] { !liked, liked }) {
			heart.performClick();
			AppHost.waitFor(() -> track.postLikeStatus == expected);
			int count = expected == liked ? likes : liked ? likes - 1 : likes + 1;
			assertEquals(expected, track.postLikeStatus);
			assertEquals(count, track.postLikeCount);
			assertEquals("" + count, likesText.getText().toString());
			assertEquals(expected ? R.drawable.heart : R.drawable.heartfree, iconOf(heart));
			assertEquals(expected ? View.VISIBLE : View.GONE, cell(1).findViewById(R.id.heartstatus).getVisibility());
		}

		// The site fails to answer the heart: the grid's post keeps its like and count.
		try (AutoCloseable down = AppHost.siteFails("likeunlike.php", false)) {
			heart.performClick();
			AppHost.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t instanceof LikeThread));
		}
		assertEquals(liked, track.postLikeStatus);
		assertEquals(likes, track.postLikeCount);
	}

	@Test
	public void job19_downloadMenusEnqueueTheChosenFormat() throws Exception {
		AppHost.startApp();
		// The player's download button offers the album's zip and tracks, and enqueues the zip; a
		// slash in the artist's name does not make a folder.
		CommentItem album = post(6);
		album.artist = "AC/DC";
		MusicPlayer player = openPlayer(6).get();
		player.btnmenudownloaded.performClick();
		PopupMenu formats = latestPopup();
		List<String> offered = new ArrayList<>(List.of("Whole album (ZIP)"));
		offered.addAll(List.of(album.albumSongsName.split(",")));
		assertEquals(offered, visibleTitles(formats.getMenu()));
		choose(formats, R.id.zipalbumz);
		DownloadManager.Request zip = lastRequest();
		String name = album.artist + " - " + album.name;
		assertEquals(album.albumZip, shadowOf(zip).getUri().toString());
		assertEquals(name, shadowOf(zip).getTitle().toString());
		assertTrue(shadowOf(zip).getDestination().getPath().endsWith("/Tune Vault/AC_DC - " + album.name + ".zip"));

		// The completion broadcast shows the toast; a click on the download notification opens the downloads.
		shadowOf(zip).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, shadowOf(zip).getId()));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download finished: " + name + "\nSaved in: " + config.appFolderPath));
		app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("android.intent.action.VIEW_DOWNLOADS", nextActivity().getAction());
		player.onBackPressed();

		// A grid cell's menu offers only the single's formats and enqueues the chosen one.
		CommentItem single = post(8);
		cell(8).findViewById(R.id.btnMenu).performClick();
		formats = latestPopup();
		assertEquals(List.of("OGG", "MP3 128 kbps", "MP3 320 kbps"), visibleTitles(formats.getMenu()));
		choose(formats, R.id.down128);
		DownloadManager.Request mp3 = lastRequest();
		name = single.artist + " - " + single.name;
		assertEquals(single.mp3_128Url, shadowOf(mp3).getUri().toString());
		assertEquals(name, shadowOf(mp3).getTitle().toString());
		assertTrue(shadowOf(mp3).getDestination().getPath().endsWith("/Tune Vault/" + name + ".mp3"));
	}
}
