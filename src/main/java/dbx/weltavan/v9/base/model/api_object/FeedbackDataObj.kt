/*
 * Holds mutable feedback form input: contact fields, selected list positions, the message text and
 * an optional photo Uri.
 */
package dbx.weltavan.v9.base.model.api_object

import android.net.Uri

data class FeedbackDataObj(
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var msgTypeListPosition: Int = 0,
    var replyTypeListPosition: Int? = null,
    var feedbackContent: String = "",
    var uploadPhotoUri: Uri? = null
)
