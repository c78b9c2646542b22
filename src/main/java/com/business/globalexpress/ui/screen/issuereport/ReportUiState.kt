/*
 * Immutable snapshot of the issue report screen: the chosen photo bitmaps, the message, the update
 * and size-error flags, and the report object. The defaults give an empty, idle form.
 */
package com.business.globalexpress.ui.screen.issuereport

import android.graphics.Bitmap
import com.business.globalexpress.ui.screen.reportproblem.IssueReportObj

data class ReportUiState(
    val reportMessage: String? = null,
    val photoList: List<Bitmap> = listOf(),
    val isUpdating: Boolean = false,
    val remainingPhotosCount: Int? = null,
    val photoSizeExceededException: Boolean = false,
    val issueReportObj: IssueReportObj? = null,
    val isToast: Boolean = false
)
