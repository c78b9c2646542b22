/*
 * Loads life info as soon as its view is created and forwards the board and service lists, or the
 * error message, to the view. When the view is destroyed, it disposes the interactor's pending
 * work and clears the router's fragment reference.
 */
package dbx.weltavan.v9.life

import android.content.Context
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.payment.base.BasePresenter

class LifePresenter(
    private val appContext: Context,
    private val interactor: LifeInteractor,
    private val router: LifeRouter
) : BasePresenter(appContext), LifeContract.Presenter {

    /**
     * Null when getView gives null or a view of another type, so callbacks that arrive then are
     * dropped.
     */
    private val lifeView: LifeContract.View?
        get() = getView() as? LifeContract.View

    override fun onViewCreated() {
        super.onViewCreated()
        getLifeInfoData()
    }

    override fun getLifeInfoData() {
        val request = BaseRequest()

        interactor.postLifeInfo(
            request,
            onSuccess = { lifeInfo ->
                lifeView?.publishBoardData(lifeInfo?.lifeBoards)
                lifeView?.publishServiceData(lifeInfo?.lifeServices)
            },
            onError = { errorMsg ->
                lifeView?.showErrorMsgUI(errorMsg)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        interactor.disposable()
        router.unregister()
    }

}
