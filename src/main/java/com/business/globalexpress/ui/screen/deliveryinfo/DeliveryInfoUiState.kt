/*
 * Holds the immutable screen state for delivery info: validation error flags for getter and sender
 * name and phone, two optional geocoded addresses, a confirm request, loading flags, messages and
 * navigation flags.
 */
package com.business.globalexpress.ui.screen.deliveryinfo

import com.business.globalexpress.data.model.api.api_obj.GISGeocodeObj
import com.business.globalexpress.data.model.api.request.ConfirmRequest
import com.business.globalexpress.ui.screen.QuotationErrorMessage

/**
 * Every property has a default, so DeliveryInfoUiState() starts with no errors, null data and
 * every flag false; because all properties are val, updates need copy().
 */
data class DeliveryInfoUiState(
    val isGetterNameError: Boolean = false,
    val isGetterPhoneError: Boolean = false,
    val isSenderNameError: Boolean = false,
    val isSenderPhoneError: Boolean = false,
    val isShowNotedRemind:Boolean = false,
    val getAddressData: GISGeocodeObj? = null,
    val sendAddressData: GISGeocodeObj? = null,
    val isEnableNextButton:Boolean = false,
    val confirmRequest: ConfirmRequest? = null,
    val isLoading: Boolean = false,
    val userMessage: String? = null,
    val quotationErrorMessage: QuotationErrorMessage? = null,
    val isQuotationLoading: Boolean = false,
    val isPendingNavigate: Boolean = false,
    val shouldNavigate: Boolean = false
)
