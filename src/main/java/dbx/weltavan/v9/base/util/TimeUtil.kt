/*
 * Date and time helpers for parsing, formatting and comparing times, plus building display texts
 * from Android string resources. Each call creates its own SimpleDateFormat or Calendar, so the
 * object keeps no mutable state beyond its constants. The main shared entry point is parse, which
 * falls back to the current time on null or unparseable input; compareDateMoreThen24Hr,
 * getFullDateFormatString, getAgeFromBirthday, checkBirthdayValidity and diffMinutesFromNow all
 * rely on that fallback. getCompleteTimeValue produces the month, day, weekday and time parts that
 * getTripleTimeValue unpacks by position. getServerTime shifts the device clock by a gap read from
 * PreferenceDataStoreManager.
 */
package dbx.weltavan.v9.base.util

import android.content.Context

import dbx.weltavan.R
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.ScheduleCancelType
import dbx.weltavan.v9.base.wrapper.dialogfragment.data.PickupTimeModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.floor

object TimeUtil {
    const val FESTIVAL_START = "2017-09-25 00:00:00"
    const val FESTIVAL_END = "2017-10-08 23:59:59"
    const val FESTIVAL_START_2 = "2017-10-21 00:00:00"
    const val FESTIVAL_END_2 = "2017-10-31 23:59:59"
    /**
     * Divisor used by calMinutesBetweenNowAndChosen and diffMinutesFromNow. Long division
     * truncates toward zero, so 90,000 ms gives 1 minute and -30,000 ms gives 0.
     */
    const val MINUTE_IN_TIME_MILLIS = 60 * 1_000L
    /**
     * Durations in minutes: 3 × 24 × 60 = 4320 here and 2 × 24 × 60 = 2880 on the next line.
     */
    const val THREE_DAYS_MINUTES = 3 * 24 * 60L
    const val TWO_DAYS_MINUTES = 2 * 24 * 60L
    /**
     * SimpleDateFormat patterns: HH is the 0–23 hour, hh the 1–12 hour, a the AM/PM marker and SSS
     * milliseconds. Quoted 'T' and 'Z' are literal characters.
     */
    const val TIME_FORMAT_1 = "yyyy/MM/dd HH:mm:ss"
    const val TIME_FORMAT_2 = "yyyyMMddHHmmssSSS"
    const val TIME_FORMAT_3 = "yyyy-MM-dd HH:mm:ss"
    const val TIME_FORMAT_4 = "yyyy/MM/dd HH:mm"
    const val TIME_FORMAT_5 = "yyyyMMddHHmmss"
    const val TIME_FORMAT_6 = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    const val TIME_FORMAT_7 = "yyyy-MM-dd'T'HH:mm:ss"
    const val TIME_FORMAT_8 = "HH:mm"
    const val TIME_FORMAT_9 = "yyyy/MM/dd"
    const val TIME_FORMAT_10 = "yyyy/MM/dd HH"
    const val TIME_FORMAT_11 = "yyyy-MM-dd hh:mm:ss"
    const val TIME_FORMAT_12 = "yyMM"
    const val TIME_FORMAT_13 = "MM/dd HH:mm"
    const val TIME_FORMAT_14 = "yyyy/MM/dd HH:mm:ss.SSS"
    const val TIME_FORMAT_15 = "yyyy/M/d HH:mm"
    const val TIME_FORMAT_16 = "yyyyMMdd"
    const val TIME_FORMAT_17 = "HH:mm:ss"
    const val TIME_FORMAT_18 = "a hh:mm"
    const val TIME_FORMAT_19 = "hh:mm a"
    /**
     * Full month and weekday names in this pattern and the next come out in the language of the
     * Locale given to the formatter.
     */
    const val TIME_FORMAT_20 = "EEEE, MMMM d"
    const val TIME_FORMAT_21 = "MMMMd日(E)"
    const val TIME_FORMAT_22 = "MM/dd"
    const val TIME_FORMAT_23 = "yyyy-MM-dd"
    const val TIME_FORMAT_24 = "yyyy-MM-dd HH:mm"
    const val TIME_FORMAT_RFC_3399 = "yyyy-MM-dd'T'hh:mm:ss'Z'"
    /**
     * Four hours in milliseconds (14,400,000). compareDate and compareDateForLong treat a time as
     * recent when less than this has passed.
     */
    const val FORGET_TIME = 4 * 60 * 60 * 1000L
    /**
     * Used only by checkBirthdayValidity. MIN_BIRTHDAY is compared as a string, which orders
     * correctly because yyyyMMdd texts are fixed-width digits.
     */
    private const val MIN_AGE = 12
    private const val MIN_BIRTHDAY = "19000101"

