/*
 * Declares the Retrofit endpoints under AppApi/Life55688: app version and notes lookups, billing
 * info, coupon listing, import and validation, service dates and times, solution prices, home page
 * images, order lists and details, city districts and HConeIdTx. Every path is relative, so all of
 * them resolve beneath the base URL's path. Each method is a POST whose body the registered
 * converter serializes, and each returns an Observable that sends nothing until it is subscribed.
 * Several calls need nothing beyond a BaseRequest, while the two typed Any accept whatever object
 * the caller passes.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.GetCouponNotesRequest
import dbx.weltavan.v9.base.model.api_request.GetHCServiceAllDatesByConditionRequest
import dbx.weltavan.v9.base.model.api_request.GetHCSolutionPriceRequest
import dbx.weltavan.v9.base.model.api_request.GetHKServiceDateTimeRequest
import dbx.weltavan.v9.base.model.api_request.GetOrderDetailsRequest
import dbx.weltavan.v9.base.model.api_request.HConeIdTxRequest
import dbx.weltavan.v9.base.model.api_request.ImportCouponCodeRequest
import dbx.weltavan.v9.base.model.api_request.ValidateCouponStatusRequest
import dbx.weltavan.v9.base.model.api_result.GetAppMinVersionResult
import dbx.weltavan.v9.base.model.api_result.GetAppointmentNotesResult
import dbx.weltavan.v9.base.model.api_result.GetBillingInfoResult
import dbx.weltavan.v9.base.model.api_result.GetCouponListsResult
import dbx.weltavan.v9.base.model.api_result.GetCouponNotesResult
import dbx.weltavan.v9.base.model.api_result.GetCustomerTop5ServiceHKResult
import dbx.weltavan.v9.base.model.api_result.GetDonationOrgListResult
import dbx.weltavan.v9.base.model.api_result.GetHCServiceAllDatesByConditionResult
import dbx.weltavan.v9.base.model.api_result.GetHCServiceSomedayAllTimesByConditionResult
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionPriceResult
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionsResult
import dbx.weltavan.v9.base.model.api_result.GetHKServiceDateTimeResult
import dbx.weltavan.v9.base.model.api_result.GetLifeHomePageImagesResult
import dbx.weltavan.v9.base.model.api_result.GetOrderAdvOptionsResult
import dbx.weltavan.v9.base.model.api_result.GetOrderDetailsResult
import dbx.weltavan.v9.base.model.api_result.GetOrderListsResult
import dbx.weltavan.v9.base.model.api_result.GetSystemCityDistrictResult
import dbx.weltavan.v9.base.model.api_result.HConeIdTxResult
import dbx.weltavan.v9.base.model.api_result.ImportCouponCodeResult
import dbx.weltavan.v9.base.model.api_result.ValidateCouponStatusResult
import dbx.weltavan.v9.base.model.base.BaseRequest

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface HousekeepingApi {

    /**
     * Because the body is typed Any, it is serialized from its runtime class, so any object the
     * converter can handle is accepted and the compiler checks nothing about its shape.
     */
    @POST("AppApi/Life55688/GetAppMinVersion")
    fun getAppMinVersion(
        @Body body: Any
    ): Observable<GetAppMinVersionResult>

    @POST("AppApi/Life55688/GetAppointmentNotes")
    fun getAppointmentNotes(
        @Body body: BaseRequest
    ): Observable<GetAppointmentNotesResult>

    @POST("AppApi/Life55688/GetBillingInfo")
    fun getBillingInfo(
        @Body body: BaseRequest
    ): Observable<GetBillingInfoResult>

    /**
     * Coupon lists come from a bare BaseRequest, whereas notes, import and validation below each
     * take their own request type.
     */
    @POST("AppApi/Life55688/GetCouponLists")
    fun getCouponLists(
        @Body request: BaseRequest
    ): Observable<GetCouponListsResult>

    @POST("AppApi/Life55688/GetCouponNotes")
    fun getCouponNotes(
        @Body request: GetCouponNotesRequest
    ): Observable<GetCouponNotesResult>

    @POST("AppApi/Life55688/GetCustomerTop5ServiceHK")
    fun getCustomerTop5ServiceHK(
        @Body request: BaseRequest
    ): Observable<GetCustomerTop5ServiceHKResult>

    /**
     * Like getAppMinVersion, this accepts any body object, so the caller alone decides which
     * fields reach the server.
     */
    @POST("AppApi/Life55688/GetDonationOrgList")
    fun getDonationOrgList(
        @Body body: Any
    ): Observable<GetDonationOrgListResult>

    /**
     * This call and getHCServiceSomedayAllTimesByCondition share one request type, so a field
     * added to GetHCServiceAllDatesByConditionRequest is sent to both endpoints.
     */
    @POST("AppApi/Life55688/GetHCServiceAllDatesByCondition")
    fun getHCServiceAllDatesByCondition(
        @Body body: GetHCServiceAllDatesByConditionRequest
    ): Observable<GetHCServiceAllDatesByConditionResult>

    @POST("AppApi/Life55688/GetHCServiceSomedayAllTimesByCondition")
    fun getHCServiceSomedayAllTimesByCondition(
        @Body body: GetHCServiceAllDatesByConditionRequest
    ): Observable<GetHCServiceSomedayAllTimesByConditionResult>

    /**
     * Price lookup takes a typed GetHCSolutionPriceRequest, while the solution list below needs
     * only a BaseRequest.
     */
    @POST("AppApi/Life55688/GetHCSolutionPrice")
    fun getHCSolutionPrice(
        @Body request: GetHCSolutionPriceRequest
    ): Observable<GetHCSolutionPriceResult>

    @POST("AppApi/Life55688/GetHCSolutions")
    fun getHCSolutions(
        @Body body: BaseRequest
    ): Observable<GetHCSolutionsResult>

    @POST("AppApi/Life55688/GetHKServiceDateTime")
    fun getHKServiceDateTime(
        @Body request: GetHKServiceDateTimeRequest
    ): Observable<GetHKServiceDateTimeResult>

    @POST("AppApi/Life55688/GetLifeHomePageImages")
    fun getLifeHomePageImages(
        @Body request: BaseRequest
    ): Observable<GetLifeHomePageImagesResult>

    @POST("AppApi/Life55688/GetOrderAdvOptions")
    fun getOrderAdvOptions(
        @Body body: BaseRequest
    ): Observable<GetOrderAdvOptionsResult>

    /**
     * Order details need a GetOrderDetailsRequest, whereas getOrderLists fetches lists from a
     * BaseRequest alone.
     */
    @POST("AppApi/Life55688/GetOrderDetails")
    fun getOrderDetails(
        @Body request: GetOrderDetailsRequest
    ): Observable<GetOrderDetailsResult>

    @POST("AppApi/Life55688/GetOrderLists")
    fun getOrderLists(
        @Body request: BaseRequest
    ): Observable<GetOrderListsResult>

    @POST("AppApi/Life55688/GetSystemCityDistrict")
    fun getSystemCityDistrict(
        @Body body: BaseRequest
    ): Observable<GetSystemCityDistrictResult>

    /**
     * The method name lowers the first letter, while the path keeps HConeIdTx exactly as written.
     */
    @POST("AppApi/Life55688/HConeIdTx")
    fun hConeIdTx(
        @Body request: HConeIdTxRequest
    ): Observable<HConeIdTxResult>

    @POST("AppApi/Life55688/ImportCouponCode")
    fun importCouponCode(
        @Body request: ImportCouponCodeRequest
    ): Observable<ImportCouponCodeResult>

    /**
     * Validation posts its own ValidateCouponStatusRequest and returns ValidateCouponStatusResult;
     * neither type is shared with importCouponCode.
     */
    @POST("AppApi/Life55688/ValidateCouponStatus")
    fun validateCouponStatus(
        @Body request: ValidateCouponStatusRequest
    ): Observable<ValidateCouponStatusResult>

}
