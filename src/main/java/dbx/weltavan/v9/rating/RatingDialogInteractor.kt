/*
 * Handles the rating dialog's data work by forwarding each request to the evaluate or driver-info
 * API helper. It passes the helper's success and error callbacks back to the caller, and the
 * favorite-driver error is first turned into a string. Review tasks come synchronously from
 * InAppReviewManager. The account, access token and signatures are read from the shared
 * CommonBean, with null mapped to an empty string.
 */
package dbx.weltavan.v9.rating

import android.content.Context
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.manager.InAppReviewManager
import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateDriverRequest
import dbx.weltavan.v9.base.model.api_request.EvaluateReasonsRequest
import dbx.weltavan.v9.base.model.api_request.FavoriteDriverEditRequest
import dbx.weltavan.v9.base.model.api_result.EvaluateDriverResult
import dbx.weltavan.v9.base.model.api_result.EvaluateReasonsResult
import dbx.weltavan.v9.base.model.base.ReviewTaskModel
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import java.util.ArrayList

class RatingDialogInteractor(
    private val appContext: Context,
    private val commonBean: CommonBean,
    private val driverInfoApiHelper: DriverInfoApiContract,
    private val evaluateApiHelper: EvaluateApiContract
) : RatingDialogContract.Interactor {

    /**
     * Forwards to toEvaluateDriver and passes the result, or the message and exception, through
     * unchanged.
     */
    override fun sendRating(
        request: EvaluateDriverRequest,
        onSuccess: (data: EvaluateDriverResult) -> Unit,
        onError: (message: String, data: BaseObserver.RetrofitResultException) -> Unit
    ) {
        evaluateApiHelper.toEvaluateDriver(request, onSuccess = {
            onSuccess.invoke(it)
        }, onError = { message, data ->
            onError.invoke(message, data)
        })
    }

    override fun setFavDriver(
        request: FavoriteDriverEditRequest,
        onSuccess: () -> Unit,
        onError: (message: String) -> Unit
    ) {
        // The helper's error value is converted with toString before it reaches onError, which
        // takes a String.
        driverInfoApiHelper.postFavoriteDriverEdit(request, onSuccess = {
            onSuccess.invoke()
        }, onError = {

            onError.invoke(it.toString())
        })
    }

    override fun setRefuseDriver(
        editRefuseDriverRequest: EditRefuseDriverRequest,
        onSuccess: () -> Unit,
        onError: (message: String) -> Unit
    ) {
        // Unlike setFavDriver, the error value is passed on as it is.
        driverInfoApiHelper.postEditRefuseDriver(editRefuseDriverRequest, onSuccess = {
            onSuccess.invoke()
        }, onError = {
            onError.invoke(it)
        })
    }

    override fun getEvaluateReasons(
        request: EvaluateReasonsRequest,
        onSuccess: (data: EvaluateReasonsResult) -> Unit,
        onError: (message: String, data: BaseObserver.RetrofitResultException) -> Unit
    ) {
        evaluateApiHelper.getEvaluateReasons(request, onSuccess = {
            onSuccess.invoke(it)
        }, onError = { message, data ->
            onError.invoke(message, data)
        })
    }

    /**
     * Calls onSuccess synchronously on the caller's thread with the list from InAppReviewManager;
     * no error path exists.
     */
    override fun getReviewTaskModelList(onSuccess: (reviewTaskModelList: ArrayList<ReviewTaskModel>) -> Unit) {
        onSuccess.invoke(InAppReviewManager.getReviewTaskModelList())
    }


    /**
     * Each credential getter maps a null value in CommonBean to an empty string, so these four
     * methods never return null.
     */
    override fun getAccount(): String {
        return commonBean.account ?: ""
    }

    override fun getAccessToken(): String {
        return commonBean.serverAccessToken.accessToken ?: ""
    }

    override fun getAppApiSignature(): String {
        return commonBean.signature.appApi ?: ""
    }

    override fun getSettingsSignature(): String {
        return commonBean.signature.settings ?: ""
    }

}
