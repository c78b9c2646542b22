/*
 * Runs the homepage-mode switch: it shows progress, flips the current homepage type into a
 * useSuperApp flag, calls the API and restarts the app on success.
 */
package dbx.weltavan.v9.mine.super_app_guide

import dbx.weltavan.v9.homeservice.HomeServiceFragment

class SuperAppGuidePresenter(
    private val router: SuperAppGuideContract.Router,
    private val interactor: SuperAppGuideContract.Interactor
) : SuperAppGuideContract.Presenter {
    /**
     * Stays null until bindView; the ?. calls then skip dialog updates if no view is bound.
     */
    var contractView: SuperAppGuideContract.View? = null

    override fun bindView(view: SuperAppGuideContract.View) {
        contractView = view
    }

    override fun handleAddSplittingTrafficListFlow() {
        contractView?.setProgressDialog(true)
        val homepageType = interactor.getHomepageType()
        // Switch to the homepage mode opposite to the current one
        val useSuperApp = if (homepageType != HomeServiceFragment.HomepageType.SUPER_APP.value) {
            true
        } else {
            false
        }
        // The result object is unused; success only hides the dialog and restarts.
        interactor.callAddSplittingTrafficListApi(useSuperApp, { result ->
            contractView?.setProgressDialog(false)
            router.restartApp()
        }, {
            // On error the message is dropped and the user stays on this screen.
            contractView?.setProgressDialog(false)
        })
    }
}
