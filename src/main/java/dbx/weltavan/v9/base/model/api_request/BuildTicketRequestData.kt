/*
 * Builds immutable, serializable ticket-request data through two factories. Each factory fills a
 * private Payload that the public read-only properties expose. forNewRideSetting copies its params
 * and marks the mode NORMAL. forSupplement derives jobSvc and driverType from serviceType, keeps
 * jobId, and marks the mode SUPPLEMENT. Because the constructor is private, these two factories
 * are the only way to create an instance.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.DriverType
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType

import java.io.Serializable

class BuildTicketRequestData private constructor(
    private val payload: Payload
) : Serializable {

    /**
     * Every field has a default, so a factory sets only what it needs. Skipped fields stay null,
     * and fareType falls back to METERED's value. Payload must be Serializable so the outer class
     * can serialize.
     */
    private data class Payload(
        val customerAccount: String? = null,
        val serviceType: Int? = null,
        val svcType: String? = null,
        val jobSvc: Int? = null,
        val jobId: String? = null,
        val driverType: Int? = null,
        val mode: Int? = null,
        val from: GISGeocodeObj? = null,
        val to: GISGeocodeObj? = null,
        val fareType: Int = CarCardFareType.METERED.value
    ) : Serializable

    /**
     * Each property only reads through to payload and has no setter.
     */
    val customerAccount get() = payload.customerAccount
    val serviceType get() = payload.serviceType
    val svcType get() = payload.svcType
    val jobSvc get() = payload.jobSvc
    val jobId get() = payload.jobId
    val driverType get() = payload.driverType
    val mode get() = payload.mode
    val from get() = payload.from
    val to get() = payload.to
    val fareType get() = payload.fareType

    companion object {
        /**
         * jobId is left null, so only supplement tickets carry one. fareType comes from params,
         * not the METERED default.
         */
        fun forNewRideSetting(params: NewRideTicketRequestParams): BuildTicketRequestData {
            return BuildTicketRequestData(
                Payload(
                    customerAccount = params.customerAccount,
                    serviceType = params.serviceType,
                    svcType = params.svcType,
                    jobSvc = params.jobSvc,
                    driverType = params.driverType,
                    mode = TikListMode.NORMAL.value,
                    from = params.from,
                    to = params.to,
                    fareType = params.fareType
                )
            )
        }

        /**
         * fareType is never passed, so supplement tickets always get METERED's value. When
         * serviceType is null, driverType uses OrderInfoSvcType.Taxi's value, but jobSvc is still
         * derived from the null serviceType.
         */
        fun forSupplement(params: SupplementTicketRequestParams): BuildTicketRequestData {
            return BuildTicketRequestData(
                Payload(
                    customerAccount = params.customerAccount,
                    serviceType = params.serviceType,
                    svcType = params.svcType,
                    jobSvc = JobSvcType.serviceTypeToJobSvcType(params.serviceType).value,
                    jobId = params.jobId,
                    driverType = DriverType.transformDriverType(
                        OrderInfoSvcType.valueOf(
                            params.serviceType ?: OrderInfoSvcType.Taxi.value
                        )
                    ),
                    mode = TikListMode.SUPPLEMENT.value,
                    from = params.from,
                    to = params.to
                )
            )
        }
    }
}
