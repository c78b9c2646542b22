package dbx.weltavan.v9.base.network.helper.driver

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.DriverInfoRequest
import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.FavoriteDriverEditRequest
import dbx.weltavan.v9.base.model.api_request.GetCertificationRequest
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.EditRefuseDriverResult
import dbx.weltavan.v9.base.model.api_result.GetCertificationResult
import dbx.weltavan.v9.base.model.api_result.RefuseDriverListResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult

interface DriverInfoApiContract {
    fun dispose()
    fun postDriverInfoApi(
        carNo: String,
        onSuccess: (DriverInfoResult) -> Unit,
        onError: (String) -> Unit
    )

    fun postFavoriteDriverEdit(
        driverId: String,
        act: Int,
        jobId: String?,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    )

    fun postFavoriteDriverEdit(
        favoriteDriverEditRequest: FavoriteDriverEditRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    )

    fun postEditRefuseDriver(
        editRefuseDriverRequest: EditRefuseDriverRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    )

    fun postGetCertification(
        request: GetCertificationRequest,
        onSuccess: (GetCertificationResult) -> Unit,
        onError: (String) -> Unit
    )

    fun postRefuseDriverList(
        baseRequest: BaseRequest,
        onSuccess: (RefuseDriverListResult) -> Unit,
        onError: (String) -> Unit
    )
fun postDriverInfo(
        carNo: String,
        onSuccess: (DriverInfoResult) -> Unit,
        onError: (Throwable) -> Unit
    )
    fun postDriverInfo(
        body: DriverInfoRequest,
        result: RetrofitNoKeyResultObserver<DriverInfoResult>
    )

    fun postRefuseDriverList(
        body: BaseRequest,
        result: RetrofitNoKeyResultObserver<RefuseDriverListResult>
    )

    fun postEditRefuseDriver(
        body: EditRefuseDriverRequest,
        result: RetrofitNoKeyResultObserver<EditRefuseDriverResult>
    )

    fun postFavoriteDriverEdit(
        body: FavoriteDriverEditRequest,
        result: RetrofitNoKeyResultObserver<BaseResult>
    )

}
