/*
 * Keeps each chip's height by key and publishes the tallest as Compose state, which recomposes any
 * reader of currentHeight.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Dp

class ChipButtonHeightSyncState {

    private val chipHeightMap = mutableStateMapOf<Any, Dp>()
    private var committedHeight by mutableStateOf<Dp?>(null)

    val currentHeight: Dp?
        get() = committedHeight

    fun updateChipHeight(key: Any, height: Dp) {
        chipHeightMap[key] = height
        // Recomputes the max over every key, so lowering the tallest chip lowers the result: 40
        // and 48 give 48, then 48→44 gives 44.
        chipHeightMap.values.maxByOrNull { it.value }?.let { committedHeight = it }
    }

    fun removeChip(key: Any) {
        chipHeightMap.remove(key)
        // Becomes null once the last chip is removed.
        committedHeight = chipHeightMap.values.maxByOrNull { it.value }
    }
}
