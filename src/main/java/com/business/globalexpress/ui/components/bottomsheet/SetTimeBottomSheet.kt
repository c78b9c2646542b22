/*
 * Presents a bottom sheet where the user picks a pickup date and time, checks it against optional
 * lower and upper minute limits, and returns it in API format. SetTimeBottomSheet owns the state:
 * one Calendar held in Compose state, plus derived date text, time text and an error type.
 * SetTimeContent only renders these values and forwards taps. A tap opens showDatePicker or
 * showTimePicker; their callback copies only the chosen fields into the shared Calendar, and the
 * caller then rebuilds both strings and reruns checkErrorType. Confirm passes the Calendar
 * formatted with TimeUtil.dateFormatForAPI to onSetReserve, and cancel calls onSetCurrent.
 */
package com.business.globalexpress.ui.components.bottomsheet

import android.app.DatePickerDialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.api_obj.TimeLimitObj
import com.business.globalexpress.data.model.api.api_obj.TimeLimitSubObj
import com.business.globalexpress.ui.components.common.NextPickText
import com.business.globalexpress.ui.components.common.NextPickTextType
import com.business.globalexpress.ui.components.common.PickTextArrowType
import com.business.globalexpress.ui.theme.Body_3
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.H5
import com.business.globalexpress.ui.theme.Subtitle_1
import com.business.globalexpress.ui.theme.gray300
import com.business.globalexpress.ui.theme.gray600
import com.business.globalexpress.ui.theme.gray900
import com.business.globalexpress.ui.theme.primaryOrange
import com.business.globalexpress.ui.theme.primaryRed
import com.business.globalexpress.utils.TimeUtil
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import com.wdullaer.materialdatetimepicker.time.Timepoint
import java.util.Calendar
import java.util.Date

/**
 * 时间设置
 *
 *
 * @param bookTime  预约时间
 * @param timeLimit 时间设置校验，没有不限制
 *
 *
 * @param onSetCurrent 立即寄出
 * @param onSetReserve 预约上门
 */
