package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.enums.DriverType
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType

import java.io.Serializable

/**
 * The constructor is private, so instances come only from the two factories below, and each
 * factory fixes the mode.
 */
class BuildTicketRequestData private constructor(
    private val payload: Payload
) : Serializable {

    /**
     * Payload must be Serializable too, or Java serialization of the outer object would fail on
     * this field.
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
        val fareType: Int = CarCardFareType.METERED.getValue()
    ) : Serializable

    fun getCustomerAccount() = payload.customerAccount
    fun getServiceType() = payload.serviceType
    fun getSvcType() = payload.svcType
    fun getJobSvc() = payload.jobSvc
    fun getJobId() = payload.jobId
    fun getDriverType() = payload.driverType
    fun getMode() = payload.mode
    fun getFrom() = payload.from
    fun getTo() = payload.to
    fun getFareType() = payload.fareType

    companion object {
        /**
         * New-ride tickets use NORMAL mode and leave jobId null. The fare type comes from the
         * caller.
         */
        fun forNewRideSetting(params: NewRideTicketRequestParams): BuildTicketRequestData {
            return BuildTicketRequestData(
                Payload(
                    customerAccount = params.customerAccount,
                    serviceType = params.serviceType,
                    svcType = params.svcType,
                    jobSvc = params.jobSvc,
                    driverType = params.driverType,
                    mode = TikListMode.NORMAL.getValue(),
                    from = params.from,
                    to = params.to,
                    fareType = params.fareType
                )
            )
        }

        /**
         * Supplement tickets derive jobSvc and driverType from serviceType, and fareType keeps the
         * METERED default. A null serviceType falls back to Taxi for driverType only.
         */
        fun forSupplement(params: SupplementTicketRequestParams): BuildTicketRequestData {
            return BuildTicketRequestData(
                Payload(
                    customerAccount = params.customerAccount,
                    serviceType = params.serviceType,
                    svcType = params.svcType,
                    jobSvc = JobSvcType.serviceTypeToJobSvcType(params.serviceType).getValue(),
                    jobId = params.jobId,
                    driverType = DriverType.transformDriverType(
                        OrderInfoSvcType.valueOf(
                            params.serviceType ?: OrderInfoSvcType.Taxi.getValue()
                        )
                    ),
                    mode = TikListMode.SUPPLEMENT.getValue(),
                    from = params.from,
                    to = params.to
                )
            )
        }
    }
}
