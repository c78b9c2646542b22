/*
 * State for the detail screen, defaulting to not loading and no question object.
 */
package com.business.globalexpress.ui.screen.reportedissuedetail

import com.business.globalexpress.data.model.api.api_obj.QuestionDataObj

data class ReportedIssueDetailUiState(
    val isLoading: Boolean = false,
    val questionDataObj: QuestionDataObj? = null
)
