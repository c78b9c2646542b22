package com.business.globalexpress.ui.components.reportedissuedetail

import androidx.compose.runtime.Composable
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

// Shared composable content for the photo item: loading and error states, and the preview.
internal object ComposableSingletonsReportedIssuePhotoItem {
  /**
   * Held as vals in an object so every use passes the same lambda instance instead of creating a
   * new one.
   */
  val loadingContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
      RotatingLoadingIcon()
  }

  val errorContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
      RotatingLoadingIcon()
  }

  val previewContent: @Composable () -> Unit = @Composable {
    ReportedIssuePhotoItem(url = "")
  }
}
