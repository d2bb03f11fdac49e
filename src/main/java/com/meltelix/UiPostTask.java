/*
 * Runnable that UiPostThread posts to the main handler, holding that thread.
 */
package com.meltelix;

class UiPostTask implements Runnable
{
    final UiPostThread thread;

    UiPostTask(UiPostThread owner)
    {
        thread = owner;
    }

    @Override
    public void run()
    {

    }
}