    /**
     * 比較兩個 Date，回傳 nowDate 與 targetDate 相差的分鐘數
     *
     * @param nowDate 現在的 Date
     * @param targetDate 目標的 Date
     * @return 當 targetDate - nowDate > 0 且至少超過一分鐘則回傳分鐘數，其他狀況回傳 0
     */
    fun compareDates(nowDate: Date, targetDate: Date): Int {
        // Whole seconds come from integer division truncating toward zero. For a target 150 s
        // ahead, 150 / 60 = 2.5, floored to 2 minutes; anything under 60 s ahead, or in the past,
        // yields 0.
        val compare = (targetDate.time - nowDate.time) / 1000

        LogTool.e(compare.toString())

        return if (compare > 0) {
            val minus = floor(compare.toDouble() / 60.0).toInt()
            if (minus > 0) {
                minus
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * 比較兩個 Date，回傳 firstDate 與 secondDate 相差的分鐘數
     *
     * @param firstDate 現在的 Date
     * @param secondDate 目標的 Date
     * @return 回傳絕對值相差取整數的分鐘
     */
    fun compareDatesWithAbs(firstDate: Date?, secondDate: Date?): Int {
        // A missing date counts as no difference.
        if (firstDate == null || secondDate == null) return 0

        val compare = (firstDate.time - secondDate.time) / 1000

        LogTool.e(compare.toString())
        // The result is symmetric in its arguments. A first date 90 s before the second gives
        // |-90| / 60 = 1.5, floored to 1.
        return floor(abs(compare).toDouble() / 60.0).toInt()
    }

    /**
     * 字串表示的時間跟現在時間比較差距是否超過24小時
     */
    fun compareDateMoreThen24Hr(dateStr: String?): Boolean {
        // A missing time is treated as older than 24 hours.
        dateStr ?: return true
        // The Taipei zone changes only the calendar fields. The returned Date is the same instant
        // as the device clock.
        val now = Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei")).time    //目前時間
        // An unparseable text parses to now, so the difference is 0 and the method returns false.
        val date = parse(TIME_FORMAT_6, dateStr)

        // 1440 minutes is 24 hours. The comparison is strict, so a gap of exactly 24 h 0 min gives
        // false.
        return compareDatesWithAbs(now, date) > 1440
    }
    /**
     * 取得時間 Date
     *
     * @param dateFormat 時間格式
     * @param dateStr 日期字串
     * @return Date，無法解析時回傳現在時間
     */
    fun parse(dateFormat: String?, dateStr: String?): Date {
        return if (dateFormat != null && dateStr != null) {
            // With Locale.ENGLISH, month names and AM/PM markers must be English to parse.
            val sdf = SimpleDateFormat(dateFormat, Locale.ENGLISH)
            try {
                // SimpleDateFormat is lenient by default and may stop before the end of the text,
                // so out-of-range fields roll over instead of failing.
                sdf.parse(dateStr)
            } catch (e: ParseException) {
                if (dateFormat == TIME_FORMAT_6) {
                    try {
                        // Second attempt for TIME_FORMAT_6 texts, using optional sections. Text
                        // with milliseconds such as ...T10:30:05.123 matches [ss.SSS], and text
                        // such as ...T10:30:05 matches [ss].
                        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:[ss.SSS][ss]");
                        // The parsed local time is read in the device's default zone.
                        Date.from(LocalDateTime.parse(dateStr, formatter).atZone(ZoneId.systemDefault()).toInstant())
                    } catch (exception: Exception) {
                        // Any failure is recorded and returns the current time, so callers cannot
                        // tell a failure apart from an input equal to now.
                        CrashlyticsUtil.recordException(exception)
                        Date()
                    }
                } else {
                    CrashlyticsUtil.recordException(e)
                    Date()
                }
            }
        } else {
            Date()
        }
    }

    /**
     * 格式化時間的字串
     *
     * @param originFormat 原本時間格式
     * @param strDate 日期字串
     * @param parserFormat 解析格式
     * @return 解析後的時間字串
     */
    fun parserDate(originFormat: String?, strDate: String?, parserFormat: String?): String {
        // Parses strDate with originFormat and re-formats the result with parserFormat, both in
        // Locale.TAIWAN. Every failure path returns an empty string.
        val sdf = SimpleDateFormat(originFormat, Locale.TAIWAN)
        val dataFormat = SimpleDateFormat(parserFormat, Locale.TAIWAN)
        strDate?.let {
            try {
                return dataFormat.format(sdf.parse(it) ?: return "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } ?: kotlin.run {
            return ""
        }
        return ""
    }

    /**
     * 取得目前時間
     *
     * @param dateFormat 輸出的日期格式
     * @return 現在時間的字串
     */
    fun getNowTime(dateFormat: String?): String {
        // A null format falls back to TIME_FORMAT_1, and the output is in the device's default
        // zone.
        val sdf = SimpleDateFormat(dateFormat ?: TIME_FORMAT_1, Locale.TAIWAN)
        return sdf.format(Date())
    }

    /**
     * long -> string
     *
     * @param time unix timestamp
     * @param dateFormat 時間格式
     * @return 日期字串
     */
    fun stampToDate(time: Long, dateFormat: String): String {
        val sdf = SimpleDateFormat(dateFormat, Locale.TAIWAN)
        // Output is always in Asia/Taipei, whatever the device zone. timeStampToDate, by contrast,
        // formats in the device's default zone.
        sdf.timeZone = TimeZone.getTimeZone("Asia/Taipei")
        return sdf.format(Date(time))
    }

    /**
     * string -> long (unix timestamp)
     *
     * @param date 日期
     * @param dateFormat 日期格式
     * @return timestamp
     */
    fun dateToStamp(date: String, dateFormat: String): Long {
        // The text is read in the device's default zone. A ParseException returns 0, which is the
        // same value as the epoch itself.
        val sdf = SimpleDateFormat(dateFormat, Locale.TAIWAN)
        return try {
            val date = sdf.parse(date)
            date.time
        } catch (e: ParseException) {
            e.printStackTrace()
            CrashlyticsUtil.recordException(e)
            0
        }
    }

    /**
     * 取得兩個時間的距離 minutes
     */
    fun countDownMinute(nowTime: Date?, targetTime: Date?): Int {
        // Same arithmetic as compareDates, but a missing input returns -1, so it stays distinct
        // from a past target, which returns 0.
        if (nowTime == null || targetTime == null) return -1

        val compare = (targetTime.time - nowTime.time) / 1000

        return if (compare > 0) {
            val minus = floor(compare.toDouble() / 60.0).toInt()
            if (minus > 0) {
                minus
            } else {
                0
            }
        } else {
            0
        }
    }

    /**
     * Negative stamps give an empty string. A null or empty format falls back to TIME_FORMAT_3,
     * and the output is in the device's default zone.
     */
    fun timeStampToDate(timeStamp: Long, format: String?, locale: Locale = Locale.getDefault()): String {
        if (timeStamp < 0) return ""

        val sdf = SimpleDateFormat(if (format.isNullOrEmpty()) TIME_FORMAT_3 else format, locale)
        return sdf.format(Date(timeStamp))
    }

    /**
     * Calendar.MONTH is 0-based, hence the +1 below. A parse failure leaves the calendar at now,
     * so the method then returns today's month and day.
     */
    fun getMonthDateString(time: String, format: String): Pair<Int, Int> {
        val calendar = Calendar.getInstance()
        try {
            val sdf = SimpleDateFormat(format, Locale.getDefault())
            calendar.time = sdf.parse(time)
        } catch (e: ParseException) {
            // Do nothing
        }
        val month = calendar[Calendar.MONTH] + 1
        val date = calendar[Calendar.DAY_OF_MONTH]
        return Pair(month, date)
    }

    /**
     * Same month/day pair as the overload above, computed from epoch milliseconds in the device's
     * default zone.
     */
    fun getMonthDateString(timeStamp: Long): Pair<Int, Int> {
        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(timeStamp)

        val month = calendar[Calendar.MONTH] + 1
        val date = calendar[Calendar.DAY_OF_MONTH]
        return Pair(month, date)
    }

    /***
     * 取得包含月、日、時、分的完整日期格式字串
     */
    fun getFullDateFormatString(context: Context, bookTime: String): String {
        // The hour is on the 24-hour clock. An unparseable bookTime shows the current time because
        // parse falls back to now.
        val date = parse(TIME_FORMAT_7, bookTime)
        val monthPair = getMonthDateString(date.time)
        val month = monthPair.first
        val day = monthPair.second
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = date.time
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val minite = calendar[Calendar.MINUTE]
        return context.getString(R.string.time_button_text, month.toString(), day.toString(), hour.toString(), StringFormatUtil.fillZeroInTwoLength(minite.toString()))
    }

    /**
     * Month and day come from the start stamp only. Start and end are each formatted as HH:mm in
     * the device's default zone.
     */
    fun getFullDateFormatStringForHourlyDriver(context: Context, startTimeStamp: Long, endTimeStamp: Long): String {
        val monthDatePair = getMonthDateString(startTimeStamp)
        val day = monthDatePair.second
        val month = monthDatePair.first
        val startTimeString = timeStampToDate(startTimeStamp, TIME_FORMAT_8)
        val endTimeString = timeStampToDate(endTimeStamp, TIME_FORMAT_8)

        return context.getString(R.string.date_timezone_button_text, month.toString(), day.toString(), startTimeString ?: "", endTimeString ?: "")
    }

    /**
     * 取得包含月份, 日期, 星期幾, 與時間 (HH:mm) 之相關 列表
     */
    fun getCompleteTimeValue(stampTime: Long?, context: Context): List<String> {
        // A null stamp gives an empty list. Otherwise it holds exactly four entries in a fixed
        // order, which getTripleTimeValue destructures by position.
        val timeValueList = mutableListOf<String>()

        stampTime?.let {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it

            // 月份
            timeValueList.add(context.getString(R.string.month_text, StringFormatUtil.fillZeroInTwoLength((calendar[Calendar.MONTH] + 1).toString())))

            // 日期
            timeValueList.add(context.getString(R.string.date_text, StringFormatUtil.fillZeroInTwoLength(calendar.get(Calendar.DAY_OF_MONTH).toString())))

            // 星期幾
            timeValueList.add(getWeek(calendar[Calendar.DAY_OF_WEEK]))

            // 時間
            timeValueList.add(stampToDate(it, TIME_FORMAT_8))
        }

        return timeValueList
    }

    /**
     * A record's time as three texts: its year and month (the title that records are grouped
     * under), its month, day and weekday, and its time of day, from getCompleteTimeValue's parts.
     * A null time gives three empty texts.
     */
    fun getTripleTimeValue(context: Context, stampTime: Long?): Triple<String, String, String> {
        stampTime ?: return Triple("", "", "")
        // Destructuring four elements needs a four-entry list, which getCompleteTimeValue returns
        // whenever stampTime is non-null.
        val (month, day, week, time) = getCompleteTimeValue(stampTime, context)
        // The year is read in the device's default zone, while the time part from
        // getCompleteTimeValue is formatted in Asia/Taipei.
        val year = Calendar.getInstance().apply { timeInMillis = stampTime }[Calendar.YEAR]
        return Triple("$year $month", "$month$day $week", time)
    }

    /**
     * 取得指定月份
     * @param timeStamp
     * @return Month Of TimeStamp
     */
    fun getMonthOfTimeStamp(timeStamp: Long): Int {
        // Returns a 1-based month (1–12) in the device's default zone.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        return calendar[Calendar.MONTH] + 1
    }

    /**
     * 設置日曆日期
     * @param calendar
     * @return Calendar 已經設定完成的日曆
     */
    fun setCalendarDate(calendar: Calendar, year: Int, month: Int, day: Int): Calendar {
        // Mutates and returns the same Calendar instance. month is 0-based, and a lenient calendar
        // rolls overflow over, so day 32 of a 31-day month becomes day 1 of the next.
        return calendar.apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DATE, day)
        }
    }

    /**
     * 透過現在的時間加上偏移量得到新的日曆
     * @param addDay 加的天數量
     * @param addMinute 加的分鐘數量
     * @return new 的 Calendar
     * @see Calendar
     */
    fun getCustomCalendarFromNow(addDay: Int? = null, addMinute: Int? = null): Calendar {
        // Days are added before minutes, null offsets are skipped, and negative offsets move the
        // time backwards.
        return Calendar.getInstance().apply {
            addDay?.let {
                add(Calendar.DATE, it)
            }

            addMinute?.let {
                add(Calendar.MINUTE, it)
            }
        }
    }

    /**
     * month keeps Calendar's 0-based value, and isSameDate compares PickupTimeModel.month against
     * it unchanged.
     */
    fun getDateTriple(calendar: Calendar): Triple<Int, Int, Int> {
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return Triple(year, month, day)
    }

    fun isSameDate(calendar: Calendar, pickupTimeModel: PickupTimeModel): Boolean {
        val (calendarYear, calendarMonth, calendarDay) = getDateTriple(calendar)

        // A null field in pickupTimeModel never equals an Int, so the result is false.
        return pickupTimeModel.year == calendarYear &&
                pickupTimeModel.month == calendarMonth &&
                pickupTimeModel.day == calendarDay
    }

    /**
     * The hour is on the 0–23 clock.
     */
    fun getTimePair(calendar: Calendar): Pair<Int, Int> {
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        return Pair(hour, minute)
    }

    /**
     * Compares year, month and day of the stamp with the current date, both in the device's
     * default zone.
     */
    fun isToday(timeStamp: Long): Boolean {
        val calendar = Calendar.getInstance()
        val date = Date().apply { time = timeStamp }
        calendar.time = date

        val todayCalendar = Calendar.getInstance()
        with(todayCalendar) {
            return calendar[Calendar.YEAR] == get(Calendar.YEAR) && calendar[Calendar.MONTH] == get(Calendar.MONTH) && calendar[Calendar.DAY_OF_MONTH] == get(Calendar.DAY_OF_MONTH)
        }
    }

    /**
     * A null birthday gives 0. An unparseable one parses to now, which also gives age 0.
     */
    fun getAgeFromBirthday(birthday: String?): Int {
        birthday ?: return 0

        val birthdayDate = parse(TIME_FORMAT_16, birthday)
        val calendar1 = Calendar.getInstance()
        val calendar2 = Calendar.getInstance()
        calendar2.time = birthdayDate

        val year1 = calendar1.get(Calendar.YEAR)
        val year2 = calendar2.get(Calendar.YEAR)
        var age: Int = year1 - year2
        val dayOfYear1 = calendar1.get(Calendar.DAY_OF_YEAR)
        val dayOfYear2 = calendar2.get(Calendar.DAY_OF_YEAR)
        // Subtracts one when this year's day-of-year has not reached the birthday's. Today day 100
        // with a birthday on day 120 thirty years back gives 30 - 1 = 29.
        if (dayOfYear1 < dayOfYear2) {
            age--
        }

        return age
    }

    fun getServerTime(): Date {
        // The stored gap, in milliseconds, is added to the device clock; a missing value means no
        // shift.
        val gapTime = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.GAP_TIME) as Long? ?: 0L
        val calendar = Calendar.getInstance(Locale.TAIWAN)
        calendar.add(Calendar.MILLISECOND, gapTime.toInt())
        return calendar.time
    }

    fun compareDate(orderTime: String?): Boolean {
        val createOrderSdf = SimpleDateFormat(TIME_FORMAT_7, Locale.TAIWAN)

        return try {
            // The text is parsed as TIME_FORMAT_7 in the device's default zone. A null or
            // unparseable time gives false, and a future time gives a negative elapsed value, so
            // it returns true.
            val createOrderDate = createOrderSdf.parse(orderTime ?: return false)
            System.currentTimeMillis() - createOrderDate.time < FORGET_TIME
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
    }

    fun compareDateForLong(orderTime: Long?): Boolean {
        // The same four-hour test as compareDate, on epoch milliseconds.
        return System.currentTimeMillis() - (orderTime ?: return false) < FORGET_TIME
    }

    /**
     * 檢驗生日是否合法
     *      1.生日格式正確且不早於 1900/01/01
     *      2.生日必須滿12歲以上
     * @param birthday 生日的字串
     * @return 若生日有效以及滿12歲回傳true 否則回傳false
     */
    fun checkBirthdayValidity(birthday: String): Boolean {
        // Parse-then-reformat must reproduce the input exactly. A 31st of February parses
        // leniently into March and reformats differently, so it fails. Unparseable text parses to
        // now and then fails the round trip or the age check.
        val simpleDateFormat = SimpleDateFormat(TIME_FORMAT_16, Locale.getDefault())

        return (birthday == simpleDateFormat.format(parse(TIME_FORMAT_16, birthday))
                && birthday.compareTo(MIN_BIRTHDAY) >= 0
                && getAgeFromBirthday(birthday) >= MIN_AGE)
    }

    /**
     * Splits minutes into hours and minutes, for example 135 → (2, 15). Null gives (0, 0).
     */
    fun getHourTimeString(minutes: Int?): Pair<Int, Int> {
        minutes ?: return Pair(0, 0)
        return Pair(minutes / 60, minutes % 60)
    }

    fun getMinuteToTimeString(minutes: Int?, context: Context): String {
        minutes ?: return ""

        // 1505 minutes gives 1 day, 1 hour and 5 minutes. Zero parts are dropped by formatTimeUnit
        // and the filter, so 0 minutes yields an empty string.
        val day = minutes / 1440
        val hrs = (minutes / 60) % 24
        val min = minutes % 60

        val dayString = formatTimeUnit(day, context.getString(R.string.common_label_day), context.getString(R.string.common_label_days))
        val hrsString = formatTimeUnit(hrs, context.getString(R.string.common_label_hour), context.getString(R.string.common_label_hours))
        val minString = formatTimeUnit(min, context.getString(R.string.common_label_minute), context.getString(R.string.common_label_minutes))

        return listOf(dayString, hrsString, minString).filter { it.isNotEmpty() }.joinToString(" ")
    }

    fun decideScheduleCancelTime(bookingTimeStamp: Long, beLateBufferTime: Int?, jobExpiredTime: Int?): Int? {
        jobExpiredTime ?: return null

        val now = System.currentTimeMillis()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        // Formatting and re-parsing at second precision drops milliseconds from both times, so
        // diff is a whole number of seconds.
        val allocationDateString = sdf.format(bookingTimeStamp)
        val nowDateString = sdf.format(now)

        val sdfRemove = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        try {
            val allocationDate = sdfRemove.parse(allocationDateString)
            val nowDate = sdfRemove.parse(nowDateString)
            allocationDate ?: return null
            nowDate ?: return null
            val diff = allocationDate.time - nowDate.time

            // Each unit truncates toward zero, and leftover positive seconds round minutes up. A
            // diff of 30 min 10 s gives minutes = 31; -5 min 10 s gives minutes = -5, because
            // negative seconds are not counted.
            val days = (diff / (1000 * 60 * 60 * 24)).toInt()
            val hours = (diff / (1000 * 60 * 60) - days * 24).toInt()
            var minutes = (diff / (1000 * 60) - days * 24 * 60 - hours * 60).toInt()
            val seconds = diff / 1000 - days * 24 * 3600 - hours * 3600 - minutes * 60

            if (seconds > 0) {
                minutes += 1
            }

            // A booking that is already due or past takes the late branch. Within the buffer it
            // returns PAID_CANCEL_FOR_DRIVER_LATE: with a buffer of 10, minutes = -5 is paid and
            // -15 is free.
            if (days < 0 || hours < 0 || minutes < 0 || (days == 0 && hours == 0 && minutes == 0)) {
                // No buffer means no decision can be made.
                beLateBufferTime ?: return null
                return when {
                    abs(days) < 1 && abs(hours) < 1 && abs(minutes) < beLateBufferTime -> {
                        ScheduleCancelType.PAID_CANCEL_FOR_DRIVER_LATE.value
                    }
                    else -> {
                        ScheduleCancelType.FREE_CANCEL_FOR_DRIVER_LATE.value
                    }
                }
            }

            // Hours are folded into minutes for the jobExpiredTime check. For diff 1 h 20 min,
            // minutes becomes 80, which is paid when jobExpiredTime is 90.
            if (hours >= 1) {
                minutes += (hours * 60)
            }

            // A whole day or more ahead always returns FREE_CANCEL, before minutes is consulted.
            if (days > 0) {
                return ScheduleCancelType.FREE_CANCEL.value
            } else {
                if (minutes <= jobExpiredTime) {
                    return ScheduleCancelType.PAID_CANCEL.value
                } else {
                    return ScheduleCancelType.FREE_CANCEL.value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun setShowCountDownTimeFormat(millisUntilFinished: Long): String {
        // Anything at or above 3,599,000 ms shows as 59:59.
        return if (millisUntilFinished >= (59 * 60 + 59) * 1000L) {
            "59:59"
        } else {
            countDownFormatTime(millisUntilFinished)
        }
    }

    private fun countDownFormatTime(millisecond: Long): String {
        // 65,400 ms gives 65 s and so "1:05". Seconds are padded to two digits; minutes are not.
        val second = millisecond / 1000L
        val minutes = (second / 60).toInt()
        val seconds = (second % 60).toInt()
        return if (seconds < 10) {
            "$minutes:0$seconds"
        } else {
            "$minutes:$seconds"
        }
    }

    fun getWeek(dayOfWeek: Int): String {
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so 0 selects the Sunday
        // label. 6 and any other value fall to the else branch.
        return when (dayOfWeek - 1) {
            1 -> {
                "(一)"
            }
            2 -> {
                "(二)"
            }
            3 -> {
                "(三)"
            }
            4 -> {
                "(四)"
            }
            5 -> {
                "(五)"
            }
            0 -> {
                "(日)"
            }
            else -> {
                "(六)"
            }
        }
    }

    /**
     * 格式化成 文字加文字單位
     * @param count 數量
     * @param singular 單數的單位
     * @param plural 複數的單位
     */
    private fun formatTimeUnit(count: Int, singular: String, plural: String): String {
        // 1 uses the singular unit and 2 or more the plural. Zero and negatives give an empty
        // string, which getMinuteToTimeString then drops.
        return when (count) {
            1 -> "$count $singular"
            in 2..Int.MAX_VALUE -> "$count $plural"
            else -> ""
        }
    }

    fun calMinutesBetweenNowAndChosen(pickupTimeModel: PickupTimeModel): Long? {
        val year = pickupTimeModel.year
        val month = pickupTimeModel.month
        val day = pickupTimeModel.day
        val hour = pickupTimeModel.hour
        val minute = pickupTimeModel.minute
        // Any missing field returns null. month is set as Calendar's 0-based value, and seconds
        // and milliseconds are zeroed.
        if (year != null && month != null && day != null && hour != null && minute != null) {
            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DATE, day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // Truncates toward zero, so a time 90 s ahead gives 1 and one 30 s past gives 0.
            return (calendar.timeInMillis - System.currentTimeMillis()) / MINUTE_IN_TIME_MILLIS
        }
        return null
    }

    fun checkBookingTimeExpired(minMinute: Int, bookingTime: String): Boolean {
        // The booking text is read as TIME_FORMAT_4 in the device's default zone, and unparseable
        // text gives false.
        val dateFormat = SimpleDateFormat(TIME_FORMAT_4, Locale.getDefault())
        try {
            val bookDate = dateFormat.parse(bookingTime)
            val nowDate = System.currentTimeMillis()

            val diff = bookDate.time - nowDate

            // Fractional minutes: with minMinute 30, a booking 29.5 minutes away counts as
            // expired, as does any past booking.
            val minutes = diff / 60_000.0

            return minutes <= minMinute
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }
    }

    fun diffMinutesFromNow(timeStr: String?, format : String = TIME_FORMAT_4): Long? {
        // Null or empty text gives null. Unparseable text gives 0, because parse falls back to
        // now.
        if (timeStr.isNullOrEmpty()) return null

        return try {
            val date = TimeUtil.parse(format, timeStr)
            (date.time - System.currentTimeMillis()) / MINUTE_IN_TIME_MILLIS
        } catch (e : Exception) {
            e.printStackTrace()
            null
        }
    }

    fun diffSecondsToNow(timeStamp: Long?): Long? {
        // The result is positive for past stamps and negative for future ones.
        return if (timeStamp != null){
            (System.currentTimeMillis() - timeStamp) / 1000
        }else{
            null
        }
    }

    /**
     * Absolute value of a Long, for the seconds difference in compareDatesWithAbs.
     */
    private fun abs(a: Long): Long {
        if (a < 0L) {
            return -a
        }
        return a
    }
}
