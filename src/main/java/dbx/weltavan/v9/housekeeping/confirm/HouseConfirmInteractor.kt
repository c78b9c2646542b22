/*
 * Implements the confirm screen's data access as thin delegation to HousekeepingApiContract. The
 * notes request passes both callbacks through unchanged, and disposable forwards to the helper's
 * dispose.
 */
package dbx.weltavan.v9.housekeeping.confirm

import dbx.weltavan.v9.base.model.api_result.GetAppointmentNotesResult
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract

class HouseConfirmInteractor(
    private val housekeepingApiHelper: HousekeepingApiContract
) : HouseConfirmContract.Interactor {
    override fun postAppointmentNotesApi(
        onSuccess: (result: GetAppointmentNotesResult) -> Unit,
        onError: (errorMsg: String) -> Unit
    ) {
        housekeepingApiHelper.getAppointmentNotes(onSuccess, onError)
    }

    override fun disposable() {
        housekeepingApiHelper.dispose()
    }
}
