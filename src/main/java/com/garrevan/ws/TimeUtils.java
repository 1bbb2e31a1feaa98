/*
 * Turns epoch millisecond values into display strings. Each method builds a fresh date object and
 * formatter, so the methods keep no shared state. Most of them use Joda patterns;
 * writeDateAndTimeJava uses the JDK formatter instead.
 */
package com.garrevan.ws;

import android.app.Activity;

import java.sql.Date;
import java.text.SimpleDateFormat;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The Joda formatters use the default time zone, except formatMinutes, which reads a duration in
 * UTC. JodaTimeAndroid.init must have run (WSApp.onCreate) before they are used.
 */
public class TimeUtils {

    public static String writeDateAndTime(long miliseconds) {
        DateTime dateTime = new DateTime((miliseconds));
        DateTimeFormatter dtf = DateTimeFormat.forPattern("MM/dd/yyyy HH:mm:ss");
        return dtf.print(dateTime);
    }

    /**
     * java.sql.Date with SimpleDateFormat formats in the JVM default zone and does not depend on
     * Joda being set up. For example, it gives a form like "2020-01-31 13:05:09".
     */
    public static String writeDateAndTimeJava(long miliseconds) {
        Date dateTime = new Date((miliseconds));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dateTime);
    }

    public static String formatDayAndMonth(long miliseconds) {
        DateTime matchTime = new DateTime((miliseconds));
        DateTimeFormatter dtf = DateTimeFormat.forPattern("dd / MM");
        return matchTime.toString(dtf);
    }

    public static String formatHourAndMinut(long miliseconds) {
        DateTime matchTime = new DateTime((miliseconds));
        DateTimeFormatter dtf = DateTimeFormat.forPattern("HH:mm");
        return matchTime.toString(dtf);
    }

    public static String formatMinutes(Activity activity, long miliseconds) {
        // Building the DateTime in UTC makes the mm field read the elapsed minutes within the
        // hour. For example, 300000 ms prints " 05" followed by the min string. Only minutes
        // within one hour show, so 3900000 ms (65 minutes) also prints " 05".
        DateTime matchTime = new DateTime((miliseconds), DateTimeZone.UTC);
        DateTimeFormatter dtf = DateTimeFormat.forPattern(" mm");
        return matchTime.toString(dtf) + activity.getString(R.string.min);
    }

    /**
     * The pattern's leading space stays in the output, so 42000 ms gives " 42 s".
     */
    public static String formatSecconds(long miliseconds) {
        DateTime matchTime = new DateTime((miliseconds));
        DateTimeFormatter dtf = DateTimeFormat.forPattern(" ss");
        return matchTime.toString(dtf) + " s";
    }
}
