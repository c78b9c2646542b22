/*
 * Declares the four roles of the feedback screen: View, Presenter, Router and Interactor. The
 * fragment implements View and forwards taps, text edits, picker results and photo choices to the
 * Presenter. The Presenter loads account defaults and message types through the Interactor, and
 * sends navigation and dialogs to the Router. The Interactor builds the API requests and returns
 * results through onSuccess and onError callbacks, and dispose releases its helpers.
 */
package dbx.weltavan.v9.mine.feedback

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import androidx.activity.result.ActivityResultLauncher

import dbx.weltavan.v9.base.model.api_object.SuggestMsgTypeObj
import dbx.weltavan.v9.base.model.api_result.SuggestionMsgTypeListResult
import dbx.weltavan.v9.mine.profile.dialog.MenuV9BottomSheetFragment
import dbx.weltavan.v9.payment.base.BaseContract

interface FeedbackV9Contract {

    interface View : BaseContract.View {
        fun setFeedbackUserName(nameText: String)
        fun setFeedbackPhoneNumber(phoneText: String)
        fun setFeedbackEmail(emailText: String)
        fun noticeConfirmButtonTurnOn()
        /**
         * Receives the message-type objects together with their display names; the picker uses a
         * position in the name list to index the object list.
         */
        fun setSuggestionMsgTypeListAndClickListener(
            suggestMsgTypeObjList: List<SuggestMsgTypeObj>?,
            suggestMsgTypeNameList: MutableList<String>
        )
        fun setReplyTypeAndClickListener()
        fun setClearContent()
        fun setFeedbackBackClickListener()
        fun setFeedbackConfirmAndClickListener()
        /**
         * Shows the loading dialog when show is true and hides it when false.
         */
        fun setupLoadingDialog(show: Boolean)
        fun setBitmapRecycle()
        fun setUploadPhotoClickListener()
        fun setCancelPhotoClickListener()
        fun startCameraFlow()
        fun selectPictureFlow()
        fun setFeedbackNameDoAfterTextChanged()
        fun setFeedbackPhoneDoAfterTextChanged()
        fun setFeedbackEmailDoAfterTextChanged()
        fun setFeedbackContactDoAfterTextChanged()
        fun setFeedbackWordCountDisplay()
        fun initFeedbackContentEditView()
    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Returns the message types cached by the last successful type-list call, or null before
         * one has succeeded.
         */
        fun getSuggestMsgTypeObjList(): List<SuggestMsgTypeObj>?
        fun checkEmail(email: String): Boolean
        /**
         * Carries everything read from the form at submit time; msgId and replyType may be null
         * when nothing is selected, and bitmap and path describe the attached photo, if any.
         */
        fun getFeedback(
            feedbackContact: String,
            userName: String,
            phoneNumber: String,
            email: String,
            msgId: Int?,
            replyType: Int?,
            bitmap: Bitmap?,
            suggestMsgTypeObj: SuggestMsgTypeObj?,
            path: String?
        )
        fun getSuggestionMsgTypeList()
        /**
         * changeType picks which of the optional arguments the change is about; the rest keep
         * their defaults, so each caller passes only the one value that changed.
         */
        fun changeFeedbackDataObj(
            changeType: Int,
            name: String? = null,
            phone: String? = null,
            email: String? = null,
            msgTypeListPosition: Int = 0,
            isReplyTypeListChange: Boolean = false,
            feedbackContent: String = "",
            uploadPhotoUri: Uri? = null
        )
        fun launchUploadPhotoMenuDialog()
        /**
         * Given the photo path on back navigation, so the presenter can compare the current form
         * with its initial state.
         */
        fun comparisonFeedbackData(path: String?)
        fun deletePhotoTaken(path: String?)
        fun openCamera(resultCameraLauncher: ActivityResultLauncher<Intent>)
        fun selectPicture(resultPictureLauncher: ActivityResultLauncher<Intent>)
    }

    interface Router : BaseContract.Router {
        fun showMsgTypeListErrorDialog(noticeString: String?)
        fun showFeedbackErrorDialog(noticeString: String?)
        /**
         * The callback receives the menu entry the user picked, such as camera or gallery.
         */
        fun launchUploadPhotoMenuDialog(changeCallBack: (MenuV9BottomSheetFragment.MenuPositionType) -> Unit)
        fun openCamera(resultCameraLauncher: ActivityResultLauncher<Intent>)
        fun selectPicture(resultImageLauncher: ActivityResultLauncher<Intent>)
        /**
         * Takes the photo path so the leave dialog can act on the taken photo.
         */
        fun showHintLeaveDialog(path: String?)
        fun setGoBackToMyPage()
        fun finishPage()
    }

    interface Interactor : BaseContract.Interactor {
        fun getUserName(): String?
        fun getPhoneNumber(): String?
        fun getEmail(): String?
        fun getSuggestMsgTypeObjList(): List<SuggestMsgTypeObj>?
        fun postSuggestionMsgTypeListApi(
            onSuccess: (SuggestionMsgTypeListResult, List<String>) -> Unit,
            onError: (String?) -> Unit
        )

        /**
         * photoData is the encoded photo, or null when no photo is attached; the String passed to
         * onSuccess or onError is the server's text.
         */
        fun postCustInfoSuggestApi(
            feedbackContact: String,
            userName: String,
            phoneNumber: String,
            email: String,
            msgId: Int?,
            replyType: Int?,
            photoData: String?,
            onSuccess: (String) -> Unit,
            onError: (String) -> Unit
        )

        fun dispose()
    }
}
