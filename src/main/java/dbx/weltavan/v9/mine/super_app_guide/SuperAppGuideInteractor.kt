/*
 * Gives the presenter the stored homepage type from CommonBean and turns a useSuperApp flag into
 * an AddSplittingTrafficListRequest sent through the super-app API helper. It holds no state of
 * its own beyond the two injected objects.
 */
package dbx.weltavan.v9.mine.super_app_guide

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_request.AddSplittingTrafficListRequest
import dbx.weltavan.v9.base.model.api_result.AddSplittingTrafficListResult
import dbx.weltavan.v9.base.network.helper.superapp.SuperAppApiContract

class SuperAppGuideInteractor(
    private val commonBean: CommonBean,
    private val superAppApiHelper: SuperAppApiContract
) : SuperAppGuideContract.Interactor {
    override fun getHomepageType(): Int {
        return commonBean.homepage
    }

    override fun callAddSplittingTrafficListApi(
        useSuperApp: Boolean,
        onSuccess: (AddSplittingTrafficListResult) -> Unit,
        onError: (String) -> Unit
    ) {
        val request = AddSplittingTrafficListRequest().apply {
            this.useSuperApp = useSuperApp
        }
        // The helper's result and error message are handed straight to the caller's callbacks
        // without change.
        superAppApiHelper.callAddSplittingTrafficList(request, {
            onSuccess(it)
        }, {
            onError(it)
        })
    }
}
