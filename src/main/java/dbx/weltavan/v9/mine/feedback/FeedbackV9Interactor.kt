/*
 * Builds and sends the feedback screen's API requests, and supplies the account defaults for the
 * form. The type-list call caches the returned message types, which the presenter and fragment
 * later read by position. The submit call wraps the form values in a request whose content is
 * prefixed with app and OS details. Both helpers share the callback style and are released
 * together by dispose.
 */
package dbx.weltavan.v9.mine.feedback

import android.content.Context

import dbx.weltavan.R
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.SuggestMsgTypeObj
import dbx.weltavan.v9.base.model.api_object.SuggestObj
import dbx.weltavan.v9.base.model.api_request.CustInfoSuggestRequest
import dbx.weltavan.v9.base.model.api_request.SuggestionMsgTypeListRequest
import dbx.weltavan.v9.base.model.api_result.SuggestionMsgTypeListResult
import dbx.weltavan.v9.base.model.enums.SuggestionMsgTypeListShowType
import dbx.weltavan.v9.base.network.helper.mine.CustInfoSuggestApiContract
import dbx.weltavan.v9.base.network.helper.mine.SuggestionMsgTypeListApiContract
import dbx.weltavan.v9.base.util.DateKeeperUtil
import dbx.weltavan.v9.base.util.VersionNameUtil
import dbx.weltavan.v9.payment.base.BasePresenter

class FeedbackV9Interactor(
    private val appContext: Context,
    private val commonBean: CommonBean,
    private val suggestionMsgTypeListApiHelper: SuggestionMsgTypeListApiContract,
    private val custInfoSuggestApiHelper: CustInfoSuggestApiContract
) :
    BasePresenter(appContext), FeedbackV9Contract.Interactor {

    /**
     * Stays null until the first successful type-list response, and is then replaced by each later
     * one.
     */
    private var suggestionMsgTypeListResult: List<SuggestMsgTypeObj>? = null

    override fun getAppContext(): Context {
        return appContext
    }

    override fun getSuggestMsgTypeObjList(): List<SuggestMsgTypeObj>? {
        return suggestionMsgTypeListResult
    }

    override fun getUserName(): String? {
        return commonBean.customerInfo.custName
    }

    override fun getPhoneNumber(): String? {
        // The account value doubles as the default phone number; postCustInfoSuggestApi sends it
        // again as custAcct.
        return commonBean.customerInfo.customerAccount
    }

    override fun getEmail(): String {
        val string: String? = commonBean.customerInfo.email
        return if (string.isNullOrEmpty() || string == "default@feedback.example") "" else {
            string
        }
    }

    override fun postSuggestionMsgTypeListApi(
        onSuccess: (SuggestionMsgTypeListResult, List<String>) -> Unit,
        onError: (String?) -> Unit
    ) {
        val request = SuggestionMsgTypeListRequest()
        val carIds = arrayListOf<Int>()
        // The request asks for message types for a single car id, 1, shown in the app.
        carIds.add(1)
        request.carIds = carIds
        request.showType = SuggestionMsgTypeListShowType.APP.value

        // The cache is updated even when data is null or empty, but onSuccess runs only for a
        // non-empty list. For an empty list neither callback fires.
        return suggestionMsgTypeListApiHelper.postSuggestionMsgTypeListApi(request, onSuccess = { result ->
            val suggestMsgTypeNameList = arrayListOf<String>()
            suggestionMsgTypeListResult = result.data
            if (result.data?.isNotEmpty() == true) {
                result.data?.forEach {
                    // Entries without a name are left out, so the name list lines up with the
                    // object list only while every msgName is non-null.
                    if (it.msgName != null) {
                        suggestMsgTypeNameList.add(it.msgName!!)
                    }
                }
                onSuccess(result, suggestMsgTypeNameList)
            }
        }, onError = { onError.invoke(it) })
    }

    override fun postCustInfoSuggestApi(
        feedbackContact: String,
        userName: String,
        phoneNumber: String,
        email: String,
        msgId: Int?,
        replyType: Int?,
        photoData: String?,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        val suggestObj = SuggestObj()
        val request = CustInfoSuggestRequest()
        // The contact text begins with the app version plus ".b", then the OS version and OS type,
        // and the user's text follows the closing parenthesis.
        val versionName = VersionNameUtil.getVersionName() + ".b"
        val contact = "(55688 v" + versionName + "、 Android v" + DateKeeperUtil.getOsVersion() + "、" + DateKeeperUtil.getOSType() + ") $feedbackContact"

        // parseInt throws NumberFormatException if the CarID string resource is not a whole
        // number.
        suggestObj.carId = Integer.parseInt(getAppContext().getString(R.string.CarID))
        suggestObj.custAcct = commonBean.customerInfo.customerAccount
        suggestObj.name = userName
        suggestObj.phone = phoneNumber
        suggestObj.email = email
        suggestObj.context = contact
        suggestObj.msgId = msgId
        suggestObj.replyType = replyType
        suggestObj.photoData = photoData
        request.data = suggestObj
        // respText is set to true on every request; the helpers pass the server's String on to
        // onSuccess or onError.
        request.respText = true

        return custInfoSuggestApiHelper.postCustInfoSuggestApi(request, onSuccess = { onSuccess.invoke(it)}, onError = { onError.invoke(it) })
    }

    /**
     * Disposes both API helpers; call it when the screen is torn down so their pending work is
     * released.
     */
    override fun dispose() {
        suggestionMsgTypeListApiHelper.dispose()
        custInfoSuggestApiHelper.dispose()
    }

}