@Composable
fun SetTimeBottomSheet(
    sheetState: ModalBottomSheetState,
    onSetReserve: (String) -> Unit,
    onClosed: () -> Unit,
    bookTime: String?,
    timeLimit: TimeLimitObj?,
    onSetCurrent: () -> Unit,
) {
    val context = LocalContext.current
    // The initial value comes from TimeUtil.getEstimateInstanceCalendar(). Later changes mutate
    // this Calendar in place, which does not replace the state value, so each change also
    // reassigns dataString and timeString to trigger recomposition.
    var selectedCalendar = remember { mutableStateOf(TimeUtil.getEstimateInstanceCalendar()) }
    var dataString = remember {
        mutableStateOf(
            TimeUtil.getChineseDateString(
                selectedCalendar.value,
                context
            )
        )
    }
    var timeString = remember {
        mutableStateOf(
            TimeUtil.getMonthAndDayString(
                selectedCalendar.value,
                TimeUtil.dateFormatTime
            )
        )
    }
    // This stays None whenever timeLimit is null, because every check below runs only inside
    // timeLimit?.apply. With no limits, confirm is therefore enabled.
    var errorType: MutableState<SetTimeErrorType> = remember {
        mutableStateOf(SetTimeErrorType.None)
    }

    var buttonEnable = remember { mutableStateOf(false) }

    // This reruns each time bookTime or timeLimit changes. A null or empty bookTime leaves the
    // default Calendar as it is, and a parse result of null falls back to the current Date.
    LaunchedEffect(bookTime, timeLimit) {
        if (!bookTime.isNullOrEmpty()) {
            val date = TimeUtil.dateFormatForAPI.parse(bookTime)
            selectedCalendar.value.time = date ?: Date()
            timeLimit?.apply {
                // Inside apply, lowerLimit and upperLimit refer to the fields of the non-null
                // timeLimit, so a preset booking time is validated before it is shown.
                errorType.value = checkErrorType(
                    selectedCalendar.value,
                    lowerLimit,
                    upperLimit
                )
            }
            dataString.value = TimeUtil.getChineseDateString(selectedCalendar.value, context)
            timeString.value =
                TimeUtil.getMonthAndDayString(selectedCalendar.value, TimeUtil.dateFormatTime)
            buttonEnable.value = errorType.value == SetTimeErrorType.None
        }
    }

    // Confirm is enabled directly from errorType. Cancel calls onSetCurrent instead of only
    // dismissing, while the close button calls onClosed.
    ConfirmBottomSheet(
        sheetState = sheetState,
        title = stringResource(id = R.string.globalexpress_set_time_bottom_sheet_title),
        onCloseBtnClicked = onClosed,
        content = {
            SetTimeContent(
                dataString = dataString.value,
                timeString = timeString.value,
                onDateChange = {
                    showDatePicker(
                        context,
                        selectedCalendar.value,
                        timeLimit?.upperLimit
                    ) { string, select ->
                        selectedCalendar.value[Calendar.YEAR] = select[Calendar.YEAR]
                        // Only year, month and day are copied, so the previously chosen hour and
                        // minute survive a date change. For example, 14:35 on the 3rd becomes
                        // 14:35 on the 5th after the 5th is picked.
                        selectedCalendar.value[Calendar.MONTH] = select[Calendar.MONTH]
                        selectedCalendar.value[Calendar.DAY_OF_MONTH] = select[Calendar.DAY_OF_MONTH]

                        dataString.value = TimeUtil.getChineseDateString(
                            selectedCalendar.value, context
                        )
                        timeString.value = TimeUtil.getMonthAndDayString(
                            selectedCalendar.value, TimeUtil.dateFormatTime
                        )
                        // Validation runs again after a date change, because moving the day can
                        // push an unchanged time past either limit.
                        timeLimit?.apply {
                            errorType.value = checkErrorType(
                                selectedCalendar.value, lowerLimit, upperLimit
                            )
                            buttonEnable.value = errorType.value == SetTimeErrorType.None
                        }
                    }
                },
                onTimeChange = {
                    showTimePicker(
                        context,
                        selectedCalendar.value,
                        timeLimit?.lowerLimit,
                        timeLimit?.upperLimit
                    ) { string, select ->
                        selectedCalendar.value[Calendar.HOUR_OF_DAY] = select[Calendar.HOUR_OF_DAY]
                        // Only hour and minute are copied, because the picker's Calendar carries
                        // the estimate date rather than the date already chosen.
                        selectedCalendar.value[Calendar.MINUTE] = select[Calendar.MINUTE]

                        dataString.value = TimeUtil.getChineseDateString(
                            selectedCalendar.value, context
                        )
                        timeString.value = TimeUtil.getMonthAndDayString(
                            selectedCalendar.value, TimeUtil.dateFormatTime
                        )
                        // As with the date path, errorType is recomputed only when limits exist.
                        // Otherwise it keeps its earlier value.
                        timeLimit?.apply {
                            errorType.value = checkErrorType(
                                selectedCalendar.value, lowerLimit, upperLimit
                            )
                            buttonEnable.value = errorType.value == SetTimeErrorType.None
                        }
                    }
                },
                errorType = errorType.value,
                obj = timeLimit
            )
        },
        confirmBtnTitle = stringResource(id = R.string.globalexpress_set_time_bottom_sheet_btn_confirm),
        confirmEnabled = errorType.value == SetTimeErrorType.None,
        onConfirmBtnClicked = {
            onSetReserve(
                TimeUtil.getMonthAndDayString(
                    selectedCalendar.value, TimeUtil.dateFormatForAPI
                )
            )

        },
        cancelBtnTitle = stringResource(id = R.string.globalexpress_set_time_bottom_sheet_btn_cancel),
        cancelEnabled = true,
        buttonArrangementType = ButtonArrangementType.Row,
        onCancelBtnClicked = onSetCurrent,
    )
}

