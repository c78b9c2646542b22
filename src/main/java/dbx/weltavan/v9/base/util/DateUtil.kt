/*
 * Parses, formats and compares date-time strings and Date values, and derives a server clock by
 * adding a stored millisecond offset to the device clock. Most methods build a new
 * SimpleDateFormat on each call and turn parse failures into null, false or an empty string
 * instead of throwing. The pattern yyyy-MM-dd'T'HH:mm:ss is the input format for filterDayAgo,
 * nowTimeAfterTarget and targetAfterNowTimeAddM. The three server-time methods read GAP_TIME from
 * PreferenceDataStoreManager and fall back early when it is absent.
 */
package dbx.weltavan.v9.base.util

import android.content.Context
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs
import kotlin.math.floor

/**
 * 時間工具
 */
object DateUtil {
    enum class DateType(val value: Int) {
        AFTER(2),       //時間後
        RANGE(1),       //時間範圍
        BEFORE(0)       //時間前
    }

    /**
     * 判斷時間與現在相差是否小於指定天數
     */
    fun filterDayAgo(dateTime: String, day: Int): Boolean {
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN)

        val daysBetween: Double
        try {
            val now = Calendar.getInstance()
            val beforeD = dateFormat.parse(dateTime)
            // The gap is taken as an absolute value, so a time 2 days in the past and one 2 days
            // in the future both give 2.0. With day = 3 either case returns true. The comparison
            // is strict, so exactly 3.0 days returns false, and unparseable input also returns
            // false.
            daysBetween =
                Math.abs((beforeD!!.time - now.time.time).toDouble()) / (1000 * (60 * 60 * 24))
        } catch (e: ParseException) {
            e.printStackTrace()
            return false
        }

