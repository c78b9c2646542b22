/*
 * Builds one shared composable lambda that stacks six ToolTip calls in a top-aligned,
 * start-aligned Column. The six calls cover each pairing of ToolTipType.UP or DOWN with start,
 * centered or end horizontal alignment. All other arguments match: the same long text, 8dp
 * padding, visible = true and a callback that does nothing. Only type and alignment change from
 * call to call, so any visual difference comes from those two values.
 */
package com.weltavan.compose.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Holds the lambda in an object val, so it is created once and every reader gets the same
 * instance.
 */
internal object `ComposableSingletons$ToolTipKt` {
  /**
   * Takes no parameters and reads no state, so what it draws never changes between compositions.
   */
  internal val `lambda$1197277666`: @Composable () -> Unit =
      { 
        Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment =
            Alignment.Start) {
          // The repeats are joined with no separator, so the words run together, with one space
          // after each group of four: 8 × 18 characters plus 2 spaces gives 146 characters, long
          // enough to wrap.
          ToolTip(
            content =
                "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " " +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " ",
            modifier = Modifier.padding(8.dp),
            type = ToolTipType.UP,
            horizontalAlignment = Alignment.Start,
            visible = true,
            onToolTipTriggered = {
                  },
          )
          // Same as the first call except for centered alignment.
          ToolTip(
            content =
                "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " " +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " ",
            modifier = Modifier.padding(8.dp),
            type = ToolTipType.UP,
            horizontalAlignment = Alignment.CenterHorizontally,
            visible = true,
            onToolTipTriggered = {
                  },
          )
          // Same as the first call except for end alignment.
          ToolTip(
            content =
                "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " " +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " ",
            modifier = Modifier.padding(8.dp),
            type = ToolTipType.UP,
            horizontalAlignment = Alignment.End,
            visible = true,
            onToolTipTriggered = {
                  },
          )
          // Starts the DOWN group, which repeats the start, centered and end order of the UP group
          // above.
          ToolTip(
            content =
                "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " " +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " ",
            modifier = Modifier.padding(8.dp),
            type = ToolTipType.DOWN,
            horizontalAlignment = Alignment.Start,
            visible = true,
            onToolTipTriggered = {
                  },
          )
          // DOWN with centered alignment.
          ToolTip(
            content =
                "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " " +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " ",
            modifier = Modifier.padding(8.dp),
            type = ToolTipType.DOWN,
            horizontalAlignment = Alignment.CenterHorizontally,
            visible = true,
            onToolTipTriggered = {
                  },
          )
          // DOWN with end alignment, the last of the six pairings.
          ToolTip(
            content =
                "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " " +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    "This is a tool tip" +
                    " ",
            modifier = Modifier.padding(8.dp),
            type = ToolTipType.DOWN,
            horizontalAlignment = Alignment.End,
            visible = true,
            onToolTipTriggered = {
                  },
          )
        }
      }
}
