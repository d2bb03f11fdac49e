/*
 * Shows the comments of one item in a paged list and offers a dialog for posting a new comment or
 * a reply. onCreate reads the item id from the intent extra "id", styles the screen from config,
 * wraps the shared config.commentItems list in a CommentsAdapter, and, when online, calls
 * refreshComments, which starts a CommentsFirstPageLoader thread. fetchComments starts a
 * CommentsPageLoader thread for later pages, and pull-to-refresh runs refreshComments again.
 * loadComments turns a JSON string into CommentItems, either replacing or appending them, and
 * shows a message or toast when parsing fails. Most views and flags are static so these static
 * methods can reach them without an instance, and they belong to whichever screen ran onCreate
 * last.
 */
package com.meltelix;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltelix.com.twotoasters.jazzylistview.effects.JazzyListView;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnRefreshListener so that pulling the swipe layout down reloads the first page.
 */
public class commentslist extends allactivity   implements SwipeRefreshLayout.OnRefreshListener {

static Integer page = 1;
	
	 /**
	  * Set to true only when the "nomoreexist" marker is received, and set back to false by
	  * refreshComments and by any other parse failure.
	  */
	 public static boolean noMoreItems = false;


	
	JazzyListView listView;
	int offset = 0;
	InputStream stream = null;
	
	
	 
	 // true while a next page is being fetched, so the last row asks for it only once
	 static boolean loading = false;			
	 boolean busy = false;

	 Boolean pending = false;	
	 
	 static SmoothProgressBar progressBar;
	 
	 public static String commentsResponse;

     /**
      * Static so the static loadComments and refreshComments can show or hide the message area of
      * the current screen.
      */
     static 	LinearLayout messageZone;
	 static TextView errorMessage;

	 /**
	  * Taken from the intent extra "id" and copied by loadComments into each CommentItem's postId.
	  */
	 static String itemId;
	 
	
	 
	 /**
	  * Loaded in onCreate and used to fade the message zone in when an error is shown and out when
	  * a refresh starts.
	  */
	 static Animation fadeInAnimation;
	 static Animation fadeOutAnimation;
	 static SwipeRefreshLayout swipeLayout ;


	 /**
	  * Recreated in every onCreate over config.commentItems, and static so that loadComments can
	  * clear and notify it.
	  */
	 public static ArrayAdapter adapter;
	 public Boolean nightMode=false;



	 /**
	  * Builds the comment form on config.currentActivity and shows it. maincolor picks the
	  * palette: false gives a white panel with black text and light inputs, true gives a black
	  * panel with white text. pid chooses the title, and together with postId, the four text
	  * fields and the dialog it is passed to CommentSubmitClickListener, which handles sending.
	  */
	 static void showCommentDialog(Boolean maincolor,String pid,String postId) {


        // Any appDirection containing "right" aligns the form fields to the right, and every other
        // value aligns them to the left.
        if (config.appDirection.contains("right")) {
            config.gravity = Gravity.RIGHT;
        } else {
            config.gravity = Gravity.LEFT;
        }

        final Dialog dialog = new Dialog(config.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.commentform);

        LinearLayout allOptions = (LinearLayout) dialog.findViewById(R.id.allOptionsX);
        LinearLayout optionsTitle = (LinearLayout) dialog.findViewById(R.id.optionstitleX);
        // The string "noshow" in themeColorGradient means a flat theme color, and any other value
        // draws the gradient. The same choice is made for every themed view in this file.
        if (config.themeColorGradient.equals("noshow")) {
            optionsTitle.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(optionsTitle, config.gradientStartColor, config.gradientEndColor);
        }
        TextView OTitle = (TextView) dialog.findViewById(R.id.OtitleX);

        TextView nameofuser=(TextView)dialog.findViewById(R.id.nameofuser);
        TextView emailofuser=(TextView)dialog.findViewById(R.id.emailofuser) ;
        TextView webofuser=(TextView)dialog.findViewById(R.id.webofuser);
        TextView commentofuser=(TextView)dialog.findViewById(R.id.commentofuser);
        OTitle.setTypeface(config.iranSansFont);
        nameofuser.setTypeface(config.iranSansFont);
        nameofuser.setGravity(config.gravity);

        emailofuser.setTypeface(config.iranSansFont);
        emailofuser.setGravity(config.gravity);

        webofuser.setTypeface(config.iranSansFont);
        webofuser.setGravity(config.gravity);

        commentofuser.setTypeface(config.iranSansFont);
        commentofuser.setGravity(config.gravity);


        OTitle.setTextColor(config.textColor);
        // "0" means a new comment, anything else is the id of the comment being answered
        if("0".equals(pid))
        {OTitle.setText(config.appContext.getString(R.string.sendcomments));

        }   else
            OTitle.setText(config.appContext.getString(R.string.answertocomments));

        if (!maincolor) {
            allOptions.setBackgroundColor(config.whiteColor);

            nameofuser.setTextColor(config.blackColor);
            nameofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));