        return daysBetween < day
    }

    /**取得現在時間*/
    fun getNowTime(dateFormat: String?): String {
        // A null pattern falls back to yyyy/MM/dd HH:mm:ss.
        val formatStr: String = dateFormat ?: "yyyy/MM/dd HH:mm:ss"
        val sdf: SimpleDateFormat = SimpleDateFormat(formatStr, Locale.ENGLISH)
        return sdf.format(Date())
    }

    fun formatDate(dateFormat: String?, date: Date?): String? {
        if (date == null) {
            return null
        }
        val formatStr: String = dateFormat ?: "yyyy/MM/dd HH:mm:ss"
        val sdf: SimpleDateFormat = SimpleDateFormat(formatStr, Locale.ENGLISH)
        return sdf.format(date)
    }

    /**
     * Parses the string with fromFormat through parse, then formats it with toFormat; a null,
     * empty or unparseable string gives null.
     */
    fun formatDate(fromFormat: String, strDate: String?, toFormat: String?): String? {
        if (strDate.isNullOrEmpty()) {
            return null
        }
        val mDate = parse(fromFormat, strDate) ?: return null
        val sdf: SimpleDateFormat = SimpleDateFormat(toFormat, Locale.ENGLISH)
        return sdf.format(mDate)
    }

    fun parse(dateFormat: String?, dateStr: String?): Date? {
        if (dateFormat == null || dateStr == null) {
            return null
        }
        val sdf: SimpleDateFormat = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        try {
            return sdf.parse(dateStr)
        } catch (e: ParseException) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Any exception is caught here, including one from a bad pattern, and an empty string is
     * returned rather than null.
     */
    fun parserDate(originFormat: String?, strDate: String?, parserFormat: String?): String {
        val oldFormat = SimpleDateFormat(originFormat, Locale.TAIWAN)
        val newFormat = SimpleDateFormat(parserFormat, Locale.TAIWAN)
        return try {
            newFormat.format(oldFormat.parse(strDate))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    fun nowTimeAfterTarget(targetTime: String?): Boolean? {
        // With a zero-minute window RANGE cannot occur, so the answer is simply whether now is at
        // or past the target. The result is null when the string is null or empty.
        return when (nowTimeAfterTarget(targetTime, 0) ?: return null) {
            DateType.AFTER -> true
            DateType.RANGE -> false
            DateType.BEFORE -> false
        }
    }

    /**@param [targetTimeBefore] : 以targetTime往前推算幾分鐘 */
    fun nowTimeAfterTarget(targetTime: String?, targetTimeBefore: Int): DateType? {
        if (targetTime.isNullOrEmpty()) return null
        val targetDate = parse(
            "yyyy-MM-dd'T'HH:mm:ss", targetTime
        )
        // The window starts targetTimeBefore minutes before the target. For example, with target
        // 10:00 and 15 the start is 09:45, so 09:40 gives BEFORE, 09:50 gives RANGE, and 10:00 or
        // later gives AFTER. If parsing fails, the start becomes 0.
        var targetTimeL: Long = targetDate?.let {
            it.time - targetTimeBefore * 1000L * 60
        } ?: 0
        val now = Calendar.getInstance(
            Locale.TAIWAN
        ).time.time - targetTimeL
        return if (now < 0) {
            DateType.BEFORE
        } else if (now < targetTimeBefore * 1000L * 60) {
            DateType.RANGE
        } else {
            DateType.AFTER
        }
    }


    /**
     * 給予兩個時間，判斷是否有包含在指定範圍內
     * @param [timeRange] 單位: 分 , [contrastTime] : 對照時間 , [targetTime] 要比較的目標時間
     * @return 回傳是否在範圍內
     * */
    fun contrastTimeOnRange(targetTime: Date?, contrastTime: Date?, timeRange: Int): Boolean? {
        if (targetTime == null || contrastTime == null) return null

        // The range is inclusive. With timeRange 5 the limit is 300000 ms, and a gap of exactly
        // 300000 ms returns true.
        val valueMS = abs((targetTime.time - contrastTime.time).toDouble()).toLong()
        //valueMS 單位是毫秒
        return valueMS <= timeRange * 1000L * 60
    }

    /**
     * 計算分鐘
     * @param [nowTime] 現在的時間
     * @param [targetTime] 設定要倒數的時間
     * @return 回傳倒數計時為單位幾分鐘 , 若時間已經過了倒數結束，則回傳0
     * */
    fun countDownMinute(nowTime: Date?, targetTime: Date?): Int? {
        if (nowTime == null || targetTime == null) return null

        // Both steps use integer division, so partial minutes are dropped. For example, 125000 ms
        // gives 125 s and then 2 minutes, 59 s gives 0, and a target in the past also gives 0.
        val mSecond: Long = (targetTime.time - nowTime.time) / 1000
        if (mSecond > 0) {
            val minute = floor((mSecond / 60).toDouble()).toInt()
            return if (minute > 0) minute
            else 0
        }
        return 0
    }

    /**
     * The callback is not invoked when context is null or no offset is stored. Context is only
     * checked for null.
     */
    fun getServerTime(context: Context?, serverTimeInterface: (String) -> Unit) {
        context?.let {
            val gapT: Long = PreferenceDataStoreManager
                .getValue(PreferenceDataStoreKey.GAP_TIME) as Long? ?: return
            val serverTime: Calendar = Calendar.getInstance()
            serverTime.add(Calendar.MILLISECOND, gapT.toInt())

            SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.TAIWAN).apply {
                timeZone = TimeZone.getTimeZone("Asia/Taipei")
            }.let {
                serverTimeInterface(it.format(serverTime.time))
            }
        }
    }

    fun getServerTime(context: Context?): Date {
        // Falls back to the plain device time when context is null or no offset is stored. The
        // Calendar's zone does not change the returned instant.
        return context?.let {
            PreferenceDataStoreManager
                .getValue(PreferenceDataStoreKey.GAP_TIME) as Long? ?: return Date()
        }?.let { gapT ->
            val serverTime: Calendar =
                Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"))
            serverTime.add(
                Calendar.MILLISECOND,
                gapT.toInt()
            )
            return serverTime.time
        } ?: Date()

    }

    //取得伺服器時間戳(毫秒)
    fun getServerTimeLong(context: Context?): Long {
        // Same offset logic, but returns epoch milliseconds, or 0 when there is no context or no
        // stored offset.
        return context?.let {
            PreferenceDataStoreManager
                .getValue(PreferenceDataStoreKey.GAP_TIME) as Long? ?: return 0
        }?.let { gapT ->
            val serverTime: Calendar =
                Calendar.getInstance(TimeZone.getTimeZone("Asia/Taipei"))
            serverTime.add(
                Calendar.MILLISECOND,
                gapT.toInt()
            )
            return serverTime.timeInMillis
        }?:0L
    }

    /**比較兩時間 */
    fun compareTime(nowTime: Date, targetTime: Date?): Boolean {
        // True only when nowTime is strictly earlier than targetTime; equal instants give false.
        return nowTime.before(targetTime)
    }

    /**指定的時間 加上幾個月*/
    fun getFutureDateByMonth(oneDate: Date?, monthNum: Int): Date {
        var calendar: Calendar = Calendar.getInstance()
        calendar.time = oneDate
        // Calendar clamps the day to the length of the resulting month, so Jan 31 plus one month
        // gives the last day of February.
        calendar.add(Calendar.MONTH, monthNum)
        return calendar.time
    }

    /**
     * 傳入apmInstanceEndTime時間和now增加幾個月比較
     * @return
     * true  => 游標時間 > 目前時間
     * false  => 游標時間 < 目前時間
     * */
    fun targetAfterNowTimeAddM(targetTime: String?, monthNum: Int): Boolean? {
        if (targetTime.isNullOrEmpty()) return null

        val dateFormat: SimpleDateFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss", Locale.TAIWAN
        )
        try {
            val serverTime = Calendar.getInstance()
            val targetDate = dateFormat.parse(targetTime)
            // True when the target lies strictly after now plus monthNum months. With monthNum 1,
            // a target two months ahead gives true and one two weeks ahead gives false.
            return compareTime(
                getFutureDateByMonth(
                    serverTime.time, monthNum
                ), targetDate
            )
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

}
