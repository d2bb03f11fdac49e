package com.meltelix;

/**
 * Main-thread step of BookmarkToggleThread: shows in the options dialog whether the item is now
 * bookmarked. removed true means the bookmark was just removed, so the dialog offers "add"
 * again; false means it was added. The thread's nightMode picks the icon set as the dialog does: false
 * the black icons, true the white ones.
 */
class BookmarkRunnable implements Runnable
{
	final BookmarkToggleThread thread;

	BookmarkRunnable(BookmarkToggleThread thread)
	{
		this.thread = thread;
	}

	public void run()
	{
		if (thread.removed)
		{
			thread.textView.setText(R.string.addtoBookmark);
			thread.imageView.setImageResource(thread.nightMode ? R.drawable.addtobookmarklist : R.drawable.addtobookmarklistblack);
		}
		else
		{
			thread.textView.setText(R.string.removeFromBookmark);
			thread.imageView.setImageResource(thread.nightMode ? R.drawable.removefrombookmarklist : R.drawable.removefrombookmarklistblack);
		}
	}
}
