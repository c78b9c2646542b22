/*
 * Groups the roles of the car-count sheet; only the presenter and router declare any methods.
 */
package dbx.weltavan.v9.ride_settings.more_car

interface MoreCarContract {
    interface View
    interface Presenter {
        fun bindView(view: View)
        fun unbindView()
        fun onViewCreated()
        fun onCloseClicked()
    }

    interface Interactor
    interface Router {
        fun dismiss()
        fun confirm()
    }

    interface Repo
}
