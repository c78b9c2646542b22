/*
 * Builds four OptionItem calls, one for each CardState used here, stacked in a column with 16 dp
 * padding and 8 dp gaps. Each item gets its own drawable, two colors, a float, an empty lambda and
 * a RowScope lambda holding only a weighted Spacer.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weltavan.compose.R

/**
 * These vals are created once when the object is initialized, so every caller shares the same
 * lambda instances.
 */
object `ComposableSingletons$BaseOptionItemKt` {
    /**
     * In the Row that invokes it, weight(1f) gives this Spacer all the width left after unweighted
     * siblings are measured, pushing any later children to the far end. The next three fields are
     * identical.
     */
    internal val `lambda$_1203966957`: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.weight(1f))
    }

    internal val `lambda$1446427274`: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.weight(1f))
    }

    internal val `lambda$406135435`: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.weight(1f))
    }

    internal val `lambda$_634156404`: @Composable RowScope.() -> Unit = {
        Spacer(modifier = Modifier.weight(1f))
    }

    // One option item per card state, stacked in a column.
    internal val `lambda$1692341433`: @Composable () -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            OptionItem(
                Modifier,
                Color.White,
                Color.Gray,
                1.0f,
                CardState.DEFAULT,
                {},
                R.drawable.compose_icon_select_off,
                `lambda$_1203966957`
            )
            OptionItem(
                Modifier,
                Color(0xFFEEF4FF),
                Color.Blue,
                1.0f,
                CardState.SELECTED,
                {},
                R.drawable.compose_icon_select_on,
                `lambda$1446427274`
            )
            OptionItem(
                Modifier,
                Color(0xFFFFE5E5),
                Color.Red,
                1.0f,
                CardState.SELECTED_DISABLED,
                {},
                R.drawable.compose_icon_select_expired,
                `lambda$406135435`
            )
            // Only this item passes 0.4f instead of 1.0f, and it reuses the same off drawable as
            // the DEFAULT item.
            OptionItem(
                Modifier,
                Color.LightGray,
                Color.DarkGray,
                0.4f,
                CardState.DISABLED,
                {},
                R.drawable.compose_icon_select_off,
                `lambda$_634156404`
            )
        }
    }
}
