/*
 * Holds a composable lambda that stacks one AlertTextBlock for each AlertSeverity level (Low,
 * Medium, High) in a Column with 16.dp padding and 8.dp spacing, so the three severities show side
 * by side.
 */
package com.weltavan.compose.ui.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// 各嚴重性等級的警告範例
internal val alertTextBlockSeveritySamples: @Composable () -> Unit = {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The Low sample repeats its sentence, so it runs much longer than the other two.
        AlertTextBlock(text = "這是一個低嚴重性的警告,並且最多有兩行再多會變... 這是一個低嚴重性的警告,並且最多有兩行再多會變...", type = AlertSeverity.Low)
        AlertTextBlock(text = "這是一個中嚴重性的警告", type = AlertSeverity.Medium)
        AlertTextBlock(text = "這是一個高嚴重性的警告", type = AlertSeverity.High)
    }
}
