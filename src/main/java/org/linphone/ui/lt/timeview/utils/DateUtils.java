package org.linphone.ui.lt.timeview.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Times of camera recordings: parsing "yyyy-MM-dd HH:mm:ss" and the midnight of a day (local time). */
public class DateUtils {
    public static final long ONE_HOUR = 60 * 60 * 1000L;

    /** Milliseconds since the epoch of a local "yyyy-MM-dd HH:mm:ss" time. */
    public static long getTimestamp(String time) throws ParseException {
        if (time == null) {
            throw new ParseException("no time", 0);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }

    /** The local midnight that begins the day holding the given time. */
    public static long getTodayZero(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
