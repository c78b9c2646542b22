/*
 * Two composables draw white, gray-bordered action buttons with 8dp rounded corners.
 * OutlineActionButton shows a single icon. TimeSetActionButton shows that same icon button when no
 * time is set and a tappable date-and-time column when one is. The time variant passes its own
 * modifier and enabled flag through to the icon button, so both states lay out and disable the
 * same way. The previews render each state inside GlobalExPressTheme.
 */
package com.business.globalexpress.ui.components.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.business.globalexpress.R
import com.business.globalexpress.ui.theme.GlobalExPressTheme
import com.business.globalexpress.ui.theme.black
import com.business.globalexpress.ui.theme.body_3
import com.business.globalexpress.ui.theme.gray250
import com.business.globalexpress.ui.theme.gray300
import com.business.globalexpress.ui.theme.subtitle_2

/**
 * 带灰色边框的图标按钮
 * param icon:按钮图标
 * param enabled:是否激活
 * param modifier
 * param onClick 点击事件*/
@Composable
fun OutlineActionButton(
    @DrawableRes icon: Int,
    onClick: () -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first and padding comes before size, so the 1dp padding adds to
    // the 48dp box. Each side then takes 1 + 48 + 1 = 50dp. Border comes before background, so the
    // border is drawn over the white fill and stays visible.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .padding(1.dp)
            .width(48.dp)
            .height(48.dp)
            .border(1.dp, gray300, shape = RoundedCornerShape(8.dp))
            .background(Color.White, RoundedCornerShape(8.dp)),
        enabled = enabled) {
            // Color.Unspecified keeps the drawable's own colors while enabled. When disabled, the
            // whole icon is tinted gray250.
            Icon(painterResource(id = icon), "icon", tint = if (enabled) Color.Unspecified else gray250)
        }
}

@Composable
fun TimeSetActionButton(modifier: Modifier = Modifier, hasTime: Boolean, dateString: String, timeString: String, enabled: Boolean, onClick: () -> Unit){
    // When no time is chosen, this branch reuses the icon button with the time drawable. The
    // modifier is passed fourth, by position, into the modifier parameter.
    if (!hasTime){
        //未选择时间展示带边框图标
        OutlineActionButton(icon = R.drawable.globalexpress_icon_time,onClick = onClick,enabled = enabled,modifier)
    }else{
        // Width is fixed at 94dp, but height starts at 48dp and grows to fit both text lines. With
        // enabled false, clickable ignores taps, as the IconButton does in the other branch.
        Column(
            modifier = modifier
                .border(1.dp,gray300,RoundedCornerShape(8.dp))
                .width(94.dp)
                .heightIn(min = 48.dp)
                .clickable(enabled = enabled,onClick = onClick)
                .background(Color.White, RoundedCornerShape(8.dp)),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both lines follow the same enabled or disabled color rule and differ only in text
            // style.
            Text(dateString, color = if (enabled) black else gray250, style = body_3 )
            Text(timeString, color = if (enabled) black else gray250, style = subtitle_2)
        }
    }

}

@Preview
@Composable
fun OutlineActionButtonPreview() {
    GlobalExPressTheme {
        // The boolean is passed third, by position, into enabled, after the named onClick.
        OutlineActionButton(R.drawable.globalexpress_icon_location, onClick = {},true)
    }
}
@Preview
@Composable
fun TimeSetActionButtonPreview() {
    GlobalExPressTheme {
        Column {
            // Together, these two calls preview both branches of TimeSetActionButton.
            TimeSetActionButton(hasTime = false, enabled = true, dateString = "2022-0-7", timeString = "未选中", onClick = { })
            TimeSetActionButton(hasTime = true, dateString = "2022-0-7", timeString = "未选中", enabled = true, onClick = { })
        }
    }
}
