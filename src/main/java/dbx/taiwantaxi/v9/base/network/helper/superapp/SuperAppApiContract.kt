package dbx.taiwantaxi.v9.base.network.helper.superapp

import dbx.taiwantaxi.v9.base.model.api_request.AddSplittingTrafficListRequest
import dbx.taiwantaxi.v9.base.model.api_result.AddSplittingTrafficListResult

interface SuperAppApiContract {
    fun callAddSplittingTrafficList(
        request: AddSplittingTrafficListRequest,
        onSuccess: (AddSplittingTrafficListResult) -> Unit,
        onError: (errorMsg: String) -> Unit
    )
    fun dispose()
}
