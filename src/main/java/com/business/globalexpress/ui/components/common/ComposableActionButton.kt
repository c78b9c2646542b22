/*
 * Renders a bottom action bar with bottom-rounded corners: one full-width button when exactly one
 * action is given, otherwise a row of equal-width buttons split by thin vertical dividers.
 * ComposableActionButton picks the layout from the list size and passes the same click callback
 * down, and each button reports its action's type value when tapped.
 * actionFlagListToComposableActionList builds that list from ActionFlag values by looking up a
 * ComposableAction through ActionType, so its output can feed ComposableActionButton directly. The
 * previews render each layout inside GlobalExPressTheme with sample resources.
 */
package com.business.globalexpress.ui.components.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.business.globalexpress.R
import com.business.globalexpress.data.model.api.enum_.ActionFlag
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_2
import com.business.globalexpress.ui.theme.gray150
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.gray300
import com.google.android.gms.common.util.VisibleForTesting

/**
 * 根據按鈕清單的數量決定顯示單獨按鈕或組合按鈕
 *
 * modifier              - 無啟始修飾符
 * buttonList            - 要顯示的按鈕動作清單
 * onButtonClick         - 點擊按鈕監聽，並回傳現在點擊的動作類型
 *
 */
@Composable
fun ComposableActionButton(
    modifier: Modifier = Modifier,
    buttonList: List<ComposableAction>,
    onButtonClick: (actionType: Int) -> Unit,
) {
    // Only a size of exactly 1 picks the single layout, so an empty list also goes to
    // MultiActionButton, which then draws the bordered bar with no buttons and no dividers.
    when(buttonList.size == 1) {
        true -> SingleActionButton(buttonList[0], modifier, onButtonClick)
        else -> MultiActionButton(buttonList, modifier, onButtonClick)
    }
}

/**
 * 單獨按鈕(但按鈕的顯示,需要根據定義的清單內容來決定是單獨或組合按鈕樣式)
 *
 * modifier          - 無啟始修飾符
 * action            - 按鈕動作類型
 * onButtonClick     - 點擊按鈕的監聽,並且回傳實際要執行的動作類型
 *
 */
