/*
 * Handles the share-route URL response: it hides progress on either outcome, then shows the URL or
 * the error in the share view.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult

class ShareRouteUrlObserver(
    private val presenter: RideCarPresenter
) : RetrofitNoKeyResultObserver<ShareRouteUrlResult>() {
    override fun onSuccess(data: ShareRouteUrlResult) {
        presenter.contractView?.hideProgressHint()

        // A null URL leaves the share view untouched once the progress hint is hidden.
        data.url?.run {
            presenter.shareRouteView?.showShareRouteUrl(this)
        }
    }

    override fun onFailure(e: BaseObserver.RetrofitResultException, data: ShareRouteUrlResult?) {
        // Base failure handling runs before the share view shows the exception's message.
        super.onFailure(e, data)

        presenter.contractView?.hideProgressHint()
        presenter.shareRouteView?.showErrorMessage(e.msg)
    }
}
