/*
 * Shows a list of point consumption records split into month sections, with an optional
 * highlighted card for the current month. TPointsRecordList calls buildMonthSections to sort the
 * records newest first and group them by calendar year and month. For each section it then emits
 * one header item, followed by one row per record with a divider under each row. The current-month
 * data reaches only the header whose year and month equal currentYear and currentMonth. That
 * header shows the card only when the point count is above zero.
 */
package dbx.weltavan.v9.point.inquiry

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dbx.weltavan.R
import dbx.weltavan.v9.base.compose.theme.gray150
import dbx.weltavan.v9.base.compose.theme.grayscale_2
import dbx.weltavan.v9.base.compose.theme.myTypography
import dbx.weltavan.v9.base.compose.theme.white
import dbx.weltavan.v9.base.model.api_object.ConsumptionDetailObj
import dbx.weltavan.v9.base.model.api_object.CurrentMonthTPointObj
import dbx.weltavan.v9.base.util.TimeUtil

import java.util.Calendar

/**
 * currentMonth is 1-based to match the section months: Calendar.MONTH gives 0 for January, which
 * becomes 1. A caller passing a 0-based month would never match any header.
 */
@Composable
fun TPointsRecordList(
    records: List<ConsumptionDetailObj>,
    showCurrentMonth: Boolean,
    currentMonthObj: CurrentMonthTPointObj?,
    currentYear: Int = Calendar.getInstance().get(Calendar.YEAR),
    currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH) + 1
) {
    // No remember wraps this call, so the records are sorted and grouped again on every
    // recomposition.
    val sections = buildMonthSections(records)

    LazyColumn {
        // Each header key joins year and month, so March of two different years gets distinct
        // keys. Duplicate year-month keys cannot arise, because groupBy has already merged them.
        sections.forEach { section ->
            item(key = "month-${section.year}-${section.month}") {
                // The current-month card is only shown in the header of the matching month
                TPointsMonthHeader(
                    month = section.month,
                    currentMonthObj = if (
                        showCurrentMonth &&
                        section.year == currentYear &&
                        section.month == currentMonth
                    ) {
                        currentMonthObj
                    } else {
                        null
                    }
                )
            }
            // Record rows get no key, so LazyColumn tracks them by their position in the list.
            items(section.records) { record ->
                TPointsRecordItem(obj = record)
                Divider(color = gray150, thickness = 1.dp)
            }
        }
    }
}

@Composable
private fun TPointsMonthHeader(month: Int, currentMonthObj: CurrentMonthTPointObj?) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.month_text, month.toString()),
            color = colorResource(id = R.color.grayscale),
            style = myTypography.h7
        )
        // A null tPoint counts as 0. The card is therefore hidden when the object is null and when
        // its points are zero or negative.
        if (currentMonthObj != null && (currentMonthObj.tPoint ?: 0) > 0) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .background(
                        color = colorResource(id = R.color.secondary_orange),
                        shape = RoundedCornerShape(12.dp)
                    )
                    .padding(15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text column all remaining width, which pushes the point
                // count and icon to the right edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = currentMonthObj.title ?: "",
                        color = white,
                        style = myTypography.h7
                    )
                    Text(
                        text = currentMonthObj.content ?: "",
                        color = white.copy(alpha = 0.6f),
                        style = myTypography.body3
                    )
                }
                Text(
                    text = (currentMonthObj.tPoint ?: 0).toString(),
                    color = white,
                    style = myTypography.h6
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_t_points),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp)
                )
            }
        }
    }
}

@Composable
private fun TPointsRecordItem(obj: ConsumptionDetailObj) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = white)
            .padding(start = 20.dp, top = 10.dp, end = 12.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = obj.description ?: "",
                color = colorResource(id = R.color.grayscale),
                fontSize = 15.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 22.sp
            )
            // The detail line is left out when it is null or blank, so such rows are shorter
            // instead of showing an empty line.
            obj.consumerDetail?.takeIf { it.isNotBlank() }?.let { detail ->
                Text(
                    text = detail,
                    color = colorResource(id = R.color.grayscale_1),
                    fontSize = 13.sp,
                    lineHeight = 18.sp
                )
            }
            // A null eventTime leaves the date empty rather than formatting some default time.
            Text(
                text = obj.eventTime?.let { TimeUtil.stampToDate(it, "yyyy/MM/dd") } ?: "",
                modifier = Modifier.padding(top = 5.dp),
                color = grayscale_2,
                fontSize = 13.sp,
                lineHeight = 18.sp
            )
        }
        // The point value is shown exactly as the text it arrives as; no sign or number formatting
        // is added here.
        Text(
            text = obj.point ?: "",
            color = colorResource(id = R.color.secondary_orange),
            fontSize = 19.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.3.sp,
            lineHeight = 28.sp
        )
        Spacer(modifier = Modifier.width(4.dp))
        Image(
            painter = painterResource(id = R.drawable.ic_t_points),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
    }
}

// Newest records first, grouped by (year, month) of their event time
private fun buildMonthSections(records: List<ConsumptionDetailObj>): List<TPointsMonthSection> {
    // With sortedByDescending, null eventTime values compare lowest, so records without a time end
    // up last.
    val sortedRecords = records.sortedByDescending { it.eventTime }
    // groupBy keeps keys in order of first appearance, and the input is already sorted. Sections
    // therefore run from newest month to oldest, and records inside each section stay newest
    // first.
    return sortedRecords
        .groupBy { record ->
            val calendar = Calendar.getInstance()
            // A null eventTime is read as epoch 0. That falls in January 1970 in UTC but in
            // December 1969 in zones west of UTC, so such records join one of those sections.
            calendar.timeInMillis = record.eventTime ?: 0L
            // The +1 makes months 1 to 12, the same scale as the default currentMonth, so the
            // equality check in TPointsRecordList can match.
            calendar.get(Calendar.YEAR) to (calendar.get(Calendar.MONTH) + 1)
        }
        .map { (yearMonth, monthRecords) ->
            TPointsMonthSection(
                year = yearMonth.first,
                month = yearMonth.second,
                records = monthRecords
            )
        }
}
