/*
 * Schedules and cancels one-shot booking reminders that AlarmManager delivers as broadcasts to
 * PlayReceiver, 15 or 60 minutes before a booked time. Each alarm's PendingIntent request code is
 * the reminder minutes followed by the digits of the car number. Cancelling works only because it
 * rebuilds the same code and the same PlayReceiver intent. The VehicleRes overloads read the car
 * number and booking time from the record and delegate to the methods that do the work.
 */
package dbx.weltavan.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import dbx.weltavan.R;
import dbx.weltavan.api_dispatch.dispatch_rep.VehicleRes;
import dbx.weltavan.service.PlayReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class BookingAlarmUtil {

    /**
     * 取消推播提醒
     *
     * @param vehicleRes api拿到的服務內容
     */
    public static void cancelBookingAlarm(Context context, VehicleRes vehicleRes) {
        // Cancels both fixed offsets, since setBookingAlarm may have scheduled either one or both;
        // reminders with any other offset stay scheduled.
        cancelBookingAlarm(context, 15, vehicleRes);
        cancelBookingAlarm(context, 60, vehicleRes);
    }

    /**
     * 取消推播提醒
     *
     * @param remind    幾分鐘前提醒
     * @param vehicleRes api拿到的服務內容
     */
    public static void cancelBookingAlarm(Context context, int remind, VehicleRes vehicleRes) {

        if (context == null || vehicleRes == null) {
            return;
        }

        if (StringUtil.isStrNullOrEmpty(vehicleRes.getCarNo())) {
            return;
        }

        // 將 remind 與 vehicleRes.getCarNo() 的數字做 alarmId
        int alarmId = Integer.parseInt(String.valueOf(remind) + vehicleRes.getCarNo().replaceAll("[^0-9]+", ""));

        Intent myIntent = new Intent(context, PlayReceiver.class);
        // This intent carries no extras; PendingIntent matching ignores extras, so it still
        // matches the one built with msg and time in setBookingAlarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, myIntent, PendingIntent.FLAG_ONE_SHOT);
        PendingIntent pendingIntent2 = pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent2 = PendingIntent.getBroadcast(context, alarmId, myIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent2);
    }

    /**
     * 設定推播提醒
     *
     * @param remind    幾分鐘前提醒
     * @param vehicleRes api拿到的服務內容
     */
    public static void setBookingAlarm(Context context, int remind, VehicleRes vehicleRes) {
        // vehicleRes must be non-null here, unlike in cancelBookingAlarm, because its getters are
        // called before any null check.
        setBookingAlarm(context, remind, vehicleRes.getCarNo(), vehicleRes.getBookTime());
    }

    /**
     * 設定推播提醒
     *
     * @param remind  幾分鐘前提醒
     * @param carNo   車牌號碼
     * @param bookTime  預約時間
     */
    public static void setBookingAlarm(Context context, int remind, String carNo, String bookTime) {

        if (context == null || carNo == null || bookTime == null) {
            return;
        }

        // 將 remind 與 carNo 的數字做 alarmId
        int alarmId = Integer.parseInt(String.valueOf(remind) + carNo.replaceAll("[^0-9]+", ""));

        // 預約提醒時間
        // 從預約時間算起前 remind 分鐘內，算進來，不然設了也無意義
        Date bookTimeDate = DateUtil.parse("yyyy-MM-dd'T'HH:mm:ss", bookTime);
        // The 1000L forces long arithmetic. For example, a booking at 10:00 with remind 15 gives
        // an alarm at 09:45 the same day.
        long alarmDatetime = bookTimeDate.getTime() - (remind * 60 * 1000L);

        // 檢查提醒時間是否已過
        Calendar currentCal = Calendar.getInstance();            // 現在時間
        Calendar alarmCal = Calendar.getInstance();              // 設定提醒時間
        try {
            alarmCal.setTimeInMillis(alarmDatetime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Minutes from now until the reminder time, computed by DateUtil; only a positive count
        // leads to scheduling.
        Integer countdown = DateUtil.countDownMinute(currentCal.getTime(), alarmCal.getTime());
        // 倒數結束，不設定推播
        if (countdown <= 0) {
            return;
        }

        //顯示於推播訊息的預約時間
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN);
        String remindText = formatter.format(bookTimeDate);
        String alarmMsg = "";
        // Only 15 and 60 pick a lead-time phrase; any other remind leaves it empty before it is
        // formatted into booking_alarm together with the booking time.
        if (remind == 15) {
            alarmMsg = context.getString(R.string.booking_15_alarm);
        } else if (remind == 60) {
            alarmMsg = context.getString(R.string.booking_60_alarm);
        }
        alarmMsg = context.getString(R.string.booking_alarm, alarmMsg, remindText);

        Intent myIntent = new Intent(context, PlayReceiver.class);
        // These extras are delivered with the broadcast, but they play no part in PendingIntent
        // matching, so the cancel path can leave them out.
        myIntent.putExtra("msg", "booking_start");
        myIntent.putExtra("time", alarmMsg);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, myIntent, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device, and FLAG_ONE_SHOT allows the
        // PendingIntent to be sent only once.
        alarmManager.set(AlarmManager.RTC_WAKEUP, alarmCal.getTimeInMillis(), pendingIntent);
    }

}