            emailofuser.setTextColor(config.blackColor);
            emailofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));

            webofuser.setTextColor(config.blackColor);
            webofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));

            commentofuser.setTextColor(config.blackColor);
            commentofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));

        } else {
            allOptions.setBackgroundColor(config.blackColor);

            nameofuser.setTextColor(config.whiteColor);
            nameofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));

            emailofuser.setTextColor(config.whiteColor);
            emailofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));


            webofuser.setTextColor(config.whiteColor);
            webofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));

            commentofuser.setTextColor(config.whiteColor);
            commentofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));


        }


		/*     * *********************
		 * Setting Button
		 ********************** */


        Button send = (Button) dialog.findViewById(R.id.btnSendComment);
        send.setTypeface(config.iranSansFont);
        send.setTextColor(config.textColor);
        if (config.themeColorGradient.equals("noshow")) {
            send.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(send, config.gradientStartColor, config.gradientEndColor);
        }

        // When a session exists, the name, email and website fields are hidden, so only the
        // comment box is shown.
        if (config.sessionReady) {


            nameofuser.setVisibility(View.GONE);
            emailofuser.setVisibility(View.GONE);
            webofuser.setVisibility(View.GONE);
        }

        // This WebView is never added to a layout. It is created only to read the default
        // user-agent string into config.channelName.
        WebView mWebView = new WebView(config.currentActivity);
        WebSettings webSettings = mWebView.getSettings();
        config.channelName = webSettings.getUserAgentString();


        send.setOnClickListener(new CommentSubmitClickListener(nameofuser, emailofuser, commentofuser, webofuser, pid,postId, dialog));


		/*     * *********************
		 * Setting Button
		 ********************** */

        Button cancel = (Button) dialog.findViewById(R.id.btnCancelX);
        cancel.setTypeface(config.iranSansFont);
        cancel.setTextColor(config.textColor);

        if (config.themeColorGradient.equals("noshow")) {
            cancel.setBackgroundColor(config.themeColor);
        } else {
            config.setGradientBackground(cancel, config.gradientStartColor, config.gradientEndColor);
        }
        cancel.setOnClickListener(new DialogDismissListener(dialog));


		/*     * *********************
		 * Setting Dismiss
		 ********************** */

        ImageView dismss = (ImageView) dialog.findViewById(R.id.dismiss);
        if (config.iconBw.equals("white")) {
            dismss.setImageResource(R.drawable.close);
        } else {
            dismss.setImageResource(R.drawable.closeblack);
        }
        dismss.setOnClickListener(new DialogCloseListener(dialog));


        // The keyboard is requested twice: once 200 ms after posting on the name field, and again
        // when the dialog's show listener fires.
        nameofuser.postDelayed(new ShowKeyboardRunnable(nameofuser), 200);

        dialog.setOnShowListener(new ShowKeyboardOnShowListener(nameofuser));

        // The window parameters are copied, set to MATCH_PARENT width and WRAP_CONTENT height, and
        // applied after show(), so the dialog spans the screen width while its height fits the
        // form.
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(dialog.getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.show();
        dialog.getWindow().setAttributes(wmlp);


    }
	 /**
	  * Parses a JSON array of comments into config.commentItems and refreshes the adapter. When renew
	  * is false, this is a first page: the adapter and config.loadedComments are cleared first. When
	  * renew is true, the new items are appended. A null stream does nothing. The reload flag is
	  * not read here.
	  */
	 public static void  loadComments(String stream,boolean renew,boolean reload) {
		
		
	
		
		if(stream!=null ) {


			// Because clearing happens before parsing, a first page that fails to parse leaves an
			// empty list behind.
			if (!renew) {
            	adapter.clear();
				config.loadedComments=new JSONArray();
            }   
			try {


				// The "nomoreexist" marker is not a JSON array, so this constructor throws for it,
				// and the marker is handled in the catch block alongside real failures.
				config.commentsArray = new JSONArray(stream);

				// Each element is stored as a string in loadedComments and also parsed into a
				// CommentItem. A missing key throws a JSONException, and whatever was added before
				// it stays in the list; the catch below notifies the adapter of those.
				for (int o = 0; o < config.commentsArray.length(); o++) {
					config.loadedComments.put(config.commentsArray.getString(o));
					JSONObject json_data = new JSONObject(config.commentsArray.getString(o));

					CommentItem c = new CommentItem();
					// only the first item carries the raw response
					if (o == 0)
						c.listJson = stream;
					else
						c.listJson = "";

					c.commentId = json_data.getString("id");
					c.content = json_data.getString("comment");
					c.avatarUrl = json_data.getString("thumbnail");
					c.author = json_data.getString("author");
					c.timeAgo = json_data.getString("timeago");
					c.postId=itemId;
                    config.commentItems.add(c);

				}

				// The adapter is backed by config.commentItems, so it has to be notified after items
				// are added directly to that list.
				adapter.notifyDataSetChanged();				
			} catch (JSONException e) {
				adapter.notifyDataSetChanged();
				
							
			 // A first-page failure is shown in the message zone, while a failure during appending
			 // only shows a toast, so the rows already loaded stay in place. For example, renew
			 // false with "nomoreexist" while online shows the no-comments text and sets
			 // noMoreItems to true.
			 if (!renew) {
				// Online, any failure other than the marker is reported as a connection problem.
				// Offline, the offline message is shown whatever the string was.
				if (config.isNetworkConnected()) {
					
					
					
					 if(!stream.equals("nomoreexist")){
						
						errorMessage.setText(config.appContext.getString(R.string.SomeProbleminconnection) + "\n" + config.appContext.getString(R.string.PleaseRefreshList));
						messageZone.setVisibility(View.VISIBLE);
						messageZone.setAnimation(fadeInAnimation);
						noMoreItems=false;
						
						
						} else
						{
							errorMessage.setText(config.appContext.getString(R.string.CurrentlyNoExistAnyCommentForShow));
							messageZone.setVisibility(View.VISIBLE);
							messageZone.setAnimation(fadeInAnimation);
							noMoreItems=true;
						}
					
					
					
				} else {
					
					errorMessage.setText(config.appContext.getString(R.string.offlineerror) );
					messageZone.setVisibility(View.VISIBLE);
					messageZone.setAnimation(fadeInAnimation);
					noMoreItems=false;
					
				 
					
				}

			} else
			{
				
				// While paging, the marker means the end was reached, so noMoreItems becomes true.
				// Any other failure leaves it false.
				if(!stream.equals("nomoreexist")){
					ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.SomeProbleminconnection) + "\n" + config.appContext.getString(R.string.PleaseRefreshList), true);
					noMoreItems=false;
					
				} else {
					
					ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.NoMoreComment ),true);
					noMoreItems=true;
				}
				
			}
				
	
			
				
				
				
			e.printStackTrace();
			}
			
		}
	 
		
		
	
	}
	 
	 /**
	  * Starts a CommentsPageLoader on a new background thread and returns immediately without
	  * waiting for it.
	  */
	 public  static void  fetchComments() {
			new Thread(new CommentsPageLoader()).start();
		}
		
	 
		/**
		 * Called from onRefresh, and only passes the work on to the static refreshComments.
		 */
		private void reloadComments() {
			refreshComments();
			
			
		}
		
		
		/**
		 * Hides any previous message and resets noMoreItems and loading before the first-page load
		 * starts, so a refresh can page again. This must run on the UI thread because it touches views.
		 */
		public static void refreshComments() {

			
			messageZone.setVisibility(View.GONE);
			messageZone.setAnimation(fadeOutAnimation);
			noMoreItems=false;
			loading=false;
			
			// The first page is fetched on a background thread. Unlike the path in onCreate, this
			// one does not check the network first.
			new Thread(new CommentsFirstPageLoader()).start();
			
		}

	 
	 
		@Override
		public void onRefresh() {

			reloadComments();
			
			
			
		}

	 
	 
	/**
	 * Empties the adapter before finishing, then applies a fade transition through
	 * config.currentActivity.
	 */
	public void closeScreen () {
		
		
		adapter.clear();
		
		finish();
		config.currentActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

		
	}
	
	/**
	 * The back key goes through closeScreen, so leaving also clears the adapter and fades out.
	 */
	@Override
	public void onBackPressed() {
		
		closeScreen ();
		 
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commentslist);
		

		// The message views are assigned to the static fields before any load starts, because
		// loadComments and refreshComments use them.
		messageZone = (LinearLayout) findViewById(R.id.msgZonecomments);
		errorMessage = (TextView) findViewById(R.id.errorMSGcomments);
		errorMessage.setTextColor(config.textColor);
		if (config.themeColorGradient.equals("noshow")) {
			errorMessage.setBackgroundColor(config.themeColor);
		} else {
			config.setGradientBackground(errorMessage, config.gradientStartColor, config.gradientEndColor);
		}

		errorMessage.setTypeface(config.iranSansFont);
		
		fadeInAnimation = AnimationUtils.loadAnimation(config.appContext, android.R.anim.fade_in);
		fadeOutAnimation = AnimationUtils.loadAnimation(config.appContext, android.R.anim.fade_out);
		
		
		// Without an "id" extra, itemId keeps the value left by an earlier screen, because it is
		// static.
		final Bundle bundle = getIntent().getExtras();
   	    if(bundle!=null){
   	    	if (bundle.containsKey("id")) {
		    	 itemId = bundle.getString("id");  
		    	
		    }
   	    	
   	    }
   	    
		
		LinearLayout actionBar = (LinearLayout) findViewById(R.id.actionBar);
		if (config.themeColorGradient.equals("noshow")) {
			actionBar.setBackgroundColor(config.themeColor);
		} else {
			config.setGradientBackground(actionBar, config.gradientStartColor, config.gradientEndColor);
		}
		swipeLayout = (SwipeRefreshLayout)findViewById(R.id.swipeLayout);
		swipeLayout.setOnRefreshListener(this);



		progressBar=(SmoothProgressBar)findViewById(R.id.progressLoading);
		if (config.themeColorGradient.equals("noshow")) {
			progressBar.setSmoothProgressDrawableColor(config.themeColor);
		} else {
			config.setProgressGradient(progressBar, config.gradientStartColor, config.gradientEndColor);
		}
		progressBar.setVisibility(View.GONE);
		
		config.setRefreshColors(swipeLayout);
		

		TextView title = (TextView) findViewById(R.id.max_title);
		title.setTypeface(config.iranSansFont);
		title.setTextColor(config.textColor);
	
		// adapter is static, so at this point it can only be one left by an earlier screen. A new
		// one replaces it further down.
		if (adapter != null)
		adapter.notifyDataSetChanged();
		
		// nightMode is false only when studyMode is 0.
		if(config.studyMode==0)
		{
			nightMode=false;
			
		} else
		{
			nightMode=true;
		}
		
		ImageView back = (ImageView) findViewById(R.id.backX);
		if (config.iconBw.equals("white")) {
			back.setImageResource(R.drawable.back);

		} else {
			back.setImageResource(R.drawable.backblack);

		}
		back.setOnClickListener(new CommentsBackClickListener(this));


		ImageView addcomment = (ImageView) findViewById(R.id.btnAddCategories);
		if (config.iconBw.equals("white")) {
			addcomment.setImageResource(R.drawable.addcomment);
		} else {
			addcomment.setImageResource(R.drawable.addcommentblack);
		}

		// Adding comments is offered only when defaultCommentStatus is "open". Otherwise the icon
		// gets no click listener and keeps the visibility set in the layout.
		if(config.defaultCommentStatus.equals("open"))
		{
			addcomment.setOnClickListener(new CommentsSubmitListener(this));
			addcomment.setVisibility(View.VISIBLE);
		} 
		
		listView = (JazzyListView) findViewById(R.id.lstContent);
		listView.setFastScrollEnabled(config.fastScroll);
		listView.setFastScrollAlwaysVisible(config.fastScroll);

		listView.setTransitionEffect(config.listEffectIndex);

		// The adapter wraps the shared config.commentItems list. It is cleared right away, so every
		// new screen starts empty before the first load.
		adapter = new CommentsAdapter(config.commentItems);		
		adapter.clear();
		listView.setAdapter(adapter);

		
    	// Offline, no load starts and the list stays empty until the user pulls to refresh, which
    	// loads without this check.
    	if (config.isNetworkConnected()) {
			refreshComments();
    	 
    	} else
    	{
			ToastHelper.showToast(config.appContext, config.appContext.getString(R.string.offlineerror), false);
			
    	}
    	
        
		}
	

	
	
	
	
}
