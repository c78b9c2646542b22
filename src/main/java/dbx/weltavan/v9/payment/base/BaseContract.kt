/*
 * Base interfaces for the payment screens' view and presenter split; Repo and Interactor declare
 * no members.
 */
package dbx.weltavan.v9.payment.base

interface BaseContract {
    interface View {
        fun showErrorMsgUI(errorMsg: String)
    }

    interface Presenter {
        fun bindView(view: View)
        fun unbindView()
        fun onDestroyView()
        fun onViewCreated()
    }

    interface Repo

    interface Interactor

    interface Router{
        fun unregister()
    }
}
