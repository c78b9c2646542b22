package dbx.weltavan.ui.point.list

import dbx.weltavan.ui.point.model.PointSettingObj

class PointListPresenter(private val router: PointListContract.Router, internal val interactor: PointListInteractor) : PointListContract.Presenter {

    internal var view: PointListContract.View? = null

    override fun bindView(view: PointListContract.View) {
        this.view = view
    }

    override fun unbindView() {
        view = null
        // Clearing the view before disposing means any callback still delivered finds no view and
        // shows nothing.
        interactor.dispose()
    }

    override fun onViewCreated() {
        loadSetting(true)
    }

    private fun loadSetting(canRetry: Boolean) {
        // Only state 0 publishes the settings, -3 and -2 refresh the token and retry once, and any
        // other state (or a second -3/-2) does nothing.
        interactor.getSetting({ pointSettingsRep ->
            when (pointSettingsRep.result.state) {
                0 -> {
                    // The view may have been unbound while the request ran, and the result is then
                    // dropped.
                    if (view == null) return@getSetting

                    this.view!!.publishSetting(pointSettingsRep)
                }
                // Token rejected: refresh it and load the settings again
                -3, -2 -> if (canRetry) {
                    interactor.refreshToken({ token ->

                        interactor.saveToken(token)

                        // The new token is saved before the whole load runs again, this time
                        // without a further retry.
                        loadSetting(false)

                    }, {
                        this@PointListPresenter.onError(it)
                    })
                }

            }

        }, {
            this@PointListPresenter.onError(it)
        })
    }

    internal fun onError(error: Throwable) {
        // Errors with no message, or arriving with no bound view, are dropped silently.
        if (error.message != null && view != null) {
            view!!.showMessage(error.message!!)
        }
    }

    override fun onItemClicked(settingObj: PointSettingObj, pointObj: Any?) {
        router.openSetting(settingObj, pointObj)
    }

    override fun onBackClicked() {
        router.finish()
    }

    override fun onExplainLinkClicked(url: String, title: String) {
        router.openExplainLink(url, title)
    }
}
