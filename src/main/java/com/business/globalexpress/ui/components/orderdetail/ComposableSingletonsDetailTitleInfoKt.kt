/*
 * Supplies a DetailTitleInfo sample with the drawer shown and every text field filled, plus a
 * Surface-wrapped lambda that calls it. Editing the single sample changes both.
 */
package com.business.globalexpress.ui.components.orderdetail

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.business.globalexpress.data.model.api.enum_.SpecialType

internal object ComposableSingletonsDetailTitleInfoKt {
    /**
     * The 16 dp horizontal padding comes in through the caller's modifier. The warning string is
     * long enough to run past one line, and specialType fixes the LIGHT_GRAY_BLACK styling.
     */
    val `title_info_lambda-1`: @Composable () -> Unit = {
        DetailTitleInfo(
            modifier = Modifier.padding(horizontal = 16.dp),
            showDrawer = true,
            title = "已完成配送",
            note = "訂單編號：123456789",
            detail = "訂單編號:1234567",
            subtitle = "XX月XX日(四) HH:MM",
            counter = "03:00",
            warning = "溫馨提醒，這是警示文字區塊，且可以超過一行以上，測試測試測試測試測試測試測試。",
            specialType = SpecialType.LIGHT_GRAY_BLACK
        )
    }

    val `title_info_surface_lambda-2`: @Composable () -> Unit = {
        Surface {
            `title_info_lambda-1`()
        }
    }
}
