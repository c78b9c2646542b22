package dbx.weltavan.v9.mine.feedback.model

import android.net.Uri

/**
 * Holds the feedback form values in mutable fields so one instance can be updated in place.
 */
data class FeedbackDataComparisonModel(
    var name: String? = null, // 姓名
    var phone: String? = null,// 電話
    var email: String? = null,// Email
    var msgTypeListPosition: Int = 0,// 下拉選單 Position
    var isReplyTypeListChange: Boolean = false,// 回覆類別是否更改過
    var feedbackContent: String = "",// 意見反映內文
    var uploadPhotoUri: Uri? = null // 上傳照片 內容
)
