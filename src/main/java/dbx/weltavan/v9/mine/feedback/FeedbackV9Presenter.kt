/*
 * Runs the feedback screen: on creation it reads the stored name, phone and email from the
 * interactor, fills the view, seeds two comparison models with the same values, then attaches the
 * view's listeners. Later edits are recorded field by field in the change model through
 * changeFeedbackDataObj, and comparisonFeedbackData compares it with the untouched original to
 * either close the page or ask before leaving. Submitting encodes the chosen bitmap as Base64 JPEG
 * and posts it through the interactor. On success it logs analytics, resets the UI, deletes the
 * photo file and navigates back, while dialogs and navigation go through the router.
 */
package dbx.weltavan.v9.mine.feedback

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import android.util.Patterns

import androidx.activity.result.ActivityResultLauncher

import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForFeedbackSend
import dbx.weltavan.v9.base.model.api_object.SuggestMsgTypeObj
import dbx.weltavan.v9.base.model.enums.FeedbackDataType
import dbx.weltavan.v9.base.util.FileDeleteUtil
import dbx.weltavan.v9.mine.feedback.model.FeedbackDataComparisonModel
import dbx.weltavan.v9.mine.profile.dialog.MenuV9BottomSheetFragment
import dbx.weltavan.v9.payment.base.BasePresenter

import java.io.ByteArrayOutputStream

