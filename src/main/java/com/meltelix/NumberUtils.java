/*
 * Integer helpers for playback progress: converting a percent to a position, a position to a
 * percent, and milliseconds to a clock string.
 */
package com.meltelix;

public class NumberUtils {

    /**
     * Works in whole seconds: 50% of 123456 ms is 0.5 * 123 = 61.5, truncated to 61 and returned
     * as 61000.
     */
    public static int percentToValue(int percent, int value) {
        return (int)(percent / 100.0 * (value / 1000)) * 1000;
    }

    /**
     * Both durations are cut to whole seconds first: 30500 of 61000 ms gives 30 / 61.0 * 100,
     * truncated to 49.
     */
    public static int percentOf(long currentDuration, long totalDuration) {
        return Double.valueOf((((long)(int)(currentDuration / 1000)) / ((double)(long)(int)(totalDuration / 1000))) * 100.0).intValue();
    }

    public static String formatTime(long timeInMillis) {
        final int HOUR_IN_MILLIS = 3600000;
        int hours = (int)(timeInMillis / HOUR_IN_MILLIS);
        int mins = (int)((timeInMillis % HOUR_IN_MILLIS) / 60000);
        int seconds = (int)((timeInMillis % HOUR_IN_MILLIS % 60000) / 1000);

        String hh = hours > 0 ? hours + ":" : "";
        // Minutes are zero-padded only after an hour field, so 3725000 ms gives "1:02:05" and
        // 65000 ms gives "1:05".
        String mm = hours > 0 && mins < 10 ? "0" + mins : "" + mins;
        String ss = seconds < 10 ? "0" + seconds : "" + seconds;

        return hh + mm + ":" + ss;
    }
}
