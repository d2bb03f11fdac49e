package com.meltelix;

/*
نخ قراردهی یک وظیفه در صف پردازش اصلی
*/
public class UiPostThread extends Thread
{
    /**
     * The running flag is stored but never read by run.
     */
    private boolean running=true; //وضعیت در حال اجرا بودن نخ

	
	//قراردهی نخ در نوبت پردازش
    public void postToHandler()
    {
        config.mainHandler.post(new UiPostTask(this));
    }

	//تعیین وضعیت
    public void setRunning(boolean run) {
        running = run;
    }
	
	
	//اجرای نخ
    @Override
    public void run()
    {
        // The thread only posts one task to the main handler and then ends.
        postToHandler();
        super.run();
    }
}
