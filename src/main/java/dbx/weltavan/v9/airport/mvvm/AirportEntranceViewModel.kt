/*
 * Drives the airport entrance screen: on creation it flags website support in the shared
 * CommonBean and queries the reservation list, folding the answer into a StateFlow of
 * AirportEntranceUiState. Callers set the chosen plan through updateSelectedPlan, which also logs
 * analytics, and request links from getAirportWebUrl, which joins a base URL from CommonBean with
 * a UTM suffix picked by link type. Each state change goes through update with copy, so a write
 * keeps the other field intact.
 */
package dbx.weltavan.v9.airport.mvvm

import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.airport.AirportUtmType
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportServiceSelected
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_request.ReservationListRequest
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.util.AirportUtmUtil
import dbx.weltavan.v9.remote_config.RemoteConfigManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class AirportEntranceViewModel(
    private val commonBean: CommonBean,
    private val dispatchQueryApiHelper: DispatchQueryApiContract
) : ViewModel() {
    private val _uiState = MutableStateFlow(AirportEntranceUiState())
    val uiState: StateFlow<AirportEntranceUiState> = _uiState.asStateFlow()

    /**
     * Runs once per instance, so the reservation query starts without the screen asking;
     * getScheduleData stays public and can be called again.
     */
    init {
        commonBean.isAirportSupportedByWebsite = true
        getScheduleData()
    }

    /**
     * Returns an empty string when no official website URL is configured; otherwise returns that
     * URL plus the suffix from buildAirportUtmParameters. A null pickupTime is sent as an empty
     * transfer time.
     */
    fun getAirportWebUrl(utmType: AirportUtmType, pickupTime: String? = null): String {
        val addressId = commonBean.pickUpAddressId
        val people = commonBean.airportInfo.people
        val baggage = commonBean.airportInfo.baggage
        val baseUrl = commonBean.inAppWebUrls?.airPortOfficialWebsiteUrl ?: return ""
        val airportAddressId = commonBean.airportAddressId
        val parameter = AirportUtmParameter(
            utmType = utmType,
            transferDateTime = pickupTime.orEmpty(),
            addressId = addressId,
            peopleCount = people,
            baggageCount = baggage,
            airportAddressId = airportAddressId
        )
        return baseUrl + buildAirportUtmParameters(parameter)
    }

    /**
     * Null people or baggage counts become 0. The airport name comes from the remote-config
     * control area keyed by airportAddressId, or is an empty string when the config or the key is
     * absent.
     */
    private fun buildAirportUtmParameters(parameter: AirportUtmParameter): String {
        val people = parameter.peopleCount ?: 0
        val baggage = parameter.baggageCount ?: 0
        val airportName: String =
            RemoteConfigManager.getConfigValueAirportControlArea()?.optString(parameter.airportAddressId, "").orEmpty()

        // UL1 and UL2 use no address, airport name or counts, while UL3 to UL6 pass all five
        // values. Example: UL2 with transfer time T yields only the drop-off suffix for T.
        return when (parameter.utmType) {
            AirportUtmType.UL1 -> {
                AirportUtmUtil.getPickupStartUtm()
            }
            AirportUtmType.UL2 -> {
                AirportUtmUtil.getDropOff3dUtm(parameter.transferDateTime)
            }
            AirportUtmType.UL3 -> {
                AirportUtmUtil.getChangeToVanClickedUtm(
                    transferDateTime = parameter.transferDateTime,
                    airportId = airportName,
                    addressId = parameter.addressId,
                    peopleCount = people,
                    baggageCount = baggage
                )
            }
            AirportUtmType.UL4 -> {
                AirportUtmUtil.getReserveChangeBookingTimeClickUtm(
                    transferDateTime = parameter.transferDateTime,
                    airportId = airportName,
                    addressId = parameter.addressId,
                    peopleCount = people,
                    baggageCount = baggage
                )
            }
            AirportUtmType.UL5 -> {
                AirportUtmUtil.getRescheduleClickedUtm(
                    transferDateTime = parameter.transferDateTime,
                    airportId = airportName,
                    addressId = parameter.addressId,
                    peopleCount = people,
                    baggageCount = baggage
                )
            }
            AirportUtmType.UL6 -> {
                AirportUtmUtil.getRightNowChangeBookingTimeClickUtm(
                    transferDateTime = parameter.transferDateTime,
                    airportId = airportName,
                    addressId = parameter.addressId,
                    peopleCount = people,
                    baggageCount = baggage
                )
            }
            // UL7 and UL8 carry no UTM parameters
            else -> ""
        }
    }

    /**
     * A null plan is stored but logs nothing; a non-null plan logs its typeName.
     */
    fun updateSelectedPlan(plan: AirportPlanType?) {
        _uiState.update { currentState ->
            currentState.copy(selectedPlan = plan)
        }
        plan?.typeName?.let { setMixpanelEventForAirportServiceSelected(it) }
    }

    /**
     * Failures are ignored, leaving hasAirportReservation unchanged, and a null data list counts
     * as no reservation. Example: service types [non-airport, airport] give true, because any
     * stops at the first airport match.
     */
    fun getScheduleData() {
        dispatchQueryApiHelper.postReservationListApi(
            ReservationListRequest(),
            onSuccess = { result ->
                val hasAirportReservation = result.data?.any {
                    OrderInfoSvcType.isAirportService(it.serviceType)
                } ?: false

                _uiState.update { currentState ->
                    currentState.copy(hasAirportReservation = hasAirportReservation)
                }
            },
            onError = { }
        )
    }
}
