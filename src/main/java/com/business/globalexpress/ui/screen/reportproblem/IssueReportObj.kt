/*
 * Holds a problem report's request id, with optional question, subtitle, display text and image
 * limit, each defaulting to null.
 */
package com.business.globalexpress.ui.screen.reportproblem

import com.business.globalexpress.data.model.api.api_obj.ImageLimitObj
import com.business.globalexpress.data.model.api.api_obj.QuestionObj

data class IssueReportObj (val requestId: String, val questionObj: QuestionObj? = null, val subtitle: String? = null, val showIDTxt: String? = null, val imgLimitObj: ImageLimitObj? = null)
