/*
 * Drives a day, hour and minute wheel picker. initDateTimePicker must run first: it finds the
 * wheels in the view, builds the day list from today through three days ahead, and selects
 * positions from a preset Calendar. getTime then turns the selected positions into a "yyyy/MM/dd
 * HH:mm" string. screenheight should be set before initialization, because the text size is
 * derived from it.
 */
package dbx.weltavan.wheelview;

import android.view.View;

import dbx.weltavan.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class WheelWeekMain {
	
	private View view;
	private WheelView wv_hours,wv_mins;
	private WheelView wv_year;
	/**
	 * Shared with getTime, which parses the selected entry's text back into a minute.
	 */
	MinutesAdapter minutesAdapter = new MinutesAdapter(0, 11);
	
	List<String> dateList;
	List<String> dateList1;

	public int screenheight;

	public WheelWeekMain(View view) {
		super();
		this.view = view;
		setView(view);
	}

	public View getView() {
		return view;
	}

	public void setView(View view) {
		this.view = view;
	}
	/**
	 * @Description: 初始化日期、時、分的滾輪
	 * @param calendar 預設的時間
	 */
	public void initDateTimePicker(Calendar calendar) {
		wv_year = view.findViewById(R.id.year);
		dateList = new ArrayList<>();
		dateList1 = new ArrayList<>();

		int min = calendar.get(Calendar.MINUTE);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);

		//今天的日期
		Calendar today = Calendar.getInstance();
		//預設的日期
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN);
		// This is the preset calendar's date, not the current date. It is matched against the day
		// list to choose the initial day.
		String todayString = sdf.format(calendar.getTime());

		//四天 (今天 ~ 後三天
		for(int i = 0 ; i <=3 ;i++){
			int year = today.get(Calendar.YEAR);
			int month = today.get(Calendar.MONTH)+1;
			int day = today.get(Calendar.DAY_OF_MONTH);

			formatDate(dateList ,dateList1,year , month ,day);
			today.add(Calendar.DATE,1);
		}

		int j = 0 ;
		boolean found = false;
		for(String s: dateList1){
			// Only the part before the first space is compared, because every entry ends with a
			// weekday label.
			if(s.split(" ")[0].equals(todayString)){
				found = true;
				break;
			}
			j++;
		}
		//找不到預設日期時選第一天
		if(!found){
			// After a full scan without a match, j would be 4, one past the last day.
			j = 0;
		}
		//如果到最後幾分鐘 ( 56~59 ) 就預設下一個小時
		if(min >= 56 && min <= 59) {
			// At 23:56–23:59 the day index also advances; for example, a preset of today 23:57
			// starts on tomorrow's entry.
			if(hour == 23){
				j++;
			}
			hour = hour + 1;
		}

		wv_year.setAdapter(new WeekAdapter(0, dateList.size(), dateList));
		wv_year.setCyclic(false);
		wv_year.setCurrentItem(j);// 初始化时显示的数据

		wv_hours = view.findViewById(R.id.hour);
		wv_mins = view.findViewById(R.id.mins);

		wv_hours.setAdapter(new NumericWheelAdapter(0, 23));
		wv_hours.setCyclic(false);
		wv_hours.setLabel("點");
		wv_hours.setCurrentItem(hour);

		wv_mins.setAdapter(minutesAdapter);
		wv_mins.setCyclic(false);
		wv_mins.setLabel("分");

		int setMinute = setMinute(min);

		wv_mins.setCurrentItem(setMinute);

		/*** 字體大小 ***/
		int textSize = (screenheight / 140) * 4;
		// Integer division: a screenheight of 1920 gives 1920 / 140 = 13, times 4 = 52. An unset
		// screenheight of 0 gives size 0.
		wv_year.TEXT_SIZE = textSize;
		wv_hours.TEXT_SIZE = textSize;
		wv_mins.TEXT_SIZE = textSize;
	}

	//加入 "MM/dd 星期" 及 "yyyy/MM/dd 星期" 兩種格式
	public void formatDate( List<String> arg0, List<String> arg1 , int year ,int month ,int day) {
		// Both lists get entries with the same zero-padded month, day and weekday label. Index i
		// in dateList (shown on the wheel) and dateList1 (read by getTime) therefore names the
		// same day.
		arg0.add(formatTimeUnit(month) + "/"
				+ formatTimeUnit(day) + " "+getWeek(year+"/"+formatTimeUnit(month)+"/"+formatTimeUnit(day)));
		arg1.add(year + "/"
				+ formatTimeUnit(month) + "/"
				+ formatTimeUnit(day) + " "+getWeek(year+"/"+formatTimeUnit(month)+"/"+formatTimeUnit(day)));
	}

	/**
	 * Returns "今天" when the date equals the current date. Otherwise it maps DAY_OF_WEEK 1 (Sunday)
	 * through 7 (Saturday) to a weekday name. If parsing fails, c keeps the current time.
	 */
	private String getWeek(String Today){
		Calendar c= Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd",Locale.TAIWAN);

		try {
			c.setTime(format.parse(Today));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		Calendar cal = Calendar.getInstance();
		String today = new SimpleDateFormat("yyyy/MM/dd" ,Locale.TAIWAN).format(cal.getTime());

		String week = "";

		if(Today.equals(today)){
			week = "今天";
		}else {

			if (c.get(Calendar.DAY_OF_WEEK) == 1) {
				week += "星期日";
			}
			if (c.get(Calendar.DAY_OF_WEEK) == 2) {
				week += "星期一";
			}
			if (c.get(Calendar.DAY_OF_WEEK) == 3) {
				week += "星期二";
			}
			if (c.get(Calendar.DAY_OF_WEEK) == 4) {
				week += "星期三";
			}
			if (c.get(Calendar.DAY_OF_WEEK) == 5) {
				week += "星期四";
			}
			if (c.get(Calendar.DAY_OF_WEEK) == 6) {
				week += "星期五";
			}
			if (c.get(Calendar.DAY_OF_WEEK) == 7) {
				week += "星期六";
			}
		}
		return week;
	}

	public String getTime() {
		StringBuffer sb = new StringBuffer();
		int currentItem_hour = wv_hours.getCurrentItem();
		// The minute comes from the adapter's item text, not the index, because setMinute picks
		// indices by 5-minute ranges.
		int currentItem_mins = Integer.valueOf(minutesAdapter.getItem(wv_mins.getCurrentItem()));
		String format_hour = formatTimeUnit(currentItem_hour);
		String format_mins = formatTimeUnit(currentItem_mins);

		// Splitting on the space drops the weekday label and keeps only "yyyy/MM/dd".
		sb.append((dateList1.get(wv_year.getCurrentItem()).split(" ")[0]))
				.append(" ")
				.append(format_hour).append(":")
				.append(format_mins);
		return sb.toString();
	}
	/**
	 * @Description: 將時間單位補零為兩位數
	 */
	private String formatTimeUnit(int timeUnit) {
		return timeUnit < 10 ? "0" + String.valueOf(timeUnit) : String.valueOf(timeUnit);
	}

	/**
	 * Maps a minute to a wheel index, rounding up by 5-minute ranges: 1–5 gives 1 and 51–55 gives
	 * 11, while 0 and 56–60 give 12. For example, 17 falls in 16–20 and returns 4. Other values
	 * are returned unchanged.
	 */
	public int setMinute(int min){
		if(min > 0 && min <= 5){
			min = 1;
		}else if(5 < min && min <= 10){
			min = 2;
		}else if(10 < min && min <= 15){
			min = 3;
		}else if(15 < min && min <= 20){
			min = 4;
		}else if(20 < min && min <= 25){
			min = 5;
		}else if(25 < min && min <= 30){
			min = 6;
		}else if(30 < min && min <= 35){
			min = 7;
		}else if(35 < min && min <= 40){
			min = 8;
		}else if(40 < min && min <= 45){
			min = 9;
		}else if(45 < min && min <= 50){
			min = 10;
		}else if(50 < min && min <= 55){
			min = 11;
		}else if((55 < min && min <= 60) || min == 0){
			min = 12;
		}

		return min;
	}
}
