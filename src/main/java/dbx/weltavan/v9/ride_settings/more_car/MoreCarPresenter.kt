/*
 * Keeps the view reference from bindView until unbindView and passes close clicks on to the
 * router's dismiss; onViewCreated does nothing.
 */
package dbx.weltavan.v9.ride_settings.more_car

class MoreCarPresenter constructor(private val router: MoreCarContract.Router) :
    MoreCarContract.Presenter {
    private var view: MoreCarContract.View? = null

    override fun bindView(view: MoreCarContract.View) {
        this.view = view
    }

    override fun unbindView() {
        this.view = null
    }

    override fun onViewCreated() {

    }

    override fun onCloseClicked() {
        router.dismiss()
    }

}