@Composable
fun SetTimeContent(
    modifier: Modifier = Modifier,
    dataString: String,
    timeString: String,
    onDateChange: () -> Unit,
    onTimeChange: () -> Unit,
    errorType: SetTimeErrorType = SetTimeErrorType.None,
    obj: TimeLimitObj?,
) {
    // Only the time row turns red on an error. The date row always keeps gray900.
    var bottomColor =
        if (errorType == SetTimeErrorType.None) gray900 else primaryRed
    // The message comes from the limit object that failed. A missing object or message yields
    // empty text.
    val errorMes = when (errorType) {
        SetTimeErrorType.LowerLimit -> obj?.lowerLimit?.errorMes ?: ""
        SetTimeErrorType.UpperLimit -> obj?.upperLimit?.errorMes ?: ""
        else -> ""
    }

    Column(
        modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = 12.dp),
            text = stringResource(id = R.string.globalexpress_set_time_bottom_sheet_start_in),
            color = gray900,
            style = Subtitle_1
        )
        // Tapping the date row only forwards to onDateChange. The parent owns the picker and any
        // state changes.
        NextPickText(
            Modifier.padding(top = 8.dp),
            NextPickTextType.Single,
            PickTextArrowType.Down,
            title = dataString,
            titleStyle = H5,
            titleColor = gray900,
            onClick = {
                onDateChange()
            },
        )
        Divider(
            modifier.padding(top = 5.dp),
            color = gray300
        )
        NextPickText(
            Modifier.padding(top = 5.dp, bottom = 8.dp),
            NextPickTextType.Single,
            PickTextArrowType.Down,
            title = timeString,
            titleStyle = H5,
            titleColor = bottomColor,
            onClick = {
                onTimeChange()
            },
        )

        // The error row with its icon is added to the layout only for LowerLimit or UpperLimit, so
        // the None state takes no space.
        if (errorType != SetTimeErrorType.None) {
            Row(
                modifier = Modifier.padding(bottom = 18.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center,
            ) {
                Icon(
                    modifier = Modifier.padding(end = 2.dp),
                    painter = painterResource(id = R.drawable.globalexpress_icon_error),
                    contentDescription = null,
                    tint = primaryRed
                )
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = errorMes,
                    color = primaryRed,
                    style = Body_3,
                )
            }
        }

        // The rule line combines a fixed gray title with the server-provided intervalSubTitle in
        // orange. A null obj shows the title alone.
        Text(
            modifier = Modifier, text = buildAnnotatedString {
                withStyle(style = Body_3.toSpanStyle().copy(color = gray600)) {
                    append(
                        stringResource(
                            id = R.string.globalexpress_set_time_bottom_sheet_rule_title
                        )
                    )
                }

                withStyle(
                    style = Body_3.toSpanStyle().copy(color = primaryOrange)
                ) {
                    append(
                        obj?.intervalSubTitle ?: ""
                    )
                }
            }
        )
    }
}

@Preview
@Composable
fun SetTimeBottomSheetPreview() {
    GlobalExPressTheme {
        // With bookTime and timeLimit both null, the LaunchedEffect does nothing, no limits are
        // enforced and the rule line has no subtitle.
        SetTimeBottomSheet(
            sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded),
            onSetCurrent = {},
            onSetReserve = {},
            onClosed = {},
            bookTime = null,
            timeLimit = null,
        )
    }
}

fun showDatePicker(
    context: Context,
    calender: Calendar,
    upperLimit: TimeLimitSubObj?, //最多预约多少分钟
    onDateSelected: (String, Calendar) -> Unit
) {
    // The limit is in minutes. Integer division by 1440 turns it into whole days added to the
    // estimate date, so 2880 gives 2 days and 2000 gives 1 day. A missing limit gives 0, and
    // maxDate then stays on the estimate day.
    val limit = upperLimit?.limit
    val maxDate = TimeUtil.getEstimateInstanceCalendar()
    maxDate.add(Calendar.DATE, (limit ?: 0) / 1440)

    // 日期选择器
    val datePickerDialog = DatePickerDialog(
        context,
        { _, year, month, dayOfMonth ->
            // 用户选择日期后的回调
            val selectedDate: Calendar = TimeUtil.getEstimateInstanceCalendar()
            // The fresh Calendar from getEstimateInstanceCalendar supplies the time fields. Only
            // year, month and day are overwritten, and the caller copies only those three.
            selectedDate.set(year, month, dayOfMonth)
            val dateString: String = TimeUtil.getChineseDateString(selectedDate, context)
            onDateSelected(dateString, selectedDate)
        },
        calender.get(Calendar.YEAR),
        calender.get(Calendar.MONTH),
        calender.get(Calendar.DAY_OF_MONTH)
    )
    // The earliest selectable date is the value TimeUtil.getEstimateTimeMillis returns. The latest
    // is the day computed above.
    datePickerDialog.datePicker.minDate = TimeUtil.getEstimateTimeMillis()
    datePickerDialog.datePicker.maxDate = maxDate.timeInMillis
    datePickerDialog.show()
}

