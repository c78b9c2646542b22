/*
 * Passes the refuse-driver list and edit requests, with their callbacks, unchanged to the injected
 * DriverInfoApiContract, and passes dispose on to it as well. Results arrive only through the
 * callbacks, and the repository keeps no state of its own.
 */
package dbx.weltavan.v9.base.mvvm.refusedriver

import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_result.RefuseDriverListResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract

import javax.inject.Inject

class RefuseDriverBottomSheetRepository @Inject constructor(
    private val driverInfoApiHelper: DriverInfoApiContract
) {
    /**
     * The list request takes a plain BaseRequest and returns a RefuseDriverListResult, while the
     * edit request below reports success without a value.
     */
    fun postRefuseDriverList(
        baseRequest: BaseRequest,
        onSuccess: (RefuseDriverListResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        driverInfoApiHelper.postRefuseDriverList(
            baseRequest,
            onSuccess,
            onError
        )
    }

    fun postEditRefuseDriver(
        editRefuseDriverRequest: EditRefuseDriverRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        driverInfoApiHelper.postEditRefuseDriver(
            editRefuseDriverRequest,
            onSuccess,
            onError
        )
    }

    fun dispose() {
        driverInfoApiHelper.dispose()
    }
}
