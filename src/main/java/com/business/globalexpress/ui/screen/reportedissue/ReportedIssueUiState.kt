/*
 * Immutable state for the issue list screen; it starts out loading, with no questions or subtitle.
 */
package com.business.globalexpress.ui.screen.reportedissue

import com.business.globalexpress.data.model.api.api_obj.QuestionDataObj

data class ReportedIssueUiState(
    val isLoading: Boolean = true,
    val questionObjList: List<QuestionDataObj>? = null,
    val orderState: String? = null,
)
