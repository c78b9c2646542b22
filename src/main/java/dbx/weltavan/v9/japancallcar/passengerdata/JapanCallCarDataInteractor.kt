/*
 * Empty interactor; the presenter makes no calls on it.
 */
package dbx.weltavan.v9.japancallcar.passengerdata

class JapanCallCarDataInteractor : JapanCallCarDataContract.Interactor {
}
