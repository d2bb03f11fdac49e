/*
 * Shows one post's media on screen. It reads the post's data from the launching intent, picks a
 * source URL and asks MusicService to load it into the shared config.mediaPlayer. It then drives
 * the cover, seek bars, spinner, play count and like button from that player's callbacks. onCreate
 * must run first because it binds every view and field the other methods use; playback itself
 * stays in the service, and this activity only registers listeners on the shared player and polls
 * progress through progressUpdater on config.mainHandler. While the player is playing, leaving by
 * back or pause posts notification 100, whose tap reopens this activity with the same extras plus
 * fromnotification.
 */
package com.meltelix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Screen that plays one post's audio or video through MusicService and shows its cover, seek bars,
 * play count and like state. Playback state lives in config.mediaPlayer, not in this activity.
 */
public class MusicPlayer extends allactivity implements
MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
MediaPlayer.OnPreparedListener, SurfaceHolder.Callback,
MediaPlayer.OnVideoSizeChangedListener {
	
	/**
	 * Loaded once in onCreate with JavaScript enabled and the app's package name as its user agent
	 * string.
	 */
	private WebView statisticsView;
	
	/**
	 * Index of the post in the list it came from; handed to PlayCounterThread and carried through
	 * the notification intent so a reopened screen keeps it.
	 */
	int position=0;

	/**
	 * Posted 100 ms later on config.mainHandler by scheduleProgressUpdate and removed in
	 * onDestroy, so no pending run is left queued after the activity is destroyed.
	 */
	Runnable progressUpdater = new ProgressUpdater(this);
	
	// The seek bar
	SeekBar seekBar;
	
	/**
	 * Shows the player's buffering percentage from onBufferingUpdate on a 0 to 100 range; it is
	 * disabled so the user cannot drag it.
	 */
	SeekBar bufferSeekBar;
	
	TextView txttiming;
	
	TextView txtalltime;
	
	TextView artist;
	
	TextView name;

	/**
	 * Same view as the play count label set up in onCreate; playTrack hands it to
	 * PlayCounterThread.
	 */
	TextView playercounter;
	
	// The button that starts/stops the audio stream.
	ImageView btnplaystopbutton;
	
	ImageView btnmenudownloaded;
	
	ImageView listmusicalbum;
	
	// Extras bundle.
	private Bundle extras;
	
	/**
	 * Registered in onCreate for the action that MusicService broadcasts from its onPrepared, and
	 * set back to null when onDestroy unregisters it.
	 */
	private BroadcastReceiver mPlayReceiver;
	
// Cover music layout
	ImageView coveraudio;
	
	CircularProgress  progressmusiccircel;
	
	LinearLayout myactionbarmusic;
	
	/**
	 * Post data copied from the launching intent's extras in onCreate and written back under the
	 * same keys into the notification intent, so tapping the notification rebuilds the same
	 * screen.
	 */
	String postid;
	String posttitle;
	String thumbnail;
	String commentcounts;
	String timeago;
	String categoryname;
	String authorname;
	String postcontent;
	String mp3_320;
	String mp3_128;
	String ogg;
	String mp4_480;
	String mp4_720;
	String mp4_1080;
	String allbumsongsurl;
	String allbumsongsname;
	String allbumsongsnamefa;
	String zipalbumz="";
	String artistname;
	String songname;
	String artistfa;
	String namefa;
	
//end var for information show in layout musicplayer
	
	int playingaddress = 0;
	
	/**
	 * Like count shown next to the heart; onCreate clamps a negative extra to 0.
	 */
	int postlikecount=0;
	
	/**
	 * Play count shown on screen, already including this visit when onCreate counted it; the
	 * notification intent carries it back as a string.
	 */
	int postviewscountint=0;
	
	String postviewscount="";
	
	boolean postlikestatus;
	
	/**
	 * True when the screen was opened from the playback notification; then onCreate does not add a
	 * play, and back opens main after closing.
	 */
	boolean setfromnotification = false;
	
	DisplayMetrics metrics;

	ImageView coveraudiocicle;

	ImageView coveraudioblur;
	
	/**
	 * Snapshot of the cover view taken just before a notification is posted, used as both its
	 * large icon and its cover image.
	 */
	Bitmap coverBitmap;
	
	/**
	 * Posts the playback notification only while the shared player is playing, so playback keeps a
	 * way back to this screen after it closes. It then closes the screen, also starting main when
	 * this screen itself came from the notification.
	 */
	@Override
	public void onBackPressed() {
		
		if(config.mediaPlayer.isPlaying()){
		// Constructs a custom notification
         RemoteViews remoteview = new RemoteViews(getPackageName(), R.layout.musiccontrol);
         

 		// Captures the cover as currently drawn; the same bitmap is reused below for the large
 		// icon and the covernotify image.
 		coveraudio.buildDrawingCache();
		coverBitmap = coveraudio.getDrawingCache();
 		
			NotificationCompat.Builder builder = new NotificationCompat.Builder(
					this)
					.setSmallIcon(R.drawable.ic_launcher).setContent(remoteview)
					.setLargeIcon(coverBitmap);
	

			

			/***************for actions on notification**************/
			Intent finalintent = new Intent(this, MusicPlayer.class);// Which activity should be called when tap on notification
			
			// Each key matches one that onCreate reads. postviewscount is sent as a string because
			// onCreate reads it with getString, and fromnotification stops onCreate counting the
			// reopen as another play.
			finalintent.putExtra("id", this.postid);
			finalintent.putExtra("title", this.posttitle);
			finalintent.putExtra("thumbnail", this.thumbnail);
			finalintent.putExtra("countcomments", this.commentcounts);
			finalintent.putExtra("timeago", this.timeago);
			finalintent.putExtra("categoryname", this.categoryname);
			finalintent.putExtra("authorname", this.authorname);
			finalintent.putExtra("postcontent", this.postcontent);
			finalintent.putExtra("mp3_320", this.mp3_320);
			finalintent.putExtra("mp3_128", this.mp3_128);
			finalintent.putExtra("ogg", this.ogg);
			finalintent.putExtra("mp4_480", this.mp4_480);
			finalintent.putExtra("mp4_720", this.mp4_720);
			finalintent.putExtra("mp4_1080", this.mp4_1080);
			finalintent.putExtra("allbumsongsurl", this.allbumsongsurl);
			finalintent.putExtra("allbumsongsname", this.allbumsongsname);
			finalintent.putExtra("allbumsongsnamefa", this.allbumsongsnamefa);
			finalintent.putExtra("zipalbumz", this.zipalbumz);
			finalintent.putExtra("artist", this.artistname);
			finalintent.putExtra("name", this.songname);
			finalintent.putExtra("artistfa", this.artistfa);
			finalintent.putExtra("namefa", this.namefa);
			finalintent.putExtra("postlikecount",this.postlikecount);
			finalintent.putExtra("postlikestatus",this.postlikestatus);
			finalintent.putExtra("playingaddress",this.playingaddress);
			finalintent.putExtra("fromnotification", true);
			finalintent.putExtra("position",this.position);
			finalintent.putExtra("postviewscount",""+this.postviewscountint);
			// With request code 0 and FLAG_UPDATE_CURRENT, the notifications posted here and in
			// onPause share one PendingIntent, and each new one replaces its extras with the
			// latest values.
			TaskStackBuilder stackBuilderfinal = TaskStackBuilder.create(this);
			// Adds the back stack for the Intent (but not the Intent itself)
			stackBuilderfinal.addParentStack(MusicPlayer.class);
			// Adds the Intent that starts the Activity to the top of the stack
			stackBuilderfinal.addNextIntent(finalintent);
			// Set the onclick event
			remoteview.setOnClickPendingIntent(R.id.rootcontrol,
					stackBuilderfinal.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
			/*********************************************************/
			
			// Set dynamic information
			remoteview.setTextViewText(R.id.ArtistName, this.artistname);
			remoteview.setTextViewText(R.id.SongName, this.songname);
			remoteview.setImageViewBitmap(R.id.covernotify, coverBitmap);

			// Pushes the notification
			NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notification noty=builder.build();
			// Id 100 is shared: onPause posts under the same id and replaces this one, and
			// onCreate and onCompletion pass 100 to config.cancelNotification.
			notificationmanager.notify(100, noty);
		
		}
		
		
		
		// A screen reopened from the notification also starts main, with a fade, after closing
		// itself.
		if(this.setfromnotification){
			closePlayer();
		Intent intent=new Intent(config.appContext,main.class);
		config.currentActivity.startActivity(intent);
		config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);	
		}else{
			closePlayer();
		}
		
	}
	
	// Called when the activity is destroyed.
	@Override
	protected void onDestroy() {
		// The receiver was registered in onCreate, so it is unregistered here. mPlayReceiver is
		// nulled so a second pass does not unregister it twice.
		super.onDestroy();
		
		// When this activity is destroyed, always
		// unregister the progress updater.
		config.mainHandler.removeCallbacks(progressUpdater);
		
		// Also be sure to unregister the broadcast
		// receiver if it was previously set.
		if (mPlayReceiver != null) {
			unregisterReceiver(mPlayReceiver);
			mPlayReceiver=null;
		}
	}

	/**
	 * Always asks MusicService to load the comma-separated Files and play entry id. Unlike
	 * playTrack, it skips the already-loaded check and the play counter. It shows the spinner and
	 * resets the buffer bar until the player reports progress.
	 */
	final void playMusic(String Files, String Name,int id) {
		try {
			this.playingaddress = id;
			progressmusiccircel.setVisibility(View.VISIBLE);
			bufferSeekBar.setProgress(0);
			Intent s = new Intent(config.appContext, MusicService.class);
			s.putExtra("sourceURLs", Files);
			s.putExtra("sourceNames", Name);
			s.putExtra("artist", artistname);
			s.putExtra("name", songname);
			s.putExtra("playid", id);
			startService(s);
			
			Log.i("currentmusic", Files);
			
			// Set listeners to respond to events
			// during audio buffering and
			// playback.
			config.mediaPlayer.setOnBufferingUpdateListener(this);
			// The next call replaces this listener, so completion events go to the empty anonymous
			// one rather than this class's onCompletion.
			config.mediaPlayer.setOnCompletionListener(this);
			config.mediaPlayer.setOnPreparedListener(this);
			config.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
				}

			});
			
			// Spinner rule: a buffering start while playing shows it, and any other info code
			// hides it. Returning false reports the event as not handled.
			config.mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {

					// MEDIA_INFO_BUFFERING_START=701 , MEDIA_INFO_BUFFERING_END=702
					if(what==MediaPlayer.MEDIA_INFO_BUFFERING_START){
						// If playing while buffering, display the
						// buffering spinner.
						if (config.mediaPlayer.isPlaying()) {
						progressmusiccircel.setVisibility(View.VISIBLE);	
							
						}
						
					}else{
						
						// Otherwise hide the buffering spinner.
					progressmusiccircel.setVisibility(View.GONE);	
					}
					
					
					return false;
				}

				});
		} catch (Exception ex) {
		}
		
		// Runs even when the block above threw, since exceptions there are caught and dropped.
		this.scheduleProgressUpdate();
		
	}
	
	/**
	 * Plays entry id of the comma-separated Files through MusicService unless the shared player
	 * already holds that URL, in which case it only restarts progress polling. A new start also
	 * launches PlayCounterThread for postid.
	 */
	private void playTrack(String Files, String Name,int id,String postid) {
		// Example: Files "a.mp3,b.mp3" with id 1 gives thisurls[1] = "b.mp3". An id past the end
		// throws, and the catch below then skips all listener setup.
		String[] thisurls = Files.split(",");
		
		try {
			// Set to false when the player's current data source contains the chosen URL, which
			// keeps a reopened screen from restarting a track that is already loaded.
			Boolean playbrowser = true;

			// Only start the service when this source is not already loaded.
			if (config.mediaPlayer
					.getDataSource().contains(thisurls[id])) {
			    playbrowser=false;
			}
			if (playbrowser) {
				this.playingaddress = id;
				progressmusiccircel.setVisibility(View.VISIBLE);
				bufferSeekBar.setProgress(0);
				Intent s = new Intent(config.appContext, MusicService.class);
				s.putExtra("sourceURLs", Files);
				s.putExtra("sourceNames", Name);
				s.putExtra("artist", artistname);
				s.putExtra("name", songname);
				s.putExtra("playid", id);
				startService(s);
				Log.i("currentmusic", Files);
				
				/****
				 * post view broadcast
				 */
				
				final PlayCounterThread viewpost=new PlayCounterThread();
				// The counter thread receives this screen's play-count view along with the list
				// adapter, the shared post list and this post's position.
				viewpost.setPlaysView(this.playercounter);
				viewpost.setPostId(postid);
				viewpost.setAdapter(pageslist.postAdapter);
				viewpost.setPosts(config.postItems);
				viewpost.setPosition(position);
				viewpost.start();
				
//end for views post			
			} else {
				// Track already loaded: the service is not started again and only progress polling
				// restarts.
				scheduleProgressUpdate();
			}
			
			// Set listeners to respond to events
			// during audio buffering and
			// playback.
			config.mediaPlayer.setOnBufferingUpdateListener(this);
			config.mediaPlayer.setOnCompletionListener(this);
			config.mediaPlayer.setOnPreparedListener(this);
			config.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
				}

			});
			
			config.mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {

				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {

					// MEDIA_INFO_BUFFERING_START=701 , MEDIA_INFO_BUFFERING_END=702
					if(what==MediaPlayer.MEDIA_INFO_BUFFERING_START){
						// If playing while buffering, display the
						// buffering spinner.
						if (config.mediaPlayer.isPlaying()) {
						progressmusiccircel.setVisibility(View.VISIBLE);	
							
						}
						
					}else{
						
						// Otherwise hide the buffering spinner.
					progressmusiccircel.setVisibility(View.GONE);	
					}
					
					
					return false;
				}

				});
		} catch (Exception ex) {
		}
		
			if (config.mediaPlayer.isPlaying()) {
				config.mediaPlayer.start();
			}
			
	}

	/**
	 * Finishes this screen and applies a fade transition through config.currentActivity;
	 * onBackPressed relies on this for both of its branches.
	 */
	public void closePlayer(){
		
		finish();
		
		config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
    /**
     * Posts a single run of progressUpdater 100 ms from now on config.mainHandler; playMusic,
     * playTrack and onPrepared call it.
     */
    public void scheduleProgressUpdate() {
        config.mainHandler.postDelayed(progressUpdater, 100);
    }
	
// Called when the activity is created or
// recreated.
@SuppressWarnings("deprecation")
@Override
public void onCreate(Bundle savedInstanceState) {
	// Extras are read first because the play count, like state, cover and source choice below
	// depend on them. playTrack runs only after the seek bars, spinner and play-count view it
	// touches exist.
	super.onCreate(savedInstanceState);
	
	//for cancel space title
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	//end cancel space title
	
	setContentView(R.layout.musicplayer);
	
//get extras info
Bundle extras = getIntent().getExtras(); 
if (extras != null) {
   if (extras.containsKey("id")) {
      // When id is present, every string key read here must be present too, since toString is
      // called on each value.
      this.postid = extras.getString("id").toString();
      this.posttitle = extras.getString("title").toString();
      this.thumbnail = extras.getString("thumbnail").toString();
      this.commentcounts = extras.getString("countcomments").toString();
      this.timeago = extras.getString("timeago").toString();
      this.categoryname = extras.getString("categoryname").toString();
      this.authorname = extras.getString("authorname").toString();
      this.postcontent = extras.getString("postcontent").toString();
      this.mp3_320 =extras.getString("mp3_320").toString();
      this.mp3_128 =extras.getString("mp3_128").toString();
      this.ogg =extras.getString("ogg").toString();
      this.mp4_480 =extras.getString("mp4_480").toString();
      this.mp4_720 =extras.getString("mp4_720").toString();
      this.mp4_1080 =extras.getString("mp4_1080").toString();
      this.allbumsongsurl=extras.getString("allbumsongsurl").toString();
      this.allbumsongsname=extras.getString("allbumsongsname").toString();
      this.allbumsongsnamefa=extras.getString("allbumsongsnamefa").toString();
      this.zipalbumz=extras.getString("zipalbumz").toString();
      this.artistname=extras.getString("artist").toString();
      this.songname=extras.getString("name").toString();
      this.artistfa=extras.getString("artistfa").toString();
      this.namefa=extras.getString("namefa").toString();
      this.playingaddress=extras.getInt("playingaddress");
      this.setfromnotification=extras.getBoolean("fromnotification");
      this.postlikecount=extras.getInt("postlikecount");
      this.postlikestatus=extras.getBoolean("postlikestatus");
      this.position=extras.getInt("position");
      this.postviewscount=extras.getString("postviewscount");
      // Example: postviewscount "41" opened from the list while nothing plays gives 42. Reopened
      // from the notification, or while a track is already playing, it stays 41, and an empty
      // string gives 0.
      if(!this.postviewscount.isEmpty()){
    	  //increase postviews count;
    	  if(!this.setfromnotification){
    		  
    		  if(!config.mediaPlayer.isPlaying()){
    			  this.postviewscountint=Integer.parseInt(this.postviewscount) + 1;  
    		}else{
    			this.postviewscountint=Integer.parseInt(this.postviewscount);
    		}
    	  }else{
    		  this.postviewscountint=Integer.parseInt(this.postviewscount);  
    	  }
      }else{
    	  this.postviewscountint=0;
      }
      
   }
}

//Stats music and add views stats of post
statisticsView=(WebView)findViewById(R.id.musicstatistics);
statisticsView.getSettings().setDefaultTextEncodingName("utf-8");
WebSettings m_webSettings = statisticsView.getSettings();
m_webSettings.setJavaScriptEnabled(true); 
m_webSettings.setAppCacheEnabled(false);
m_webSettings.setUserAgentString(config.packageName);
m_webSettings.setSupportMultipleWindows(true);
m_webSettings.setPluginState(WebSettings.PluginState.ON); 
statisticsView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
statisticsView.loadUrl("http://musicsite.example/wp-content/plugins/presstech/app/statistics.php");
//end for stats url add views

//define and set action bar
myactionbarmusic=(LinearLayout)findViewById(R.id.actionBarMusic);

TextView playcounts=(TextView)findViewById(R.id.playcounter);
playercounter=playcounts;
playcounts.setTypeface(config.centuryFont);
// The displayed value is postviewscountint, which already counts this visit; 0 and 1 use the
// singular label, any higher value the plural one.
if(postviewscountint > 1){
	playcounts.setText(postviewscountint+ " "+
			config.appContext.getResources().getText(R.string.txtPlays));
}else{
	playcounts.setText(postviewscountint+ " "+
			config.appContext.getResources().getText(R.string.txtPlay));
}

TextView postlikecounts=(TextView)findViewById(R.id.txtlikecount);

// Clamps a negative like count to 0; zero and positive values stay as they are.
if(this.postlikecount==0){this.postlikecount=0;}else{
if(this.postlikecount<0){this.postlikecount=0;}	
}

postlikecounts.setText(""+this.postlikecount);

ImageView btnheart=(ImageView)findViewById(R.id.btnheartlike);

if(this.postlikestatus){
	btnheart.setImageDrawable(config.appContext.getResources().getDrawable(R.drawable.heart));
}else{
	btnheart.setImageDrawable(config.appContext.getResources().getDrawable(R.drawable.heartfree));	
}


btnheart.setOnClickListener(new LikeClickListener(this,btnheart,postlikecounts));


ImageView backtolistmusic=(ImageView)findViewById(R.id.BackToMusicList);
backtolistmusic.setOnClickListener(new BackClickListener(this));

ImageView commentsmusic=(ImageView)findViewById(R.id.btnComments);
commentsmusic.setOnClickListener(new CommentsClickListener(this));


// The value "noshow" selects the flat theme color; any other value paints the action bar with the
// configured gradient.
if(config.themeColorGradient.equals("noshow")){
	//Set action bar
	myactionbarmusic.setBackgroundColor(config.themeColor);
}else{
	config.setGradientBackground(myactionbarmusic, config.gradientStartColor, config.gradientEndColor);
}
//end define and set action bar

//define image cover here
LinearLayout.LayoutParams lp;

metrics=config.appContext.getResources().getDisplayMetrics();

// The cover is a square three quarters of the screen width. The division runs first, so a 1080 px
// wide screen gives 270 * 3 = 810 px, and 1082 px also gives 810.
int coverwidth = ((metrics.widthPixels/4)*3);
int coverheight = ((metrics.widthPixels/4)*3);

lp = new LinearLayout.LayoutParams(
		coverwidth,
		coverheight);

coveraudio = (ImageView)findViewById(R.id.MusicCover);
coveraudio.setLayoutParams(lp);
coveraudiocicle = (ImageView)findViewById(R.id.circlebordercover);
// The circular border gets the same params so it matches the cover's size.
coveraudiocicle.setLayoutParams(lp);

config.loadImage(
		thumbnail, coveraudio,
		null,
		config.sliderImageOptions);
coveraudioblur = (ImageView)findViewById(R.id.blurcover);

config.loadImageWithFallback(
		thumbnail, coveraudioblur,
		null,
		config.thumbnailOptions);
//end define image cover

//try to cancel notification

config.cancelNotification(100);

//end try

//Define music player layout



progressmusiccircel=(CircularProgress)findViewById(R.id.CircularProgressMusic);
txttiming=(TextView)findViewById(R.id.timming);
txtalltime=(TextView)findViewById(R.id.allTime);

artist=(TextView)findViewById(R.id.MusicArtistCover);
artist.setText(this.artistname);
artist.setTypeface(config.centuryFont);
name=(TextView)findViewById(R.id.MusicNameCover);
name.setText(this.songname);
name.setTypeface(config.centuryFont);



//Finish Define audio layout

		// Get the extras (passed to this activity).
		this.extras = getIntent().getExtras();

		// bufferSeekBar takes onBufferingUpdate's percent directly, hence max 100.
		bufferSeekBar=(SeekBar)findViewById(R.id.SeekBarBuffer);
		bufferSeekBar.setProgress(0);
		bufferSeekBar.setMax(100);
		bufferSeekBar.setEnabled(false);
		
		// Retrieve references to the UI elements.
		seekBar = (SeekBar) findViewById(R.id.SeekBarAriaTV);
		seekBar.setProgress(0);
		// Playback position is shown on a 0 to 100 scale; drags go to ProgressSeekListener.
		seekBar.setMax(100);
		
		
		
		seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(this));

		btnplaystopbutton= (ImageView) findViewById(R.id.btnPlay);
		btnplaystopbutton.setOnClickListener(new PlayPauseClickListener(this));	
		
		btnmenudownloaded=(ImageView) findViewById(R.id.btndownload);
		
		btnmenudownloaded.setOnClickListener(new DownloadMenuClickListener(this));
		
		listmusicalbum=(ImageView) findViewById(R.id.playlist);
		
		// The album list button is shown only when the post has album song URLs.
		if(!this.allbumsongsurl.isEmpty()){
			listmusicalbum.setVisibility(View.VISIBLE);
		listmusicalbum.setOnClickListener(new AlbumMenuClickListener(this));
		}
		
		
		
		
		// Playback starts automatically only with a network connection; offline the screen is
		// shown without starting anything.
		if(config.isNetworkConnected()){
			
			String thisfiles="";
		// Source order: mp3_128, then mp3_320, then the album URL list, then the first non-empty
		// of mp4_480, mp4_720 and mp4_1080.
		if(this.mp3_128.isEmpty() && this.mp3_320.isEmpty()){
			if(!this.allbumsongsurl.isEmpty()){
				//if not mp3 files so it's for album or video
				thisfiles=this.allbumsongsurl;
			}else{
				//specify path mp4
			if(!mp4_480.isEmpty() ||
				!mp4_720.isEmpty() || 
				!mp4_1080.isEmpty()	){
				
				if(!mp4_480.isEmpty()){
					thisfiles=this.mp4_480;
				}else{
					if(!mp4_720.isEmpty()){
						thisfiles=this.mp4_720;
					}else{
						thisfiles=this.mp4_1080;
					}
				}
				
			}
		   }//end specify path mp4
		}else{
			if(!this.mp3_128.isEmpty()){
			thisfiles=this.mp3_128;
			}else{
				thisfiles=this.mp3_320;
			}
			
		}//end
			// playingaddress selects which comma-separated entry of thisfiles is played.
			playTrack(thisfiles, songname, playingaddress,this.postid);
		
		}
		
		// Register a receiver to get
		// the player's broadcasts.
		IntentFilter filter = new IntentFilter();
		// This action name must match the one MusicService broadcasts when the player is prepared.
		filter.addAction("com.myavang.play");
	
		mPlayReceiver=new PlayerBroadcastReceiver(this);
		registerReceiver(mPlayReceiver, filter);

	} // End onCreate

