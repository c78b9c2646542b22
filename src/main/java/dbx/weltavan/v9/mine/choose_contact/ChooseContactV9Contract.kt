/*
 * Declares the view, presenter, interactor and router roles of the contact picker, each extending
 * the matching BaseContract role.
 */
package dbx.weltavan.v9.mine.choose_contact

import dbx.weltavan.v9.mine.choose_contact.model.ContactV9
import dbx.weltavan.v9.payment.base.BaseContract

object ChooseContactV9Contract {

    interface View : BaseContract.View {

    }

    interface Presenter : BaseContract.Presenter {
        fun popBack()
        /**
         * Returns contacts read from the device, so callers need READ_CONTACTS granted first.
         */
        fun getContactList(): List<ContactV9>
        fun closePage()
    }

    interface Interactor : BaseContract.Interactor {
        fun disposable()
    }

    interface Router : BaseContract.Router {
        fun popBack()
        fun finish()
    }
}
