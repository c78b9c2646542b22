/*
 * Groups the fields of one Gson-parsed payload: text and a status code, a list of QuestionObj and
 * one of QuestionDataObj, an ImageLimitObj, a pop-up flag and phone settings. Every field is
 * nullable with a null default, so callers must null-check each one.
 */
package com.business.globalexpress.data.model.api.response

import com.business.globalexpress.data.model.api.api_obj.ImageLimitObj
import com.business.globalexpress.data.model.api.api_obj.QuestionDataObj
import com.business.globalexpress.data.model.api.api_obj.QuestionObj
import com.google.gson.annotations.SerializedName

data class QuestionIndexObj(
    //详情页跟进说明
    @SerializedName("SubTitle") val subTitle: String? = null,
    //订单状态
    @SerializedName("StatusId") val statusId: Int? = null,
    @SerializedName("showIDTxt") val showIdTxt: String? = null,
    //帮助中心列表
    @SerializedName("QuestionList") val questionList: List<QuestionObj>? = null,
    // 图片扣费配置
    @SerializedName("ImageLimit") val imageLimit: ImageLimitObj? = null,
    //问题信息的主体
    @SerializedName("QuestionData") val questionData: List<QuestionDataObj>? = null,
    // 是否显示问跟跟进弹窗 1 显示/ 0  不显示
    @SerializedName("QuestionPop") val questionPop: Int? = null,
    //是否需要开启拨打电话功能
    @SerializedName("IsPhone") val isPhone: Boolean? = null,
    //主持电话号码
    @SerializedName("PhoneInfo") val phoneInfo: String? = null
)