@VisibleForTesting
@Composable
fun SingleActionButton(
    action: ComposableAction,
    modifier: Modifier = Modifier,
    onButtonClick: (actionType: Int) -> Unit,
) {
    // The border sits on the Surface while the inner Row does the clipping, so the gray fill and
    // the click ripple stay inside the rounded bottom corners; the top corners stay square.
    Surface(
        modifier
            .border(1.dp, gray250, RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
            .testTag("SingleActionButton")
            .fillMaxWidth()
    ){
        // The click lambda is remembered with onButtonClick and action as keys, so it is only
        // rebuilt when the callback or the action changes.
        Row(modifier = Modifier
            .heightIn(min = 40.dp)
            .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
            .background(gray150)
            .clickable(onClick = remember(onButtonClick, action) { { onButtonClick(action.type) } }),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An unspecified tint keeps the drawable's own colors instead of applying a theme
            // tint.
            Icon(
                painter = painterResource(action.icon),
                contentDescription = "actionButton" ,
                tint = Color.Unspecified,
            )
            // The title is kept to one line and ends in an ellipsis if it is too long, so the bar
            // keeps its minimum 40dp height.
            Text( text = stringResource(id = action.title),
                color = black,
                modifier = Modifier.padding(start = 4.dp),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = body_2
            )
        }
    }
}

/**
 * 按鈕,由兩個以上清單內動作組合而成
 *
 * modifier          - 無啟始修飾符
 * buttonList        - 藉由action類型來顯示組合的按鈕，並對應相對應的小圖示
 * onButtonClick     - 點擊按鈕的監聽(實際要執行的動作)
 *
 */
@VisibleForTesting
@Composable
fun MultiActionButton(
    buttonList: List<ComposableAction>,
    modifier: Modifier = Modifier,
    onButtonClick: (actionType: Int) -> Unit
) {
    // The bar gets the same bottom-rounded border, clip and gray background as the single button,
    // so both layouts look the same from outside.
    Row(modifier = modifier
        .testTag("MultiActionButton")
        .fillMaxWidth()
        .border(1.dp, gray250, RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
        .clip(RoundedCornerShape(bottomStart = 12.dp, bottomEnd = 12.dp))
        .background(gray150),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Every action gets weight 1f, so the cells share the width equally after the 1dp
        // dividers, e.g. three actions give three equal cells and two dividers.
        buttonList.forEachIndexed { index, action ->
            Row(modifier = Modifier
                .align(Alignment.CenterVertically)
                .heightIn(min = 40.dp)
                .weight(1f)
                .clickable(onClick = remember(onButtonClick, action) { { onButtonClick(action.type) } }),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(action.icon),
                    contentDescription = "actionButton" ,
                    tint = Color.Unspecified,
                )
                Text( text = stringResource(id = action.title),
                    color = black,
                    modifier = Modifier.padding(start = 4.dp),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = body_2,
                )
            }

            // A divider follows every cell except the last; with two actions only index 0
            // satisfies 0 != 1, giving one divider.
            val isNotLastItem = index != buttonList.size - 1
            // Vertical separator between adjacent buttons
            if (isNotLastItem) {
                // The divider is 24dp tall and 1dp wide and centered vertically, so it stays
                // shorter than the 40dp minimum cell height.
                Divider(
                    modifier = Modifier
                        .height(24.dp)
                        .width(1.dp)
                        .background(gray300)
                        .testTag("Divider")
                        .align(Alignment.CenterVertically)
                )
            }
        }
    }
}

/**
 * 將ActionFlag列表轉換為ComposableActionList列表，列表為null或空時回傳null。
 *
 * actionFlagList        - 動作旗標列表
 * isQuestion            - 是否為巨量反應問題單
 *
 */
fun actionFlagListToComposableActionList(actionFlagList: List<ActionFlag>?, isQuestion: Boolean): List<ComposableAction>? {
    // A null or empty input returns null rather than an empty list, so callers must handle null
    // before passing a list to ComposableActionButton.
    if (actionFlagList.isNullOrEmpty()) return null
    // map keeps the input order and makes one action per flag, so a repeated flag gives a repeated
    // button; any flag not matched below throws IllegalArgumentException, which aborts the whole
    // conversion.
    return actionFlagList.map { actionFlag ->
        when (actionFlag) {
            ActionFlag.CALL -> ActionType.Phone.composableAction
            ActionFlag.SHARE -> ActionType.Share.composableAction
            // The same REPORT_PROBLEM flag maps to ReportNew when isQuestion is true and to Report
            // otherwise.
            ActionFlag.REPORT_PROBLEM -> {
                if (isQuestion) ActionType.ReportNew.composableAction
                else ActionType.Report.composableAction
            }
            ActionFlag.RATE -> ActionType.RATE.composableAction
            else -> throw IllegalArgumentException("Unknown action type: ${actionFlag.value}")
        }
    }
}

@Preview
@Composable
fun OrderActionButtonPreview() {
    GlobalExPressTheme {
    }
}

/**
 * Previews the single layout with an empty click handler, which is passed as the trailing lambda.
 */
@Preview
@Composable
fun SingleActionButtonPreview() {
    GlobalExPressTheme {
        SingleActionButton(
            ComposableAction(
                title = R.string.globalexpress_ticket_details_title,
                icon = R.drawable.globalexpress_icon_reflash,
                type = ActionType.Phone.value,
            )
        ) {

        }
    }
}

@Preview
@Composable
fun MultiActionButtonPreview() {
    // Two actions give two half-width cells with one divider between them.
    val buttonList = listOf(
        ComposableAction(
            title = R.string.globalexpress_order_detail_button_call_phone,
            icon = R.drawable.globalexpress_icon_reflash,
            type = ActionType.Phone.value,
        ),
        ComposableAction(
            title = R.string.globalexpress_order_detail_button_share,
            icon = R.drawable.globalexpress_icon_cancel_circle,
            type = ActionType.Share.value,
        )
    )
    GlobalExPressTheme {
        // The Surface sets a 40dp minimum height to match the height of the button cells.
        Surface(modifier = Modifier.heightIn(min = 40.dp)) {
            MultiActionButton(
                buttonList = buttonList
            ) {}
        }
    }
}
