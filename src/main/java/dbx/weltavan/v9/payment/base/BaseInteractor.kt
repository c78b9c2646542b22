/*
 * Open, member-less implementation of BaseContract.Interactor for subclasses to extend.
 */
package dbx.weltavan.v9.payment.base

open class BaseInteractor : BaseContract.Interactor