class FeedbackV9Presenter(
    private val appContext: Context,
    private val router: FeedbackV9Contract.Router,
    private val interactor: FeedbackV9Contract.Interactor,
) : BasePresenter(appContext), FeedbackV9Contract.Presenter {

    /**
     * Resolved on every access with a safe cast, so it is null when no view of this contract is
     * attached and every call through it then does nothing.
     */
    private val feedbackV9View: FeedbackV9Contract.View? get() = getView() as? FeedbackV9Contract.View
    /**
     * Snapshot of the starting values, written once in setFeedbackComparisonData and never changed
     * by the code here.
     */
    private var originalFeedbackDataComparisonModel = FeedbackDataComparisonModel()
    /**
     * Edited copy that starts equal to the original; the leave check uses ==, so what counts as
     * unchanged depends on FeedbackDataComparisonModel's equals.
     */
    private var changeFeedbackDataComparisonModel = FeedbackDataComparisonModel()

    override fun onViewCreated() {
        super.onViewCreated()
        feedbackV9View?.setFeedbackBackClickListener()
        // A null from the interactor becomes "", and that same string goes to both the view and
        // the comparison models.
        val userName: String = interactor.getUserName() ?: ""
        feedbackV9View?.setFeedbackUserName(nameText = userName)
        val phoneNumber: String = interactor.getPhoneNumber() ?: ""
        feedbackV9View?.setFeedbackPhoneNumber(phoneText = phoneNumber)
        val feedbackEmail: String = interactor.getEmail() ?: ""
        feedbackV9View?.setFeedbackEmail(emailText = feedbackEmail)
        // Seeding happens after the fields are filled and before the text-changed listeners below
        // are attached.
        setFeedbackComparisonData(
            userName = userName,
            phoneNumber = phoneNumber,
            feedbackEmail = feedbackEmail,
        )
        feedbackV9View?.setFeedbackConfirmAndClickListener()
        feedbackV9View?.setReplyTypeAndClickListener()
        feedbackV9View?.setClearContent()
        feedbackV9View?.setUploadPhotoClickListener()
        feedbackV9View?.setCancelPhotoClickListener()
        feedbackV9View?.setFeedbackNameDoAfterTextChanged()
        feedbackV9View?.setFeedbackPhoneDoAfterTextChanged()
        feedbackV9View?.setFeedbackEmailDoAfterTextChanged()
        feedbackV9View?.setFeedbackContactDoAfterTextChanged()
        feedbackV9View?.setFeedbackWordCountDisplay()
        feedbackV9View?.initFeedbackContentEditView()
    }

    override fun getSuggestionMsgTypeList() {
        // Both callbacks hide this dialog again, so any new outcome path must also call
        // setupLoadingDialog(false).
        feedbackV9View?.setupLoadingDialog(true)
        interactor.postSuggestionMsgTypeListApi(
            onSuccess = { suggestionMsgTypeListResult, suggestMsgTypeNameList ->
                feedbackV9View?.setSuggestionMsgTypeListAndClickListener(
                    suggestionMsgTypeListResult.data,
                    suggestMsgTypeNameList.toMutableList(),
                )
                feedbackV9View?.setupLoadingDialog(false)
            },
            onError = { message ->
                router.showMsgTypeListErrorDialog(noticeString = message)
                feedbackV9View?.setupLoadingDialog(false)
            },
        )
    }

    override fun getFeedback(
        feedbackContact: String,
        userName: String,
        phoneNumber: String,
        email: String,
        msgId: Int?,
        replyType: Int?,
        bitmap: Bitmap?,
        suggestMsgTypeObj: SuggestMsgTypeObj?,
        path: String?,
    ) {
        // Both callbacks go through setCustomerInfoSuggestApiUi, which turns the confirm button
        // back on and hides the loading dialog.
        interactor.postCustInfoSuggestApi(
            feedbackContact = feedbackContact,
            userName = userName,
            phoneNumber = phoneNumber,
            email = email,
            msgId = msgId,
            replyType = replyType,
            photoData = encodeImage(bitmap),
            onSuccess = { message ->
                setAnalyticsEventForFeedbackSend(
                    messageTypeName = suggestMsgTypeObj?.msgName,
                    method = FeedbackDataType.transferToMixpanelValue(replyType),
                    sendTimes = 1.0
                )
                setCustomerInfoSuggestApiUi(
                    isOpenReuseBitmap = true
                )
                deletePhotoTaken(path = path)
                router.setGoBackToMyPage()
            },
            onError = { message ->
                setCustomerInfoSuggestApiUi()
                router.showFeedbackErrorDialog(noticeString = message)
            },
        )
    }

    private fun encodeImage(bitmap: Bitmap?): String? {
        // Compressing a recycled bitmap throws, so that case is treated the same as no photo.
        if (bitmap == null || bitmap.isRecycled)
            return null
        val byteArrayOutputStream = ByteArrayOutputStream()
        // JPEG at quality 100, the highest setting, is written into memory and not to a file.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val byteArray = byteArrayOutputStream.toByteArray()
        // DEFAULT wraps the output with line breaks, and every 3 bytes become 4 characters, so a
        // 300 KB JPEG gives about 400 KB of text.
        return Base64.encodeToString(byteArray, Base64.DEFAULT)
    }

    /**
     * Defaults to false; only the success path passes true to recycle the bitmap.
     */
    private fun setCustomerInfoSuggestApiUi(isOpenReuseBitmap: Boolean = false) {
        feedbackV9View?.noticeConfirmButtonTurnOn()
        feedbackV9View?.setupLoadingDialog(false)
        if (isOpenReuseBitmap) {
            feedbackV9View?.setBitmapRecycle()
        }
    }

    override fun getSuggestMsgTypeObjList(): List<SuggestMsgTypeObj>? = interactor.getSuggestMsgTypeObjList()

    override fun launchUploadPhotoMenuDialog() {
        router.launchUploadPhotoMenuDialog(
            changeCallBack = { positionType ->
                when (positionType) {
                    MenuV9BottomSheetFragment.MenuPositionType.FIRST -> {
                        feedbackV9View?.startCameraFlow()
                    }
                    MenuV9BottomSheetFragment.MenuPositionType.SECOND -> {
                        feedbackV9View?.selectPictureFlow()
                    }
                    MenuV9BottomSheetFragment.MenuPositionType.THIRD -> {

                    }
                }
            }
        )
    }

    override fun selectPicture(
        resultPictureLauncher: ActivityResultLauncher<Intent>
    ) {
        router.selectPicture(resultImageLauncher = resultPictureLauncher)
    }

    override fun openCamera(
        resultCameraLauncher: ActivityResultLauncher<Intent>
    ) {
        router.openCamera(resultCameraLauncher = resultCameraLauncher)
    }
    override fun checkEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * Only name, phone and email are set here; every other field keeps its default in both models,
     * so they start out equal.
     */
    private fun setFeedbackComparisonData(userName: String, phoneNumber: String, feedbackEmail: String) {
        originalFeedbackDataComparisonModel.name = userName
        changeFeedbackDataComparisonModel.name = userName
        originalFeedbackDataComparisonModel.phone = phoneNumber
        changeFeedbackDataComparisonModel.phone = phoneNumber
        originalFeedbackDataComparisonModel.email = feedbackEmail
        changeFeedbackDataComparisonModel.email = feedbackEmail
    }

    override fun changeFeedbackDataObj(
        changeType: Int,
        name: String?,
        phone: String?,
        email: String?,
        msgTypeListPosition: Int,
        isReplyTypeListChange: Boolean,
        feedbackContent: String,
        uploadPhotoUri: Uri?,
    ) {
        // Only the field named by changeType is updated and the other arguments are ignored; a
        // type not listed falls into else and leaves the model unchanged.
        when (FeedbackDataType.valueOf(changeType)) {
            FeedbackDataType.CHANGE_NAME_DATA_TYPE -> {
                changeFeedbackDataComparisonModel.name = name
            }
            FeedbackDataType.CHANGE_PHONE_DATA_TYPE -> {
                changeFeedbackDataComparisonModel.phone = phone
            }
            FeedbackDataType.CHANGE_EMAIL_DATA_TYPE -> {
                changeFeedbackDataComparisonModel.email = email
            }
            FeedbackDataType.CHANGE_MSG_LIST_TYPE -> {
                changeFeedbackDataComparisonModel.msgTypeListPosition = msgTypeListPosition
            }
            FeedbackDataType.CHANGE_REPLY_LIST_TYPE -> {
                changeFeedbackDataComparisonModel.isReplyTypeListChange = isReplyTypeListChange
            }
            FeedbackDataType.CHANGE_CONTENT_TYPE -> {
                changeFeedbackDataComparisonModel.feedbackContent = feedbackContent
            }
            FeedbackDataType.CHANGE_UP_LOAD_PHOTO -> {
                changeFeedbackDataComparisonModel.uploadPhotoUri = uploadPhotoUri
            }
            else -> {}
        }
    }

    override fun comparisonFeedbackData(path: String?) {
        // If every edit has been undone, the models match again and the page closes without the
        // leave prompt.
        if (originalFeedbackDataComparisonModel == changeFeedbackDataComparisonModel) {
            router.finishPage()
        } else {
            // The photo path goes with the dialog so the router can act on the taken picture.
            router.showHintLeaveDialog(path = path)
        }
    }

    override fun deletePhotoTaken(path: String?) {
        // The photo path is passed as the directory argument.
        FileDeleteUtil.deleteFile(
            directory = path
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The interactor and router are released after the base view teardown, since their API
        // callbacks and navigation reach this presenter.
        interactor.dispose()
        router.unregister()
    }
}
