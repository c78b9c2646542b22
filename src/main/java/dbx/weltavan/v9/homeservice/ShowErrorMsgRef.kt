/*
 * Forwards each error message string to the presenter's showErrorMsgUI.
 */
package dbx.weltavan.v9.homeservice

class ShowErrorMsgRef(private val presenter: HomeServicePresenter) : (String) -> Unit {

    override fun invoke(msg: String) = presenter.showErrorMsgUI(msg)
}
