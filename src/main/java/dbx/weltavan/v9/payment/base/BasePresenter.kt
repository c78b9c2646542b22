/*
 * Keeps a nullable view that bindView sets and that unbindView or onDestroyView clears. Errors
 * become text through NetworkErrorMsgUtil and reach the screen only while a view is bound.
 */
package dbx.weltavan.v9.payment.base

import android.content.Context

import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil

open class BasePresenter(
    private val appContext: Context
) : BaseContract.Presenter {

    open fun getAppContext(): Context = appContext

    /**
     * This is null before bindView and after unbindView, so callers of getView must use safe
     * calls.
     */
    private var view: BaseContract.View? = null

    open fun getView(): BaseContract.View? = view

    open fun setView(view: BaseContract.View?) {
        this.view = view
    }

    override fun bindView(view: BaseContract.View) {
        setView(view)
    }

    override fun unbindView() {
        setView(null)
    }

    override fun onViewCreated() {

    }

    override fun onDestroyView() {
        unbindView()
    }

    open fun showErrorMsgUI(errorMsg: String?) {
        // A null message falls back to the default text, so a bound view never receives null.
        val showError = errorMsg ?: NetworkErrorMsgUtil.getDefaultErrorMsg(getAppContext())
        getView()?.showErrorMsgUI(showError)
    }

    open fun onError(throwable: Throwable) {
        val error = NetworkErrorMsgUtil.getErrorExceptionUIMessage(getAppContext(), throwable)
        showErrorMsgUI(error)
    }
}
