/*
 * Holds two composable lambdas that show the set-time sheet content with fixed values: the first
 * passes a date string, a time string, no-op change callbacks, the None error type and a limit
 * object, and the second wraps the first in a Surface.
 */
package com.business.globalexpress.ui.components.bottomsheet

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import com.business.globalexpress.data.model.api.api_obj.TimeLimitObj
import com.business.globalexpress.data.model.api.api_obj.TimeLimitSubObj

@Suppress("ktlint:standard:backing-property-naming", "ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsSetTimeBottomSheetKt {
    @JvmField
    var `lambda-2042923762`: @Composable (() -> Unit) = @Composable {
        // The sample limits keep the upper bound of 60 above the lower bound of 30, each with its
        // own error message text, alongside a subtitle for the interval.
        SetTimeContent(
            dataString = "6月19日 周日",
            timeString = "12:00",
            onDateChange = {},
            onTimeChange = {},
            errorType = SetTimeErrorType.None,
            obj =
                TimeLimitObj(
                    intervalSubTitle = "限制時間間隔文案",
                    upperLimit = TimeLimitSubObj(errorMes = "上限錯誤文案", limit = 60),
                    lowerLimit = TimeLimitSubObj(errorMes = "下限錯誤文案", limit = 30),
                ),
        )
    }

    @JvmField
    var `lambda-1955062830`: @Composable (() -> Unit) = @Composable {
        Surface(
            content = ComposableSingletonsSetTimeBottomSheetKt.`lambda-2042923762`,
        )
    }
}
