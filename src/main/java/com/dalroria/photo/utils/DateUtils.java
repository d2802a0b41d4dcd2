/*
 * Date helpers that work in the fixed GMT+08:00 zone whatever the device zone is.
 * getNightTimeMillis formats an instant as its calendar day in that zone and appends 22:00:00. It
 * then hands the text to parseDate, which turns it back into epoch milliseconds.
 */
package com.dalroria.photo.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @ClassName: DateUtils
 * @Description: 日期工具类
 */
public class DateUtils {
    public final static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
    public final static SimpleDateFormat dateStringFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US);
    private static ThreadLocal<SimpleDateFormat> yyyyWwMMddHhMmSsLocal = new ThreadLocal<>();

    /**
     * 获取晚上10点时间戳（毫秒）
     */
    public static long getNightTimeMillis(long milliseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        Date date = new Date();
        date.setTime(milliseconds);
        String today = sdf.format(date);
        // The result is 22:00 UTC+8 on the input's own UTC+8 day, not the next night. An input of
        // 23:30 on that day therefore gives a value 90 minutes earlier than the input.
        final long momentMillis = parseDate(today + " " + "22:00:00", "yyyy-MM-dd HH:mm:ss").getTime();
        return momentMillis;
    }

    /**
     * 字符串转日期
     */
    public static Date parseDate(String dateStr, String fmt) {
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match fmt, so callers must pass text in that exact pattern.
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat format = new SimpleDateFormat(fmt, Locale.CHINA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        Date date = format.parse(dateStr, pos);
        return date;
    }
}
