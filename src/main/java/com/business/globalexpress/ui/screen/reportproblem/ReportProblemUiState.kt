/*
 * Holds the report-problem screen's state as one immutable value whose fields all default to null,
 * so an unset field stays distinct from a loaded empty list, false or zero.
 */
package com.business.globalexpress.ui.screen.reportproblem

import com.business.globalexpress.data.model.api.api_obj.ImageLimitObj
import com.business.globalexpress.data.model.api.api_obj.QuestionDataObj
import com.business.globalexpress.data.model.api.api_obj.QuestionObj
import com.business.globalexpress.data.model.api.response.CancelIndexObj
import com.business.globalexpress.data.model.api.response.ReturnIndexObj

/**
 * As a data class, a changed state is made with copy(), which keeps every field not named, and
 * equals() compares all twelve fields.
 */
data class ReportProblemUiState(
    val isLoading: Boolean? = null,
    val title: String? = null,
    val statusId: Int? = null,
    val showIDTxt: String? = null,
    val questionList: List<QuestionObj>?=null,
    val imgLimitObj: ImageLimitObj?=null,
    val questionDataList: List<QuestionDataObj>?=null,
    val unreadCount: Int?=null,
    val isPhone:Boolean? = null,
    val phoneInfo:String? = null,
    val cancelIndex: CancelIndexObj?=null,
    val returnIndex: ReturnIndexObj?=null
)
