/*
 * Shows a post's comments inside a LinearLayout. setPostID stores the id and inflates the comment
 * layout into this view. It then hands the id and the inner container to a CommentsFetchThread,
 * which runs in the background. The static showCommentDialog builds the comment form dialog
 * separately. It themes the form for night or day and by the config colours, and hands the fields,
 * parent id, post id and container to SubmitCommentClickListener for sending.
 */
package com.meltelix;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class postcommentslist extends LinearLayout {
	
	private String postId;


	public postcommentslist(Context context) {
		super(context);
	}
	public postcommentslist(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
    private void showComments(Context context,String id){
    	// Because attachToRoot is true, inflate returns this view itself, so the lookups below
    	// search the layout just added to it.
    	View commentViewItems = config.layoutInflater.inflate(R.layout.postcommentslist, this, true);
		TextView text = (TextView)commentViewItems.findViewById(R.id.CommentTitle);
		text.setTypeface(config.iranSansFont);
		text.setTextColor(config.textColor);	
		text.setGravity(config.gravity);	
		// This call replaces the gravity set just before it, so the title ends up only centred
		// vertically.
		text.setGravity(android.view.Gravity.CENTER_VERTICAL);
		LinearLayout container = (LinearLayout)commentViewItems.findViewById(R.id.postcommentLayout);
		LinearLayout bar = (LinearLayout)commentViewItems.findViewById(R.id.CommentLabel);
		bar.setGravity(config.gravity);
		// Comments are fetched off the UI thread; the thread is given the container to fill and is
		// started at once, so setPostID returns before any comment arrives.
		CommentsFetchThread fetcher = new CommentsFetchThread();
		fetcher.setPostId(id);
		fetcher.setContainer(container);
		fetcher.start();
		
    }
    
	/**
	 * nightMode must not be null, because comparing it with false unboxes it. ParentID selects the
	 * title, and IDPost and currentContainer are passed on to the submit listener.
	 */
	static void showCommentDialog(Boolean nightMode,String ParentID,final String IDPost,LinearLayout currentContainer){
		final Dialog dialog = new Dialog(config.currentActivity);		 			 
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.commentform);
		LinearLayout all = (LinearLayout) dialog.findViewById(R.id.allOptionsX);
		LinearLayout bar = (LinearLayout) dialog.findViewById(R.id.optionstitleX);
		// The value "noshow" means a solid theme colour; any other value gives the start-to-end
		// gradient. The same rule is applied to both buttons below.
		if(config.themeColorGradient.equals("noshow")){
			bar.setBackgroundColor(config.themeColor);
		}else{
			config.setGradientBackground(bar, config.gradientStartColor, config.gradientEndColor);
		}
		TextView title =(TextView) dialog.findViewById(R.id.OtitleX);		
		final TextView nameofuser =(TextView) dialog.findViewById(R.id.nameofuser);		
		final TextView emailofuser= (TextView) dialog.findViewById(R.id.emailofuser);		
		final TextView webofuser =(TextView) dialog.findViewById(R.id.webofuser);		
		final TextView commentofuser =(TextView) dialog.findViewById(R.id.commentofuser);
		title.setTypeface(config.iranSansFont);		 
		nameofuser.setTypeface(config.iranSansFont);	  
		nameofuser.setGravity(config.gravity);	 		   		  
		emailofuser.setTypeface(config.iranSansFont);
		emailofuser.setGravity(config.gravity);	 		
		webofuser.setTypeface(config.iranSansFont);
		webofuser.setGravity(config.gravity);	
		commentofuser.setTypeface(config.iranSansFont);		  
		commentofuser.setGravity(config.gravity);	 	  
		title.setTextColor(config.textColor);
		// A parent id of "0" is a new comment; any other id is a reply.
		if(ParentID.equals("0")){
			title.setText(config.appContext.getString(R.string.sendcomments));			  
		}else{
			title.setText(config.appContext.getString(R.string.answertocomments));	  			   
		}		  
		// Day mode pairs a white panel with black text and the searchinput background; night mode
		// reverses the colours and uses searchinputwhite.
		if (nightMode==false){
			all.setBackgroundColor(config.whiteColor);
			nameofuser.setTextColor(config.blackColor);
			nameofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));
			emailofuser.setTextColor(config.blackColor);
			emailofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));
			webofuser.setTextColor(config.blackColor);
			webofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));
			commentofuser.setTextColor(config.blackColor);
			commentofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinput));
		}else{
			all.setBackgroundColor(config.blackColor);
			nameofuser.setTextColor(config.whiteColor);
			nameofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));
			emailofuser.setTextColor(config.whiteColor);
			emailofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));
			webofuser.setTextColor(config.whiteColor);
			webofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));
			commentofuser.setTextColor(config.whiteColor);
			commentofuser.setBackgroundDrawable(config.currentActivity.getResources().getDrawable(R.drawable.searchinputwhite));
		}
		Button btnsendcomment = (Button) dialog.findViewById(R.id.btnSendComment);
		btnsendcomment.setTypeface(config.iranSansFont);
		btnsendcomment.setTextColor(config.textColor);
		if(config.themeColorGradient.equals("noshow")){
			btnsendcomment.setBackgroundColor(config.themeColor);
		}else{
			config.setGradientBackground(btnsendcomment, config.gradientStartColor, config.gradientEndColor);
		}
		// With a ready session only the comment box stays visible, but all four fields still go to
		// the submit listener.
		if(config.sessionReady==true){
			nameofuser.setVisibility(GONE);
			emailofuser.setVisibility(GONE);
			webofuser.setVisibility(GONE);
		}
		// A WebView is created here only to read the platform's default user-agent string into
		// config.channelName.
		WebView webView = new WebView(config.currentActivity);
		config.channelName=webView.getSettings().getUserAgentString();
		btnsendcomment.setOnClickListener(new SubmitCommentClickListener(nameofuser, emailofuser, commentofuser, webofuser, ParentID, IDPost, dialog, currentContainer));
		Button btncancel =(Button) dialog.findViewById(R.id.btnCancelX);
		btncancel.setTypeface(config.iranSansFont);
		btncancel.setTextColor(config.textColor);
		if(config.themeColorGradient.equals("noshow")){
			btncancel.setBackgroundColor(config.themeColor);
		}else{
			config.setGradientBackground(btncancel, config.gradientStartColor, config.gradientEndColor);
		}
		btncancel.setOnClickListener(new CloseDialogClickListener(dialog));
		final ImageView icon= (ImageView) dialog.findViewById(R.id.dismiss);
		if(config.iconBw.equals("white")){
			icon.setImageResource(R.drawable.close);	   
		}else{
			icon.setImageResource(R.drawable.closeblack);	  
		}
		icon.setOnClickListener(new CancelDialogClickListener(dialog));
		// The same runnable class is scheduled 200 ms after this call and is also used as the show
		// listener, so it runs on two paths once the dialog opens.
		nameofuser.postDelayed(new ShowKeyboardTextViewRunnable(nameofuser),200);
		dialog.setOnShowListener(new ShowKeyboardTextViewOnShowListener(nameofuser));
		// The current window attributes are copied so only width and height change; they are
		// applied after show() so the dialog spans the full screen width.
		final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
	    lp.copyFrom(dialog.getWindow().getAttributes());
	    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();		 
		dialog.getWindow().setAttributes(lp);
	}

	/**
	 * Each call stores the id and inflates and starts a fetch again.
	 */
	public void setPostID(String postID){
		postId = postID;
		showComments(config.appContext,postId);
	}
}
