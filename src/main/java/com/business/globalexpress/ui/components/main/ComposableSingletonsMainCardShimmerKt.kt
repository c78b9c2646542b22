/*
 * Builds a padded column of rounded shimmer bars around a row of two NextPickerShimmer items as a
 * loading placeholder for the main card, and keeps lambdas that show MainCardShimmer alone and
 * inside a Surface. Each bar is a Spacer painted only by a shimmerBrush background with 8 dp
 * corners.
 */
package com.business.globalexpress.ui.components.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.business.globalexpress.ui.components.common.shimmerBrush

// Shared composable lambdas for MainCardShimmer.
internal object `ComposableSingletons$MainCardShimmerKt` {

  // Shimmer placeholders for the main card layout.
  internal val `lambda$586501733`: @Composable () -> Unit = {
    Column(
      modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp)) {
      Spacer(
        Modifier.fillMaxWidth().height(56.dp).background(brush = shimmerBrush(), shape = RoundedCornerShape(8.dp)))
      // Padding comes before height, so 12 dp above and below surround the 56 dp bar, taking 80 dp
      // of column height while only 56 dp is painted.
      Spacer(
        Modifier.padding(top = 12.dp, bottom = 12.dp).fillMaxWidth().height(56.dp).background(brush = shimmerBrush(), shape = RoundedCornerShape(8.dp)))
      // Height 54 dp minus 6 dp vertical padding on each side leaves 42 dp for the pickers, which
      // SpaceBetween pushes to opposite sides.
      Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = Modifier.height(54.dp).padding(horizontal = 4.dp, vertical = 6.dp).fillMaxWidth()) {
        NextPickerShimmer()
        NextPickerShimmer()
      }
      Spacer(
        Modifier.padding(top = 16.dp).fillMaxWidth().height(56.dp).background(brush = shimmerBrush(), shape = RoundedCornerShape(8.dp)))
    }
  }

  internal val `lambda$_1088346427`: @Composable () -> Unit = {
    MainCardShimmer()
  }

  internal val `lambda$_804728447`: @Composable () -> Unit = {
    Surface(
      content = `lambda$_1088346427`)
  }
}
