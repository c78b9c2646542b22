/*
 * Opens the trip detail page for a ride record and reports back when that page signals a deletion.
 * The router holds a nullable fragment that unregister clears, after which launches do nothing,
 * and launchDetailPage registers a result listener before committing the detail fragment.
 */
package dbx.weltavan.v9.record.fragment.callcar

import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.RideRecordObj
import dbx.weltavan.v9.notification.extension.commitPageWithSliding
import dbx.weltavan.v9.record.fragment.callcar.detail.TripHistoryDetailFragment
import dbx.weltavan.v9.record.model.RecordItemData

class CallCarRecordRouter(var fragment: CallCarRecordFragment?) :
    CallCarRecordContract.Router {
    override fun launchDetailPage(rideRecordObj: RideRecordObj?, deleteSuccessCallBack: () -> Unit) {
        fragment?.let { fragment ->
            rideRecordObj?.let { rideRecord ->
                val jobId = rideRecord.jobID ?: return
                val driverNumber = rideRecord.driverNumber ?: return
                // A null isSuccess is treated as a successful ride.
                val isSuccess = rideRecord.isSuccess ?: true

                // Tied to the view lifecycle and replaced by any later registration under the same
                // key.
                fragment.activity?.supportFragmentManager?.setFragmentResultListener(
                    RIDE_RECORD_DETAIL_REQUEST_KEY,
                    fragment.viewLifecycleOwner
                ) { _, _ ->
                    deleteSuccessCallBack()
                }

                fragment.commitPageWithSliding(
                    R.id.record_fragment_container,
                    TripHistoryDetailFragment.newInstance(
                        fragment,
                        RecordItemData(jobId = jobId, driverNumber = driverNumber, isSuccess = isSuccess)
                    ) { deleteSuccessCallBack() },
                    TripHistoryDetailFragment::class.java.simpleName
                )
            }
        }
    }

    override fun unregister() {
        fragment = null
    }

    companion object {
        const val RIDE_RECORD_DETAIL_REQUEST_KEY = "ride_record_detail_request_key"
    }
}
