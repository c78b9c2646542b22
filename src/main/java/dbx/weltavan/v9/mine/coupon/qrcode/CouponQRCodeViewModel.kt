/*
 * Turns a scanned QR code string into a referral registration request and exposes the outcome as
 * one immutable UI state flow. processScanResult drops empty or repeated scans, then accepts two
 * formats: a prefixed Base64 JSON payload whose type must match the Tik promo type, or a coupon
 * path whose tail is URL-decoded into a promo code. Anything else, and any parse failure, raises
 * the error bottom sheet flag. Accepted codes go through postTikReferReg, which sets loadApiState
 * to Loading and later to Success or Error from the helper's callbacks, while the reset methods
 * let the UI clear the error flag, the remembered scan and the error message.
 */
package dbx.weltavan.v9.mine.coupon.qrcode

import android.util.Base64

import androidx.lifecycle.ViewModel

import com.google.gson.Gson

import dbx.weltavan.v9.base.network.helper.tik.TikReferApiContract
import dbx.weltavan.v9.base.util.LoadApiState
import dbx.weltavan.v9.mine.promocode.model.PromoCodeEnumType
import dbx.weltavan.v9.mine.promocode.model.PromoCodeModel

import java.net.URLDecoder
import java.nio.charset.StandardCharsets

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CouponQRCodeViewModel(
    val tikReferApiHelper: TikReferApiContract
) : ViewModel() {

    private val _uiState = MutableStateFlow(CouponQRCodeUiState())
    val state: StateFlow<CouponQRCodeUiState> = _uiState.asStateFlow()

    fun processScanResult(scanResult: String?) {
        // 是否異常
        if (scanResult.isNullOrEmpty()) {
            return
        }

        // 如果重複掃描同一個 QR code 不處理
        if (_uiState.value.lastBarCode == scanResult) {
            return
        }

        try {
            scanResult.let { result ->
                when {
                    result.contains("https://www.weltavan.com.tw/?") -> {
                        // Everything after the prefix is read as Base64 and then as UTF-8 JSON;
                        // malformed Base64 throws IllegalArgumentException, which the catch below
                        // turns into the error sheet.
                        val decodeDataStr = String(
                            Base64.decode(
                                result.replaceFirst(Regex("https://www.weltavan.com.tw/?"), ""),
                                Base64.DEFAULT
                            ),
                            StandardCharsets.UTF_8
                        )

                        // If the decoded text cannot be parsed as a PromoCodeModel, Gson throws
                        // and the catch handles it like an unrecognised code.
                        val referObj = Gson().fromJson(decodeDataStr, PromoCodeModel::class.java)
                        if (referObj.type == PromoCodeEnumType.Tik.value) {
                            postTikReferReg(referObj.promoCode)
                        } else {
                            _uiState.update {
                                it.copy(
                                    isShowQRCodeErrorBottomSheet = true
                                )
                            }
                        }
                    }
                    result.contains("55688.me/coupon/") -> {
                        // For a scan ending in coupon/AB%2B1, the tail AB%2B1 decodes to AB+1; if
                        // the marker appears twice, only the text after the last one is used.
                        val urlValue = result.substringAfterLast("55688.me/coupon/")
                        if (urlValue.isNotEmpty()) {
                            // host 比對成功時
                            val couponPromoCode = URLDecoder.decode(urlValue, "utf-8")
                            postTikReferReg(couponPromoCode)
                        } else {
                            // host 比對成功 但是有點問題
                            _uiState.update {
                                it.copy(
                                    isShowQRCodeErrorBottomSheet = true
                                )
                            }
                        }
                    }
                    else -> {
                        // host 比對失敗
                        _uiState.update {
                            it.copy(
                                isShowQRCodeErrorBottomSheet = true
                            )
                        }
                    }
                }
            }
        } catch (_: Exception) {
            _uiState.update {
                it.copy(
                    isShowQRCodeErrorBottomSheet = true
                )
            }
        } finally {
            _uiState.update {
                it.copy(
                    lastBarCode = scanResult
                )
            }
        }

    }

    private fun postTikReferReg(couponPromoCode: String) {
        // Loading is set synchronously, before the request starts, so the UI sees it even if a
        // callback fires immediately.
        _uiState.update {
            it.copy(
                loadApiState = LoadApiState.Loading
            )
        }

        // The helper gets the code plus a success callback and a failure callback; the success
        // payload is ignored and only loadApiState changes.
        tikReferApiHelper.postTikReferReg(
            couponPromoCode,
            { _ ->
                _uiState.update {
                    it.copy(
                        loadApiState = LoadApiState.Success
                    )
                }
            },
            { ex ->
                _uiState.update {
                    it.copy(
                        loadApiState = LoadApiState.Error(ex)
                    )
                }
            }
        )
    }

    // 將 error msg reset 成任意 msg
    fun updateErrorMsg(errorMsg: String?) {
        _uiState.update {
            it.copy(
                apiErrorMsg = errorMsg
            )
        }
    }

    // 將 barcode data reset 成 null
    fun resetScanResult() {
        _uiState.update {
            it.copy(
                lastBarCode = null
            )
        }
    }

    // 將 error bottom sheet 的顯示狀態 reset
    fun resetQRCodeErrorBottomSheetStatus() {
        _uiState.update {
            it.copy(
                isShowQRCodeErrorBottomSheet = false
            )
        }
    }
}
