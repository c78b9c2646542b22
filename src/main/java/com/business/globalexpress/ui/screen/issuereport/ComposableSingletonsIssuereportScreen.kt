/*
 * Holds one shared composable lambda that draws IssueReportContent from a default ReportUiState,
 * fixed sample strings and numbers, and the preview flag switched on.
 */
package com.business.globalexpress.ui.screen.issuereport

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable

object ComposableSingletonsIssuereportScreenKt {
  // Preview content with a default state and no-op callbacks
  public val issueReportContent: @Composable () -> Unit = {
    val reportUiState: ReportUiState = ReportUiState()
    var orderToNo: String = "已退回"
    var issueTitle: Int = 2
    var contentParagraphA: Int = 7
    var contentParagraphB: String = "訂單編號：1234567"
    var isPreview: Boolean = true
    IssueReportContent(
      Modifier,
      reportUiState,
      {},
      { _: String -> },
      {},
      { _: Int -> },
      orderToNo,
      issueTitle,
      contentParagraphA,
      contentParagraphB,
      isPreview,
    )
  }
}
