/*
 * A single back-press callback that returns a Boolean to its caller.
 */
package dbx.weltavan.v9.car.carInterface

interface IOnBackPressed {
  fun onBackPressed(): Boolean
}
