/*
 * Builds the comment list for one post inside the parent fetch thread's container. It reads the
 * parent's raw response and parses it as a JSON array of comment objects. It appends one themed
 * row per comment, then, when commenting is open, a final row that opens the add-comment dialog.
 * All input comes through the parent (response, postId, container) and the static config, and the
 * parsed array is kept in the shared config.commentsArray. Row listeners carry the comment id into
 * postcommentslist.showCommentDialog, and nothing is added when config reports no network.
 */
package com.meltelix;

import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentsRenderer implements Runnable
{
	/**
	 * Supplies response, postId and container; the listeners created here reach the same object
	 * through their owner field.
	 */
	final CommentsFetchThread parent;
	CommentsRenderer(CommentsFetchThread parent){
		this.parent = parent;
	}
	
	@Override
	public void run() {
		// With no network the whole method does nothing, so the container keeps whatever rows it
		// already holds.
		if (config.isNetworkConnected()) {			
			parent.container.setGravity(config.gravity);
			
			// One params object, MATCH_PARENT wide with 10/6 margins, is reused for every row and
			// for each row's inner vertical layout.
			LinearLayout.LayoutParams fillParentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			fillParentParams.setMargins(10, 6, 10, 6);
											
			// A failed request (null) or a response ending in the marker skips the comment rows but
			// still falls through to the add-comment row below.
			if (parent.response != null && !parent.response.endsWith("nomoreexist")) {
				
				try {
					// The parsed array replaces config.commentsArray; if parsing throws, it is emptied, so
					// no comment rows are built.
					config.commentsArray = new JSONArray(parent.response);
				} catch (JSONException e2) {
					e2.printStackTrace();
					config.commentsArray = new JSONArray();
				} 
				
				Log.i("commenter",  parent.response.endsWith("nomoreexist") + " : " + parent.postId + " : " + parent.response);
									
				for (int i = 0; i < config.commentsArray.length(); i++) 
				{
					JSONObject json_data = null;
					try {
						// Each element is read as a string and parsed again into its own object,
						// from which thumbnail, author, comment and id are read.
						json_data = new JSONObject(config.commentsArray.getString(i));
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
								
					LinearLayout itemContainer = new LinearLayout(config.appContext);					
					parent.container.addView(itemContainer, fillParentParams);
					
					// The literal noshow selects the solid theme colour; any other value paints a
					// gradient between the two configured colours.
					if (config.themeColorGradient  .equals("noshow")) {
					    itemContainer.setBackgroundColor(config.themeColor);
				    } else {
						config.setGradientBackground(itemContainer, config.gradientStartColor, config.gradientEndColor);
                    }
			
					itemContainer.setPadding(10,6,10,6);
					itemContainer.setGravity(Gravity.CENTER);
														
					ImageView imgItemProfile = new ImageView(config.appContext);
					
					// Fixed 64 by 64 pixel slot for the avatar, placed before the text column.
					ViewGroup.LayoutParams skipLayoutParams = new ViewGroup.LayoutParams(64, 64);
					itemContainer.addView(imgItemProfile, skipLayoutParams);	
					
					//vertical Linear layout
					LinearLayout llVertical = new LinearLayout(config.appContext);					
					itemContainer.addView(llVertical, fillParentParams);
					
					llVertical.setGravity(Gravity.CENTER);
					llVertical.setOrientation(LinearLayout.VERTICAL);

					//Author
					TextView txtAuthor = new TextView(config.appContext);
					
					ViewGroup.LayoutParams fillParentWrap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					llVertical.addView(txtAuthor, fillParentWrap);	
						
					try {
						// Avatar loading is handed to config.loadImage with the avatar options; a
						// missing thumbnail key throws and also skips the author text and styling
						// in this block.
						config.loadImage(json_data.getString("thumbnail"), imgItemProfile, null, config.avatarOptions);											
						
						// The author is shown as the name followed by " : ", so a name X becomes
						// "X : ".
						txtAuthor.setText(json_data.getString("author") + " : ");
						
						txtAuthor.setTypeface(config.iranSansFont);
						txtAuthor.setTextSize(16);
						txtAuthor.setTextColor(config.textColor);
						txtAuthor.setPadding(10,6,10,0);
						txtAuthor.setGravity(config.gravity | Gravity.CENTER_VERTICAL);
							
					} catch (JSONException e2) {
						e2.printStackTrace();
					}
				
					//Comment
					TextView txtComment = new TextView(config.appContext);
											
					llVertical.addView(txtComment, fillParentWrap);	
					
					
						try {
							txtComment.setText(json_data.getString("comment"));
							txtComment.setTypeface(config.iranSansFont);
							txtComment.setTextSize(16);
							txtComment.setTextColor(config.textColor);
							txtComment.setPadding(10,0,10,6);
							txtComment.setGravity(config.gravity | Gravity.CENTER_VERTICAL);                                                    
							// The id is captured so that each row's listener opens the dialog for
							// its own comment.
							final String commentId = json_data.getString("id");
							// Rows are clickable only while the comment status ends with open;
							// when registration ends with 1, a listener is attached only if a
							// session is ready, otherwise the row stays inert.
							if(config.defaultCommentStatus.endsWith("open")) {
									if (!config.commentRegistration.endsWith("1")) {
										itemContainer.setOnClickListener( new CommentItemClickListener(this, commentId));
									} else {
										if (config.sessionReady) {
											itemContainer.setOnClickListener(new CommentItemTapListener(this, commentId));									
										} 										
									}
							
				
							}
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
				}
			}
				
			// The add-comment row is built like a comment row, but with a local icon and a fixed
			// prompt string instead of response data.
			if (config.defaultCommentStatus.endsWith("open")) 	{
				//Add comment
				LinearLayout itemContainer = new LinearLayout(config.appContext);					
				parent.container.addView(itemContainer, fillParentParams);
				
				if (config.themeColorGradient.equals("noshow")) {
				    itemContainer.setBackgroundColor(config.themeColor);
			    } else {
	                config.setGradientBackground(itemContainer, config.gradientStartColor, config.gradientEndColor);
	            }
		
				itemContainer.setPadding(10,6,10,6);
				itemContainer.setGravity(Gravity.CENTER);
													
				ImageView imgItemProfile = new ImageView(config.appContext);
					
				// The icon variant follows config.iconBw: exactly white picks one drawable, and
				// any other value picks the black one.
				if (config.iconBw.equals("white")) {
					imgItemProfile.setImageResource(R.drawable.addcomment);
				} else{
					imgItemProfile.setImageResource(R.drawable.addcommentblack);
				}
					
				//Text
				TextView txtItemName = new TextView(config.appContext);
					
				ViewGroup.LayoutParams skipLayoutParams = new ViewGroup.LayoutParams(64, 64);
				itemContainer.addView(imgItemProfile, skipLayoutParams);					
				
				ViewGroup.LayoutParams fillParentWrap = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				itemContainer.addView(txtItemName, fillParentWrap);
					
				txtItemName.setText(config.currentActivity.getResources().getString(R.string.sendyourcomment));
							
				txtItemName.setTypeface(config.iranSansFont);
				txtItemName.setTextSize(16);
				txtItemName.setTextColor(config.textColor);
				txtItemName.setPadding(10,6,10,6);
				txtItemName.setGravity(config.gravity | Gravity.CENTER_VERTICAL);
					
				// The login requirement is checked by the listener at click time, not here, so
				// this row is always clickable.
				itemContainer.setOnClickListener(new CommentAddClickListener(this));	
				
			}
		}
	}
	
	
}
