/*
 * Implements the interactor contract with a disposal hook that has nothing to release.
 */
package dbx.weltavan.v9.housekeeping.mine

class HousekeepingMineInteractor : HousekeepingMineContract.Interactor {

    override fun disposable() {
    }

}
