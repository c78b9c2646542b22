/*
 * Navigates for the contact picker through a nullable fragment reference, which unregister clears
 * so that later calls do nothing.
 */
package dbx.weltavan.v9.mine.choose_contact

import dbx.weltavan.v9.notification.extension.popBack

class ChooseContactV9Router(private var fragment: ChooseContactV9Fragment?) :
    ChooseContactV9Contract.Router {


    override fun popBack() {
        fragment?.popBack()
    }


    override fun finish() {
        fragment?.activity?.finish()
    }

    override fun unregister() {
        fragment = null
    }

}
