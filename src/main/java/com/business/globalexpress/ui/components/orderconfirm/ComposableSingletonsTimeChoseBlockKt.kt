/*
 * Holds two composable lambdas: the first stacks four TimeChoseBlock cases top-down in a Column,
 * each padded 12 dp with a 15-minute step, and the second wraps that column in a Surface.
 */
package com.business.globalexpress.ui.components.orderconfirm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$TimeChoseBlockKt` {
    val `lambda$_893185428` = 
        @Composable {
            Column(
                verticalArrangement = Arrangement.Top, 
                horizontalAlignment = Alignment.Start
            ) {
                // Enabled, with a time and no error; the two error cases below differ from this
                // one only in errorType.
                TimeChoseBlock(modifier = Modifier.padding(12.dp), time = "2023-11-18 20:18", enable = true, errorType = null, minuteStep = 15)
                // Disabled, with time null, so no time has been chosen.
                TimeChoseBlock(modifier = Modifier.padding(12.dp), time = null, enable = false, errorType = null, minuteStep = 15)
                TimeChoseBlock(modifier = Modifier.padding(12.dp), time = "2023-11-18 20:18", enable = true, errorType = TimeChoseBlockErrorType.RserveNearError, minuteStep = 15)
                TimeChoseBlock(modifier = Modifier.padding(12.dp), time = "2023-11-18 20:18", enable = true, errorType = TimeChoseBlockErrorType.RserveFarError, minuteStep = 15)
            }
        }

    val `lambda$248954920` = 
        @Composable {
            // Uses the column property declared above, which is already set when this one
            // initialises.
            Surface(content = `lambda$_893185428`)
        }

}
