/*
 * Builds the header block of an order detail screen as one top-aligned column. Top to bottom, it
 * holds an optional drawer handle, a title row with an optional counter on the right, up to three
 * optional text lines, and an optional coloured warning. Each optional part is shown only when its
 * argument passes its own null or empty check, so callers hide a part by passing null. The preview
 * renders one filled-in sample inside the app theme.
 */
package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.enum_.SpecialType
import com.business.globalexpress.ui.components.common.WarningTextBlock
import com.business.globalexpress.ui.components.common.WarningType
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.gray700
import com.business.globalexpress.ui.theme.gray750
import com.business.globalexpress.ui.theme.h6
import com.business.globalexpress.ui.theme.subtitle_1
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.weltavan.compose.ui.components.common.CounterBlock

/**
 * Most inputs are nullable, and each one that is null or empty drops its line entirely; showDrawer
 * decides whether the handle image appears. The default counterLabel is read from string resources
 * while composing, so callers may omit it.
 */
@Composable
fun DetailTitleInfo(
    modifier: Modifier = Modifier,
    showDrawer: Boolean,
    title: String,
    note: String?,
    detail: String?,
    subtitle: String?,
    counter: String?,
    counterLabel: String = stringResource(id = R.string.globalexpress_order_detail_arrive_counter),
    warning: String? = null,
    specialType: SpecialType? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (showDrawer) {
            // The handle is centred horizontally even though the column aligns its other children
            // to the start.
            Image(
                painter = painterResource(id = R.drawable.globalexpress_img_short_drawer),
                contentDescription = "drawer",
                modifier = Modifier
                    .padding(top = 4.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }

        Row(
            modifier = Modifier.padding(
                top = 12.dp
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,

            ) {
            Text(
                text = title,
                style = h6.copy(
                    color = black
                )
            )

            // The weighted spacer takes all the width the title leaves over, which pushes the
            // counter to the right edge of the row.
            Spacer(modifier = Modifier.weight(1f))

            // Only null hides the counter, so an empty string still draws an empty CounterBlock,
            // unlike the text checks below.
            if (counter != null) {
                CounterBlock(
                    timeString = counter,
                    titleString = counterLabel
                )
            }
        }

        // Detail is drawn above note even though note comes first in the parameter list.
        if (!detail.isNullOrEmpty()) {
            Text(
                text = detail,
                modifier = Modifier.padding(top = 4.dp),
                style = body_2.copy(
                    color = gray700
                )
            )
        }

        if (!note.isNullOrEmpty()) {
            Text(
                text = note,
                modifier = Modifier
                    .padding(top = 4.dp),
                style = body_2.copy(
                    color = gray700
                )
            )
        }

        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                modifier = Modifier
                    .padding(top = 4.dp),
                style = subtitle_1.copy(
                    color = gray750
                )
            )
        }

        // A warning needs both non-empty text and a specialType, because its text and background
        // colours come from specialType. Warning text without a specialType is not shown.
        if (!warning.isNullOrEmpty() && specialType != null) {
            WarningTextBlock(
                modifier = Modifier.padding(top = 8.dp),
                text = warning,
                customTextColor = specialType.textColor,
                customBackgroundColor = specialType.background,
                type = WarningType.Custom
            )
        }
    }
}

/**
 * With note null, the sample shows detail, subtitle, the counter under the default label, and a
 * coloured warning.
 */
@Preview
@Composable
fun DetailTitleInfoPreview() {
    GlobalExPressTheme {
        DetailTitleInfo(
            showDrawer = false,
            title = "一般件",
            note = null,
            detail = "ETC 車輛編號",
            subtitle = "5375-T13",
            counter = "+10",
            warning = "修正重量: 2kg 以下截長補短",
            specialType = SpecialType.LIGHT_ORANGE_ORANGE
        )
    }
}
