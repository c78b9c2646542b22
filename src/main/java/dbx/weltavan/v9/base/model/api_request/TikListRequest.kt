/*
 * Holds the fields of a request body whose JSON keys come from the SerializedName annotations.
 * Call one of the two builders after construction; each fills fields on this same instance and
 * returns it, so calls can be chained. buildRequest derives the order data from CommonBean state.
 * buildRequestForRequestData copies values from a BuildTicketRequestData.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderKey
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType
import dbx.weltavan.v9.base.model.enums.DiversifiedVehicleType
import dbx.weltavan.v9.base.model.enums.DriverType
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.NcpmType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType

data class TikListRequest(

    @SerializedName("CUSTACCT")
    var custacct: String? = null,

    @SerializedName("Top")
    var top: Int? = -1,

    @SerializedName("OrderInfo")
    var orderInfo: OrderCompObj? = null,

    @SerializedName("NcpmType")
    var ncpmType: Int? = null,

    @SerializedName("BindSrc")
    var bindSrc: List<Int>? = null,

    @SerializedName("Scenario")
    var scenario: Int? = null,

    @SerializedName("JobID")
    var jobID: String? = null,

    @SerializedName("IVENO")
    var iveno: String? = null,

    @SerializedName("AppVersion")
    var appVersion: String? = null,

    @SerializedName("DriverType")
    var driverType: Int? = null,

    @SerializedName("Mode")
    var mode: Int? = null,

    @SerializedName("FareType")
    var fareType: Int = CarCardFareType.METERED.value,

    ) :
    BaseRequest() {

    init {
        // This runs on every construction, including copy(), so each instance is signed with the
        // PAYMENT dispatch type whichever builder is used later.
        setSignature(DispatchType.PAYMENT)
    }

    /**
     * 訂單資料包括
     * [JobSvc]
     * [From]
     * [To]
     * [CarType]
     * [SpecOrder]
     * [SvcType]
     */
    fun buildRequest(
        commonBean: CommonBean,
        orderInfoSvcType: OrderInfoSvcType?,
        svcType: SvcType,
    ): TikListRequest {
        val jobSvc = JobSvcType.prepareJobSvc(
            commonBean.currentCallCarType,
            orderInfoSvcType,
            commonBean
        )
        // A null orderInfoSvcType passes null through to serviceTypeToSpecOrder.
        val specOrderKeyMap = SpecOrderKey.serviceTypeToSpecOrder(orderInfoSvcType?.value)
        // The car type stays 0 unless the service is one of the three Diversified types. For
        // example, DiversifiedLuxury takes the value of the DiversifiedVehicleType it converts to,
        // or 0 if convertFrom returns null.
        var calCarType = 0
        if (orderInfoSvcType != null) {
            if (orderInfoSvcType == OrderInfoSvcType.DiversifiedComfort
                || orderInfoSvcType == OrderInfoSvcType.DiversifiedLuxury
                || orderInfoSvcType == OrderInfoSvcType.DiversifiedBusiness
            ) {
                calCarType =
                    DiversifiedVehicleType.convertFrom(orderInfoSvcType)?.value ?: 0
            }
        }

        val apiOrderInfo = OrderCompObj()
        apiOrderInfo.apply {
            this.jobSvc = jobSvc.value
            // From and to come from the order that commonBean already holds; only the other order
            // fields are computed here.
            this.from = commonBean.orderCompObj.from
            this.to = commonBean.orderCompObj.to
            this.carType = calCarType
            specOrder = specOrderKeyMap
            this.svcType = svcType.value
        }

        // Top, BindSrc, IVENO, JobID, Mode and FareType are not touched, so they keep their
        // defaults or any earlier values.
        this.custacct = commonBean.getCustomerInfo().customerAccount
        this.orderInfo = apiOrderInfo
        this.ncpmType = NcpmType.C_L_U_E_SINOPAC.value

        this.scenario = ScenarioType.APP_CALL_CAR.value

        // accessToken is inherited from BaseRequest and is set only by this builder.
        this.accessToken = commonBean.getServerAccessToken().accessToken
        this.appVersion = PackageUtil.getGitTagVersionName()

        driverType = DriverType.transformDriverType(orderInfoSvcType)

        return this
    }

    /**
     * The order's car type is not set here, unlike in buildRequest, and neither is accessToken.
     * JobID, Mode and FareType are filled only by this builder.
     */
    fun buildRequestForRequestData(buildTicketRequestData: BuildTicketRequestData): TikListRequest {
        val apiOrderInfo = OrderCompObj()
        apiOrderInfo.apply {
            jobSvc = buildTicketRequestData.jobSvc
            svcType = buildTicketRequestData.svcType
            from = buildTicketRequestData.from
            to = buildTicketRequestData.to
            specOrder = SpecOrderKey.serviceTypeToSpecOrder(buildTicketRequestData.serviceType)
        }

        this.custacct = buildTicketRequestData.customerAccount
        this.orderInfo = apiOrderInfo
        this.ncpmType = NcpmType.C_L_U_E_SINOPAC.value
        this.scenario = ScenarioType.APP_CALL_CAR.value
        this.jobID = buildTicketRequestData.jobId
        this.appVersion = PackageUtil.getGitTagVersionName()
        this.driverType = buildTicketRequestData.driverType
        this.mode = buildTicketRequestData.mode
        // This replaces the METERED default with the caller's fare type.
        this.fareType = buildTicketRequestData.fareType

        return this
    }
}
