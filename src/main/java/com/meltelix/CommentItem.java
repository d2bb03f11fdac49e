package com.meltelix;

/**
 * One entry of the posts grid, the comments list or the pages list. Each list fills only the
 * fields it shows; the rest stay null (or false and 0).
 */
public class CommentItem
{
	// The raw JSON response; only the first item of a loaded page carries it, the others get "".
	public String listJson;

	// Post id (for a comment: the id of the post it belongs to).
	public String postId;
	public String title;
	public String content;
	public String timeAgo;

	// Post: the cover image address, and what the grid cell and the player show.
	public String coverUrl;
	public String commentCount;
	public String categoryName;
	public String authorName;
	public String mp3_320Url;
	public String mp3_128Url;
	public String oggUrl;
	public String mp4_480Url;
	public String mp4_720Url;
	public String mp4_1080Url;
	// Comma separated lists of the album's song addresses and names.
	public String albumSongsUrl;
	public String albumSongsName;
	public String albumSongsNameFa;
	public String albumZip;
	public String artist;
	public String name;
	public String artistFa;
	public String nameFa;
	public int postLikeCount;
	public boolean postLikeStatus;
	public String postViewsCount;

	// Comment.
	public String commentId;
	public String author;
	public String avatarUrl;

	// Page: its id, which PageClickListener (and PostClickListener for a post) sends as the "link"
	// extra, and its image path under the plugin's app folder.
	public String link;
	public String imagePath;
}
