/*
 * Runs as a background thread that flips one id in the bookmark set, which is kept as JSON text in
 * config.bookmarksJson. It parses that text, or starts an empty object when the text is empty. If
 * the id is present it removes it; otherwise it adds it as both key and value. It then writes the
 * text back to config and to the "BookMarks" preference, and posts a BookmarkRunnable that carries
 * this thread to config.mainHandler. The setters must be called before start(), because the
 * runnable reads them later.
 */
package com.meltelix;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkToggleThread extends Thread
{
	
	private String bookmarkId;
	Dialog dialog;
	ImageView imageView;
	TextView   textView;
	Boolean removed = false;
	Boolean nightMode = false;
	public void setDialog(Dialog dialog){
		this.dialog = dialog;
	}
	public void setImageView(ImageView imageView){
		this.imageView = imageView; 
	}
	public void setTextView(TextView textView){
		this.textView = textView;
	}
	public void setNightMode(Boolean nightMode){
		this.nightMode = nightMode;
	}
	public void setBookmarkId(String id){
		bookmarkId = id;
	}
    @Override
	public void run() {
		super.run();
		JSONObject bookmarks = null;
		try {
			if(config.bookmarksJson==""){
				bookmarks = new JSONObject();
			}else{
			  bookmarks = new JSONObject(config.bookmarksJson);
			}
			// Example: with {"7":"7"} and id "7" the result is {}, and removed is true; with id
			// "9" it is {"7":"7","9":"9"}, and removed is false.
			if (bookmarks.has(""+bookmarkId)){
				bookmarks.remove(""+bookmarkId);
				// removed ends up true when an existing bookmark is removed and false when one
				// is added.
				removed = true;
			}else{
				bookmarks.putOpt(""+bookmarkId,bookmarkId );
				removed = false;				
			}	
	    } catch (JSONException e) {
	    	e.printStackTrace();
	    	// The saved bookmarks could not be read: they are kept as they are.
	    	return;
	    }
		// Preferences are written only after parsing succeeds, and commit() blocks this background
		// thread rather than the UI thread.
		config.bookmarksJson = ""+bookmarks;
        SharedPreferences.Editor preferencesEditor = config.preferences.edit();
        preferencesEditor.putString("BookMarks", config.bookmarksJson+"");
        preferencesEditor.commit();
        // The result is handed to the main thread because the views were passed in through the
        // setters, and views are touched there.
        config.mainHandler.post(new BookmarkRunnable(BookmarkToggleThread.this));
         
	}
}