fun showTimePicker(
    context: Context,
    calender: Calendar,
    lowerLimit: TimeLimitSubObj?, //最少预约多少分钟
    upperLimit: TimeLimitSubObj?, //最多预约多少分钟
    onTimeSelected: (String, Calendar) -> Unit
) {
    // Context must be an AppCompatActivity, because the dialog is shown through its
    // supportFragmentManager. Any other Context makes this cast throw ClassCastException.
    val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
    val limit = lowerLimit?.limit
    // The earliest time is the estimate instance plus lowerLimit minutes, or plus 0 if there is no
    // limit. That result is then passed through TimeUtil.setMinuteToNextZeroOrFive.
    val min = TimeUtil.getEstimateInstanceCalendar()
    min.add(Calendar.MINUTE, limit ?: 0)
    val roundedMin = TimeUtil.setMinuteToNextZeroOrFive(min)

    val maxLimit = upperLimit?.limit
    // The latest time is the estimate instance plus upperLimit minutes. Like the minimum, it
    // defaults to 0 extra minutes when no limit is given.
    val max = TimeUtil.getEstimateInstanceCalendar()
    max.add(Calendar.MINUTE, maxLimit ?: 0)
    // roundedMax only decides whether the chosen day is the last bookable day. The cap applied on that
    // day is the fixed maxTime of 23:59.
    val roundedMax = TimeUtil.setMinuteToPreviousZeroOrFive(max)

    // Only the hour and minute of roundedMin reach the picker. Its date is used separately, in the
    // isSameDay check below.
    val minTime = Timepoint(roundedMin.get(Calendar.HOUR_OF_DAY), roundedMin.get(Calendar.MINUTE))
    val maxTime = Timepoint(23, 59)
    // 时间选择器
    val timePickerDialog = TimePickerDialog
        .newInstance({ view, hourOfDay, minute, second ->
            // 用户选择时间后的回调
            val selectedTime: Calendar = TimeUtil.getEstimateInstanceCalendar()
            // Hour and minute overwrite the estimate Calendar, and its date fields stay as they
            // were. The string passed back is formatted with TimeUtil.dateFormatTime.
            selectedTime.set(Calendar.HOUR_OF_DAY, hourOfDay)
            selectedTime.set(Calendar.MINUTE, minute)
            val timeString =
                TimeUtil.getMonthAndDayString(selectedTime, TimeUtil.dateFormatTime)
            onTimeSelected(timeString, selectedTime)
        }, calender.get(Calendar.HOUR_OF_DAY), calender.get(Calendar.MINUTE), false)
    // The dialog accent uses the app's primary yellow, resolved from the given context.
    timePickerDialog.setAccentColor(
        ContextCompat.getColor(
            context, R.color.globalexpress_primary_yellow
        )
    );

    // 设置最小和最大时间限制
    if (TimeUtil.isSameDay(roundedMin, calender)) {
        // The minimum applies only when the chosen day is the day of the earliest bookable time.
        // If roundedMin and roundedMax both fall on the chosen day, only the minimum is set.
        timePickerDialog.setMinTime(minTime)
    } else if (TimeUtil.isSameDay(roundedMax, calender)) {
        // When the chosen day matches neither roundedMin nor roundedMax, neither setMinTime nor
        // setMaxTime is called, so the picker allows any time. checkErrorType still validates the
        // result afterwards.
        timePickerDialog.setMaxTime(maxTime)
    }

    // 显示时间选择器对话框
    timePickerDialog.show(supportFragmentManager, "TimePickerDialog");
}

fun checkErrorType(
    calendar: Calendar, lowerLimit: TimeLimitSubObj, upperLimit: TimeLimitSubObj
): SetTimeErrorType {
    // The lower limit is tested first, so a time that fails both tests reports LowerLimit.
    // UpperLimit is returned only when the lower test passes.
    return if (TimeUtil.checkTimeIsLowerLimit(
            calendar, lowerLimit.limit
        )
    ) {
        SetTimeErrorType.LowerLimit
    } else if (TimeUtil.checkTimeIsUpperLimit(calendar, upperLimit.limit)
    ) {
        SetTimeErrorType.UpperLimit
    } else {
        // None means both TimeUtil checks returned false for the given Calendar and limit minutes.
        SetTimeErrorType.None
    }
}
