/*
 * Schedules two exact booking reminders, 15 and 60 minutes before a booking, as broadcasts to
 * BookingReceiver. registerBookingAlarmTool stores the booking and callbacks on the instance, then
 * either sets the alarms or, on Android 12+ without exact-alarm permission, shows a
 * PermissionDialog. That dialog can ask the caller to open the permission page via
 * setPermissionIntent; afterwards the caller must call setBookingAlarmAfterPermissionPage on the
 * same instance, which reuses the stored values. onFinished is meant to run once the flow ends,
 * whether alarms were set or skipped.
 */
package dbx.weltavan.v9.base.util

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentManager
import dbx.weltavan.R
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.mine.profile.dialog.PermissionDialog
import dbx.weltavan.v9.notification.receiver.BookingReceiver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class BookingAlarmV9Util {

    /**
     * 以下為檢查訂位提醒可用這些方法.
     *
     */
    @Suppress("unused")
    fun registerBookingAlarmTool(
        context: Context?,
        carNo: String?,
        bookTime: String?,
        parentFragmentManager: FragmentManager,
        onFinished: () -> Unit,
        setPermissionIntent: () -> Unit
    ) {
        // A null context returns without calling onFinished.
        if (context == null) return

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        // Only an explicit false stops here; if the service lookup fails the flow carries on.
        if (notificationManager?.areNotificationsEnabled() == false) {
            onFinished()
            return
        }

        // Stored before any branch, because the dialog callbacks and
        // setBookingAlarmAfterPermissionPage read these fields later.
        setTempParameters(carNo, bookTime, onFinished, setPermissionIntent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (canScheduleExactAlarms(context)) {
                setBookingAlarm(context, carNo, bookTime, parentFragmentManager)
                onFinished()
            } else {
                checkNotificationPermissionAndShowPopup(context, parentFragmentManager)
            }
        } else {
            setBookingAlarm(context, carNo, bookTime, parentFragmentManager)
            onFinished()
        }
    }

    /**
     * Hold the last booking and callbacks passed to registerBookingAlarmTool; they are null if it
     * has not been called.
     */
    private var carNo: String? = null
    private var bookTime: String? = null
    private var onFinished: (() -> Unit)? = null
    private var setPermissionIntent: (() -> Unit)? = null

    @RequiresApi(Build.VERSION_CODES.S)
    fun setBookingAlarmAfterPermissionPage(
        context: Context?,
        parentFragmentManager: FragmentManager
    ) {
        // Both branches call onFinished, so the caller's flow ends whether or not permission was
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (canScheduleExactAlarms(context)) {
                setBookingAlarm(context, carNo, bookTime, parentFragmentManager)
                onFinished?.invoke()
            } else {
                onFinished?.invoke()
            }
        }
    }

    private fun setTempParameters(
        carNo: String?,
        bookTime: String?,
        onFinished: () -> Unit,
        setPermissionIntent: () -> Unit
    ) {
        this.carNo = carNo
        this.bookTime = bookTime
        this.onFinished = onFinished
        this.setPermissionIntent = setPermissionIntent
    }

    private fun setBookingAlarm(
        context: Context?,
        carNo: String?,
        bookTime: String?,
        parentFragmentManager: FragmentManager
    ) {
        // Any missing input sets no alarm.
        if (context == null || carNo == null || bookTime == null) return

        // 訂位前15、60分鐘各有一筆
        listOf(15, 60).forEachIndexed { i, mins ->
            // 取出車牌號碼數字 + 時間縮寫 id防重複用
            val id = "$mins${carNo.replace(Regex("[^0-9]+"), "")}".toInt()
            // 提醒時間
            val bookTimeMillis = TimeUtil.parse("yyyy-MM-dd'T'HH:mm:ss", bookTime).time
            // For mins 60 this subtracts 60 * 60 * 1000 = 3,600,000 ms from the booking time.
            val alarmTimeMillis = bookTimeMillis - (mins * 60 * 1000) // 把分鐘換成毫秒
            val alarmTime = Calendar.getInstance()
            val now = Calendar.getInstance()
            try {
                alarmTime.timeInMillis = alarmTimeMillis
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // 若提醒時間早於現在則不設定
            if (TimeUtil.countDownMinute(now.time, alarmTime.time) <= 0) return
            val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN)
            val title = when (mins) {
                15 -> context.getString(R.string.booking_15_alarm)
                60 -> context.getString(R.string.booking_60_alarm)
                else -> ""
            }
            val time = context.getString(
                R.string.booking_alarm,
                title,
                format.format(bookTimeMillis)
            )
            val alarmClockIntent = Intent(context, BookingReceiver::class.java)
            alarmClockIntent.putExtra(EXTRA_KEY_MSG, EXTRA_VAL_BOOKING_START)
            alarmClockIntent.putExtra(EXTRA_KEY_TIME, time)
            // The request code id differs for 15 and 60 (e.g. carNo "AB-1234" gives 151234 and
            // 601234), so the two reminders get separate PendingIntents.
            val alarmClockPendingIntent =
                PendingIntent.getBroadcast(
                    context,
                    id,
                    alarmClockIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
                )

            checkAndSetExactAlarm(context, alarmTime, alarmClockPendingIntent, parentFragmentManager)
        }
    }

    private fun checkAndSetExactAlarm(
        context: Context,
        alarmTime: Calendar,
        pi: PendingIntent,
        parentFragmentManager: FragmentManager
    ) {
        // Below Android 12 the alarm is set without any permission check.
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            handleAlarmSetting(context, am, alarmTime, pi, parentFragmentManager)
        } else {
            // 低于 Android 12，默认认为可以设置精准闹钟
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime.timeInMillis, pi)
        }
    }

    private fun handleAlarmSetting(
        context: Context,
        am: AlarmManager,
        alarmTime: Calendar,
        pi: PendingIntent,
        parentFragmentManager: FragmentManager
    ) {
        if (am.canScheduleExactAlarms()) {
            // 可以进行精准闹钟的设置
            am.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                alarmTime.timeInMillis,
                pi
            )
        } else {
            // 无法设置精准闹钟，需要请求权限
            checkNotificationPermissionAndShowPopup(context, parentFragmentManager)
        }
    }

    /**
     * Reached both when registering and from inside setBookingAlarm when a single alarm cannot be
     * set exactly.
     */
    private fun checkNotificationPermissionAndShowPopup(context: Context, parentFragmentManager: FragmentManager) {
        // True means the dialog should still be shown; the second button stores false so later
        // calls go straight to onFinished.
        if (getNotShowPopup()) {
            val permissionDialog = PermissionDialog()
            permissionDialog.showOnNeverAskAlarmDialog(
                context = context,
                fragmentManager = parentFragmentManager,
                onSecondButtonClick = {
                    setNotShowAlarmPopup()
                    onFinished?.invoke()
                },
                onCloseButtonClick = {
                    onFinished?.invoke()
                },
                requestExactAlarmPermission = {
                    setPermissionIntent?.invoke()
                }
            )
        } else {
            onFinished?.invoke()
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun getNotShowPopup(): Boolean {
        // Defaults to true when the key is missing or holds a non-Boolean value.
        return PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.PERMISSION_SHOW_SET_ALARM) as? Boolean ?: true
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private fun setNotShowAlarmPopup() {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.PERMISSION_SHOW_SET_ALARM, false)
    }

    private fun canScheduleExactAlarms(context: Context?): Boolean {
        // Returns false when the context is null or the service is not an AlarmManager.
        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        return alarmManager?.canScheduleExactAlarms() == true
    }
}
