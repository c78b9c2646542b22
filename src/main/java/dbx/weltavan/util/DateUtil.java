/*
 * Converts between date strings, Date objects and epoch milliseconds with SimpleDateFormat, and
 * compares times against the device clock or a server-adjusted clock. Parsing helpers report bad
 * input by returning null, an empty string or false instead of throwing, so callers must check the
 * result. The window checks go through compareTime, which is a strict Date.before, so a moment
 * counts as inside a window when it is at or after the start and strictly before the end. Server
 * time is the device time plus a millisecond gap stored under PreferencesKey.GAP_TIME.
 */
package dbx.weltavan.util;

import android.content.Context;

import dbx.weltavan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * 日期過濾
     **/
    public static boolean filterDayAgo(String sInstanceTime, int m) {
        // The pattern has no zone, so the text is read in the device time zone. The absolute gap
        // is cut to whole days by integer division, so past and future count alike: 1.9 days apart
        // gives 1, which is under m=2 but not under m=1. Unparseable text returns false.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
        try {
            Calendar nowCal = Calendar.getInstance();
            Date bookdate = sdf.parse(sInstanceTime);
            long now = nowCal.getTime().getTime();
            return Math.abs(bookdate.getTime() - now) / (24 * 60 * 60 * 1000L) < m;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Hands out a new formatter on each call, because SimpleDateFormat keeps mutable parse state
     * and must not be shared across threads.
     */
    public static SimpleDateFormat getSimpleDateFormat(String iFormat) {
        return new SimpleDateFormat(iFormat, Locale.TAIWAN);
    }

    /**
     * 取得系統目前時間
     *
     * @param iFormat iFormat 若參數為null則使用預設格式 yyyy/MM/dd HH:mm:ss
     */
    public static String getNowTime(String iFormat) {
        String format = iFormat == null ? "yyyy/MM/dd HH:mm:ss" : iFormat;
        // Locale.ENGLISH keeps month and weekday names in English whatever the device locale is,
        // while the time zone stays the device default.
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date());
    }

    /**
     * 日期格式轉換
     *
     * @param iFormat iFormat 若參數為null則使用預設格式 yyyy/MM/dd HH:mm:ss
     */
    public static String formatDate(String iFormat, Date date) {
        String format = iFormat == null ? "yyyy/MM/dd HH:mm:ss" : iFormat;
        // A null date yields null rather than an exception.
        return date == null ? null : new SimpleDateFormat(format, Locale.ENGLISH).format(date);
    }

    /**
     * 日期格式轉換
     *
     * @param rFormat 原日期格式
     * @param rDate   欲解析之日期
     * @param iFormat 欲輸出之日期格式
     */
    public static String formatDate(String rFormat, String rDate, String iFormat) {
        // Null or empty input returns null before any parsing is tried, and a parse failure inside
        // parse also comes back as null.
        if (StringUtil.isStrNullOrEmpty(rDate))
            return null;

        Date date = parse(rFormat, rDate);
        return date == null ? null : new SimpleDateFormat(iFormat, Locale.ENGLISH).format(date);
    }

    /**
     * 轉換日期格式
     *
     * @param iFormat 指定日期格式
     * @param dString 欲轉換的日期字串
     */
    public static Date parse(String iFormat, String dString) {
        // The formatter is lenient by default, so out-of-range fields roll over instead of
        // failing, and parse may stop before the end of the text without error.
        if (iFormat == null || dString == null) {
            return null;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(iFormat, Locale.ENGLISH);
        try {
            return sdf.parse(dString);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 轉換日期格式
     *
     * @param iFormat 輸入日期格式
     * @param dString 輸入日期
     * @param format  轉換的日期格式
     * @return 回傳轉換之後的日期定義格式字串
     */
    public static String parserDate(String iFormat, String dString, String format) {
        // Both formatters are built outside the try, so iFormat and format must not be null. Any
        // failure inside the try, including a null dString, leaves the empty string as the result.
        SimpleDateFormat sdf = new SimpleDateFormat(iFormat, Locale.TAIWAN);
        SimpleDateFormat sdf2 = new SimpleDateFormat(format, Locale.TAIWAN);
        String resultTime = "";
        try {
            Date sTime = sdf.parse(dString);
            resultTime = sdf2.format(sTime);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultTime;
    }

    /**
     * 目前時間是否超過訂車時間
     */
    public static Boolean nowTimeAfterTarget(String serviceTime) {
        // With a margin of 0 the RANGE case cannot occur. A time exactly equal to now gives AFTER,
        // so the result is true. Empty input gives null.
        DateType ret = nowTimeAfterTarget(serviceTime, 0);
        if (ret == null) {
            return null;
        }
        switch (ret) {
            case BEFORE:
                return false;
            case AFTER:
                return true;
            case RANGE:
                return false;
        }
        return null;
    }

    /**
     * 目前時間是否超過訂車時間
     */
    public static DateType nowTimeAfterTarget(String serviceTime, int minuteTime) {
        // The service time is moved earlier by minuteTime, and now is measured from that point.
        // With a 10:00 service and minuteTime 30, the shifted time is 9:30. At 9:20 the gap is -10
        // min, giving BEFORE. At 9:45 it is 15 min, which is under 30, giving RANGE. At 10:00 it
        // is 30 min, which is not under 30, giving AFTER.
        if (StringUtil.isStrNullOrEmpty(serviceTime)) {
            return null;
        }
        Date sInstanceTime = parse("yyyy-MM-dd'T'HH:mm:ss", serviceTime);
        // If parsing fails, the reference point becomes epoch 0, so countTime equals the current
        // epoch millis and the result is AFTER for any ordinary margin.
        long instanceTime = sInstanceTime != null ? sInstanceTime.getTime() - (minuteTime * 60 * 1000L) : 0;
        // The locale only affects calendar rules; getTime() is the same instant either way.
        Calendar nowCal = Calendar.getInstance(Locale.TAIWAN);
        if (StringUtil.isStrNullOrEmpty(serviceTime)) {
            return null;
        }
        long countTime = nowCal.getTime().getTime() - instanceTime;

        // 未來
        if (countTime < 0) {
            return DateType.BEFORE;
        } else if (countTime < (minuteTime * 60 * 1000L)) {
            return DateType.RANGE;
        } else {
            return DateType.AFTER;
        }
    }

    /**
     * 比較時間差 在輸入分鐘之內
     */
    public static Boolean contrastTimeOnRange(Date date, Date today, int inputMinuteRange) {
        // Null on either side returns null rather than false. The bound is inclusive, so dates
        // exactly 5 minutes apart match a range of 5.
        if (date == null || today == null) {
            return null;
        }
        long range = Math.abs(date.getTime() - today.getTime());
        if (range <= (inputMinuteRange * 60 * 1000L)) {
            return true;
        }
        return false;
    }

    /**
     * 實際日期與今天日期差異,早於回空字串, 超過1天以上回天數, 其他回小時｜分鐘
     */
    public static String countDownTime(Context context, Date serviceTime, Date nowTime) {
        // Measures how long now is past the service time and shows only the largest non-zero unit.
        // For 90061 s: d=1, so the day string with "1" is returned. For 3700 s: d=0 and h=1,
        // giving the hour string. For 59 s the minute string shows "0". A service time still in
        // the future, or exactly now, gives "".
        if (serviceTime == null || nowTime == null) {
            return null;
        }

        // Long division truncates toward zero, so a gap of -500 ms becomes 0 and takes the
        // empty-string branch. The Math.floor calls do not change the already-whole quotients.
        Long diff = (nowTime.getTime() - serviceTime.getTime()) / 1000;
        int d = (int) Math.floor(diff / (60 * 60 * 24));
        int h = (int) Math.floor((diff % (60 * 60 * 24)) / (60 * 60));
        int m = (int) Math.floor((diff % (60 * 60)) / 60);

        if (diff <= 0) {
            return "";
        } else if (d > 0) {

            return String.format(context.getString(R.string.booking_day), String.valueOf(d));
        } else if (h > 0) {

            return String.format(context.getString(R.string.booking_hour), String.valueOf(h));
        } else {

            return String.format(context.getString(R.string.booking_minute), String.valueOf(m));
        }
    }

    /**
     * 時間差
     */
    public static Integer countDownMinute(Date serviceTime, Date nowTime) {
        // Returns whole elapsed minutes since the service time, truncated, with 0 for future or
        // same-moment times. For example, 150 s gives 2 and 30 s gives 0.
        if (serviceTime == null || nowTime == null) {
            return null;
        }

        Long diff = (nowTime.getTime() - serviceTime.getTime()) / 1000;
        int m = (int) Math.floor(diff / 60);
        if (diff <= 0) {
            return 0;
        } else if (m > 0) {
            return m;
        }
        return 0;
    }

        /**
         * 取得伺服器時間
         */
    public static void getServerTime(final Context context, final ServerTimeInterface serverTimeInterface) {
        // The stored gap is narrowed to int before being added, so it must stay within about ±24.8
        // days of milliseconds; a larger value wraps.
        long diff = PreferencesManager.get(context, PreferencesKey.GAP_TIME, Long.class);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MILLISECOND, (int) diff);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN);
        // Formatting uses the Asia/Taipei zone whatever the device zone is. The callback runs
        // synchronously on the calling thread before this method returns.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Taipei"));
        serverTimeInterface.serverTimeCallBack(sdf.format(c.getTime()));
    }

    /**
     * 取得伺服器時間
     */
    public static Date getServerTime(final Context context) {
        long diff = PreferencesManager.get(context, PreferencesKey.GAP_TIME, Long.class);
        // The Calendar zone does not change the instant, so the Date is device now plus the stored
        // gap.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"));
        c.add(Calendar.MILLISECOND, (int) diff);
        return c.getTime();
    }

    /**
     * 取得伺服器時間Long
     */
    public static Long getServerTimeLong(final Context context) {
        // This is the same instant as getServerTime(Context), returned as epoch milliseconds.
        long diff = PreferencesManager.get(context, PreferencesKey.GAP_TIME, Long.class);
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"));
        c.add(Calendar.MILLISECOND, (int) diff);
        return c.getTimeInMillis();
    }

    /**
     * 比較時間
     * firstTime 比較時間
     * secondTime 被比較時間
     * 回傳 true or false
     */
    public static boolean compareTime(Date firstTime, Date secondTime) {
        // This is a strict comparison: equal times give false, and a null firstTime throws
        // NullPointerException.
        if (firstTime.before(secondTime)) {
            return true;
        }
        return false;
    }

    /**
     * 時間區間
     * startTime 開始時間
     * endTime 結束時間
     * 回傳 string 時間顯示
     */
    public static String intervalTime(Date startTime, Date endTime) {

        // Gives, for example, "09:30~11:00", and null if either end is missing.
        if (startTime != null && endTime != null) {
            return String.format("%1$s~%2$s", formatDate("HH:mm", startTime), formatDate("HH:mm", endTime));

        } else return null;
    }

    public static boolean compareFestival(Date serviceTime) {
        // The fixed bounds are parsed on each call in the device zone. The result is true only
        // when serviceTime is at or after the first bound and strictly before the second.
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.TAIWAN);
        try {
            // 9/25 00:00:00 - 10/08 23:59:59
            Date day1 = sdformat.parse("2017-09-25 00:00:00");
            Date day2 = sdformat.parse("2017-10-08 23:59:59");
            if (compareTime(serviceTime, day1) || !compareTime(serviceTime, day2)) {
                return false;
            } else {

                return true;

            }


        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean compareFestival2(Date serviceTime) {
        // Uses the same window test as compareFestival, with a different pair of fixed bounds.
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.TAIWAN);
        try {
            // 10/21 00:00:00 - 10/31 23:59:59
            Date day1 = sdformat.parse("2017-10-21 00:00:00");
            Date day2 = sdformat.parse("2017-10-31 23:59:59");
            if (compareTime(serviceTime, day1) || !compareTime(serviceTime, day2)) {
                return false;
            } else {

                return true;

            }


        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判斷設定時間與現在比較
     */
    public static boolean compareFestivalTime(String startTime, String endTime) {
        // Checks now against [startTime, endTime) using the space-separated pattern. It returns
        // false when StringUtil reports the inputs null or empty, or when either string fails to
        // parse.
        Calendar nowCal = Calendar.getInstance();
        Date nowTime = nowCal.getTime();
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN);
        try {
            if (StringUtil.isStrNullOrEmpty(startTime, endTime)) {

                return false;
            }
            Date day1 = sdformat.parse(startTime);
            Date day2 = sdformat.parse(endTime);
            if (compareTime(nowTime, day1) || !compareTime(nowTime, day2)) {
                return false;
            } else {

                return true;
            }


        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 判斷設定時間與現在比較
     */
    public static boolean compareNowTime(String startTime, String endTime) {
        Calendar nowCal = Calendar.getInstance();
        Date nowTime = nowCal.getTime();
        // This is the same check as compareFestivalTime but for strings with a 'T' separator,
        // matching the server time format used elsewhere in this class.
        SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                Locale.TAIWAN);
        try {
            if (StringUtil.isStrNullOrEmpty(startTime, endTime)) {

                return false;
            }
            Date day1 = sdformat.parse(startTime);
            Date day2 = sdformat.parse(endTime);
            if (compareTime(nowTime, day1) || !compareTime(nowTime, day2)) {
                return false;
            } else {

                return true;
            }


        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 幾個月後的日期
     */
    public static Date getFutureDateByMonth(Date startDate, int futureMonth) {
        // Calendar clamps the day of month, so the 31st plus one month into a 30-day month lands
        // on the 30th. A negative futureMonth moves backward.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        cal.add(Calendar.MONTH, futureMonth);
        return cal.getTime();
    }

    /**
     * 目標時間加月 與現在時間比較
     **/
    public static Boolean TargetAddMAfterNowTime(String target, int m) {
        // Returns true when target plus m months is strictly before now, that is, more than m
        // months have passed. For example, a target 3 months ago with m=2 gives true. Empty or
        // unparseable input gives null.
        if (StringUtil.isStrNullOrEmpty(target))
            return null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
        try {
            Calendar nowCal = Calendar.getInstance();
            Date date = sdf.parse(target);
            Date futureDate = getFutureDateByMonth(date, m);
            return compareTime(futureDate, nowCal.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 現在時間加月 與目標時間比較
     **/
    public static Boolean TargetAfterNowTimeAddM(String target, int m) {
        // Returns true when now plus m months is strictly before the target, that is, the target
        // lies more than m months ahead. Empty or unparseable input gives null.
        if (StringUtil.isStrNullOrEmpty(target))
            return null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN);
        try {
            Calendar nowCal = Calendar.getInstance();
            Date date = sdf.parse(target);
            Date futureDate = getFutureDateByMonth(nowCal.getTime(), m);
            return compareTime(futureDate, date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 时间戳转换成字符串
     */
    public static String timeStamp2Date(long times, String format) {
        // Negative millis give "", and a null or empty format falls back to a default. Unlike the
        // rest of this class, the formatter uses the device default locale and zone.
        if (times < 0) {
            return "";
        }
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat

                (format);
        return sdf.format(new Date(times));
    }

    /**
     * 描述日期
     **/
    public static String descriptiveData(String target) {
        // Labels the target relative to today only when both fall in the same calendar year. The
        // day-of-year difference maps 1 to yesterday, 0 to today, -1 to tomorrow, -2 to the day
        // after and -3 to the day after that. Any other gap, a different year, or unparseable text
        // gives "".
        String ret = "";

        Calendar nowCal = Calendar.getInstance();

        Date instanceTime = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", target);
        if (instanceTime == null) {
            return ret;
        }
        Calendar targetCal = Calendar.getInstance();
        targetCal.setTime(instanceTime);

        if (nowCal.get(Calendar.YEAR) == targetCal.get(Calendar.YEAR)) {

            //今日-目標
            int diff = nowCal.get(Calendar.DAY_OF_YEAR) - targetCal.get(Calendar.DAY_OF_YEAR);

            switch (diff) {
                case 1:
                    ret = "昨天";
                    break;
                case 0:
                    ret = "今天";
                    break;
                case -1:
                    ret = "明天";
                    break;
                case -2:
                    ret = "後天";
                    break;
                case -3:
                    ret = "大後天";
                    break;
            }
        }
        return ret;
    }

    /**
     * 時間狀態
     **/
    public enum DateType {
        /**
         * The integer codes returned by getValue rise in step with time, from BEFORE (0) through
         * RANGE (1) to AFTER (2).
         */
        AFTER(2),

        RANGE(1),

        BEFORE(0);

        private int value;

        DateType(int value) {
            this.value = value;
        }

        public Integer getValue() {
            return this.value;
        }
    }


    /**
     * The callback passed to getServerTime(Context, ServerTimeInterface), which calls it exactly
     * once, synchronously, with the formatted server time.
     */
    public static interface ServerTimeInterface {
        void serverTimeCallBack(String serverTime);
    }

    public static interface FailCallBackInterface {
        void failCallBack();
    }

}