/**
 * Posts the same notification as onBackPressed whenever the screen leaves the foreground while
 * playing; onCreate cancels it again when the screen is rebuilt.
 */
@Override
public void onPause() {
	super.onPause();
	
	
	if(config.mediaPlayer.isPlaying()){
	// Constructs a custom notification
     RemoteViews remoteview = new RemoteViews(getPackageName(), R.layout.musiccontrol);
     

		coveraudio.buildDrawingCache();
	 coverBitmap = coveraudio.getDrawingCache();
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.ic_launcher).setContent(remoteview)
				.setLargeIcon(coverBitmap);
		

		

		/***************for actions on notification**************/
		Intent finalintent = new Intent(this, MusicPlayer.class);// Which activity should be called when tap on notification
		
		finalintent.putExtra("id", this.postid);
		finalintent.putExtra("title", this.posttitle);
		finalintent.putExtra("thumbnail", this.thumbnail);
		finalintent.putExtra("countcomments", this.commentcounts);
		finalintent.putExtra("timeago", this.timeago);
		finalintent.putExtra("categoryname", this.categoryname);
		finalintent.putExtra("authorname", this.authorname);
		finalintent.putExtra("postcontent", this.postcontent);
		finalintent.putExtra("mp3_320", this.mp3_320);
		finalintent.putExtra("mp3_128", this.mp3_128);
		finalintent.putExtra("ogg", this.ogg);
		finalintent.putExtra("mp4_480", this.mp4_480);
		finalintent.putExtra("mp4_720", this.mp4_720);
		finalintent.putExtra("mp4_1080", this.mp4_1080);
		finalintent.putExtra("allbumsongsurl", this.allbumsongsurl);
		finalintent.putExtra("allbumsongsname", this.allbumsongsname);
		finalintent.putExtra("allbumsongsnamefa", this.allbumsongsnamefa);
		finalintent.putExtra("zipalbumz", this.zipalbumz);
		finalintent.putExtra("artist", this.artistname);
		finalintent.putExtra("name", this.songname);
		finalintent.putExtra("artistfa", this.artistfa);
		finalintent.putExtra("namefa", this.namefa);
		finalintent.putExtra("postlikecount",this.postlikecount);
		finalintent.putExtra("postlikestatus",this.postlikestatus);
		finalintent.putExtra("playingaddress",this.playingaddress);
		finalintent.putExtra("fromnotification", true);
		finalintent.putExtra("position",this.position);
		// Sends the count that already includes this visit, so the reopened screen shows the same
		// number without adding one.
		finalintent.putExtra("postviewscount",""+this.postviewscountint);
		TaskStackBuilder stackBuilderfinal = TaskStackBuilder.create(this);
		// Adds the back stack for the Intent (but not the Intent itself)
		stackBuilderfinal.addParentStack(MusicPlayer.class);
		// Adds the Intent that starts the Activity to the top of the stack
		stackBuilderfinal.addNextIntent(finalintent);
		// Set the onclick event
		remoteview.setOnClickPendingIntent(R.id.rootcontrol,
				stackBuilderfinal.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));
		/*********************************************************/
		
		// Set dynamic information
		remoteview.setTextViewText(R.id.ArtistName, this.artistname);
		remoteview.setTextViewText(R.id.SongName, this.songname);
		remoteview.setImageViewBitmap(R.id.covernotify, coverBitmap);

		// Pushes the notification
		NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notymusic=builder.build();
		notificationmanager.notify(100, notymusic);
	
	}

}
/** Called when MediaPlayer is ready */
@Override
public void onPrepared(MediaPlayer player) {
	// Set listeners to respond to events
	// during audio buffering and
	// playback.
	config.mediaPlayer.setOnBufferingUpdateListener(this);
	config.mediaPlayer.setOnCompletionListener(this);
	config.mediaPlayer.setOnPreparedListener(this);

	// Start the player.
	config.mediaPlayer.start();
	
	// Once prepared, playback has started, so the buffering spinner is hidden, progress polling
	// begins and the play button is enabled.
	progressmusiccircel.setVisibility(View.GONE);
	
	scheduleProgressUpdate();
	btnplaystopbutton.setEnabled(true);

}
/**
 * End of playback hides the spinner, resets the button icon to play and removes notification 100.
 */
@Override
public void onCompletion(MediaPlayer mp) {
	
	config.mediaPlayer.setOnBufferingUpdateListener(this);
	config.mediaPlayer.setOnCompletionListener(this);
	config.mediaPlayer.setOnPreparedListener(this);
	
	progressmusiccircel.setVisibility(View.GONE);
	
	btnplaystopbutton.setImageDrawable(config.appContext.getResources().getDrawable(R.drawable.play));
	config.cancelNotification(100);
}
/**
 * percent arrives as 0 to 100, matching bufferSeekBar's max.
 */
@Override
public void onBufferingUpdate(MediaPlayer mp, int percent) {
	
	bufferSeekBar.setProgress(percent);
	
}
/**
 * The surface and video-size callbacks are required by the implemented interfaces and do nothing
 * here.
 */
@Override
public void surfaceCreated(SurfaceHolder holder) {
}
@Override
public void surfaceChanged(SurfaceHolder surfaceholder, int i,
		int j, int k) {
}
@Override
public void surfaceDestroyed(SurfaceHolder surfaceholder) {
}
@Override
public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2) {
	// This method must be implemented when we implement OnVideoSizeChangedListener.
}
}
