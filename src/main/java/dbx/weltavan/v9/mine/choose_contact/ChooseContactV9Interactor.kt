/*
 * Interactor whose disposable hook, called on view teardown, does nothing.
 */
package dbx.weltavan.v9.mine.choose_contact

class ChooseContactV9Interactor : ChooseContactV9Contract.Interactor {

    override fun disposable() {
    }
}
