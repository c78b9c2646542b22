/*
 * Turns a scanned QR URL into a coupon code held in screen state, or signals an error.
 * addCouponByScan accepts any non-null URL that contains COUPON_FORMAT anywhere, then stores the
 * text after its final slash in uiState. Any other URL emits true on errorSheetSharedFlow.
 * clearCouponCode sets the stored code back to null.
 */
package com.business.globalexpress.ui.screen.qrcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val COUPON_FORMAT = "qrcode.example/coupon"

class QRCodeViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(QRCodeUiState())
    val uiState: StateFlow<QRCodeUiState> = _uiState.asStateFlow()

    private val _errorSheetSharedFlow = MutableSharedFlow<Boolean>()
    val errorSheetSharedFlow: SharedFlow<Boolean> = _errorSheetSharedFlow

    fun addCouponByScan(url: String?) {
        if (checkCouponFormatIsValid(url)) {
            // extraemos el ultimo elemento de la ruta
            val couponCode = extractLastPart(url)

            // actualizamos el estado
            _uiState.update {
                it.copy(
                    isLoading = true,
                    qrCodeCouponCode = couponCode
                )
            }
        } else {
            // The error goes through a SharedFlow without replay, so only collectors active when
            // emit runs receive it; with none, it is dropped.
            viewModelScope.launch {
                emitError(true)
            }
        }

        // Runs after either branch, so isLoading is false whenever addCouponByScan returns.
        _uiState.update {
            it.copy(
                isLoading = false
            )
        }
    }

    private fun checkCouponFormatIsValid(url: String?): Boolean {
        return url?.contains(COUPON_FORMAT) == true
    }

    private fun extractLastPart(url: String?): String? {
        // For qrcode.example/coupon/ABC12 this yields ABC12; a trailing slash yields an empty
        // string.
        return url?.substringAfterLast("/")
    }

    fun clearCouponCode() {
        _uiState.update {
            it.copy(
                qrCodeCouponCode = null
            )
        }
    }

    private suspend fun emitError(isError: Boolean) {
        _errorSheetSharedFlow.emit(isError)
    }
}
