/*
 * Defines the four roles of the guide screen's switch flow: the presenter shows a progress view,
 * reads the homepage type and calls the API through the interactor, then restarts through the
 * router.
 */
package dbx.weltavan.v9.mine.super_app_guide

import dbx.weltavan.v9.base.model.api_result.AddSplittingTrafficListResult

interface SuperAppGuideContract {
    interface View {
        fun setProgressDialog(isShowDialog: Boolean)
    }

    interface Interactor {
        fun getHomepageType(): Int
        fun callAddSplittingTrafficListApi(useSuperApp: Boolean, onSuccess: (AddSplittingTrafficListResult) -> Unit, onError: (String) -> Unit)
    }

    interface Router {
        fun restartApp()
    }

    interface Presenter {
        fun bindView(view: View)
        fun handleAddSplittingTrafficListFlow()
    }
}
