/*
 * Declares the housekeeping network operations an implementation must provide. None of them
 * returns a value; each reports its outcome through callbacks. A caller passes a request object
 * where the method takes one, plus an onSuccess lambda that receives the typed result and an
 * onError lambda. In every method except importCouponCode, onError takes a single String. The
 * interface holds no state, and dispose is its only member without callbacks.
 */
package dbx.weltavan.v9.base.network.helper.housekeeping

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

/**
 * The contract fixes only the parameter and callback types, so which thread runs onSuccess or
 * onError, and when, is left to each implementation.
 */
interface HousekeepingApiContract {


    /**
     * Takes a dedicated request object and hands an HConeIdTxResult to onSuccess, or a String to
     * onError.
     */
    fun hConeIdTx(
        request: HConeIdTxRequest,
        onSuccess: ((HConeIdTxResult) -> Unit),
        onError: ((String) -> Unit)
    )

    /**
     * This method takes no request parameter, so an implementation gets nothing from the caller
     * except the two callbacks. getSystemCityDistrict, getHCSolutions, getAppointmentNotes,
     * getAppMinVersion, getDonationOrgList and getBillingInfo have the same shape.
     */
    fun getOrderAdvOptions(
        onSuccess: ((GetOrderAdvOptionsResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun validateCouponStatus(
        request: ValidateCouponStatusRequest,
        onSuccess: ((ValidateCouponStatusResult) -> Unit),
        onError: ((String) -> Unit)
    )

    /**
     * This is the only method whose onError receives an Int alongside the String, so callers can
     * branch on the number instead of parsing the message. Changing this signature affects every
     * implementation and every caller.
     */
    fun importCouponCode(
        request: ImportCouponCodeRequest,
        onSuccess: ((ImportCouponCodeResult) -> Unit),
        onError: ((Int, String) -> Unit)
    )

    fun getSystemCityDistrict(
        onSuccess: ((GetSystemCityDistrictResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getHCSolutions(
        onSuccess: ((GetHCSolutionsResult) -> Unit),
        onError: ((String) -> Unit)
    )

    /**
     * Takes the generic BaseRequest rather than a dedicated request type, as do
     * getLifeHomePageImages, getOrderLists and getCouponLists.
     */
    fun getCustomerTop5ServiceHK(
        request: BaseRequest,
        onSuccess: ((GetCustomerTop5ServiceHKResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getHCSolutionPrice(
        request: GetHCSolutionPriceRequest,
        onSuccess: ((GetHCSolutionPriceResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getHKServiceDateTime(
        request: GetHKServiceDateTimeRequest,
        onSuccess: ((GetHKServiceDateTimeResult) -> Unit),
        onError: ((String) -> Unit)
    )

    /**
     * The request parameter is named after its type rather than plain request. The same type is
     * also the input of getHCServiceSomedayAllTimesByCondition.
     */
    fun getHCServiceAllDatesByCondition(
        getHCServiceAllDatesByConditionRequest: GetHCServiceAllDatesByConditionRequest,
        onSuccess: ((GetHCServiceAllDatesByConditionResult) -> Unit),
        onError: ((String) -> Unit)
    )

    /**
     * Reuses GetHCServiceAllDatesByConditionRequest, so any field added to that class is visible
     * here as well, even though this method yields a different result type.
     */
    fun getHCServiceSomedayAllTimesByCondition(
        getHCServiceAllDatesByConditionRequest: GetHCServiceAllDatesByConditionRequest,
        onSuccess: ((GetHCServiceSomedayAllTimesByConditionResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getAppointmentNotes(
        onSuccess: ((GetAppointmentNotesResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getLifeHomePageImages(
        request: BaseRequest,
        onSuccess: ((GetLifeHomePageImagesResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getCouponNotes(
        request: GetCouponNotesRequest,
        onSuccess: ((GetCouponNotesResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getAppMinVersion(
        onSuccess: ((GetAppMinVersionResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getDonationOrgList(
        onSuccess: ((GetDonationOrgListResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getOrderLists(
        request: BaseRequest,
        onSuccess: ((GetOrderListsResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getCouponLists(
        request: BaseRequest,
        onSuccess: ((GetCouponListsResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getOrderDetails(
        request: GetOrderDetailsRequest,
        onSuccess: ((GetOrderDetailsResult) -> Unit),
        onError: ((String) -> Unit)
    )

    fun getBillingInfo(
        onSuccess: ((GetBillingInfoResult) -> Unit),
        onError: ((String) -> Unit)
    )

    /**
     * Takes no callbacks and returns nothing. The contract says neither what is released nor
     * whether the other methods may still be called afterwards.
     */
    fun dispose()
}
