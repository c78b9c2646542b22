/*
 * Turns a service card's fare numbers into two display strings, choosing source fields by
 * CarCardFareType: metered cards use estimated minimum and maximum bounds, and fixed-fare cards
 * use a single final fare. Each number goes through the injected NumberFormat, so grouping follows
 * its locale, and is then prefixed with a dollar sign. When a usable discount exists,
 * discountedFareStr carries the discounted price and fareStr the original. Otherwise
 * discountedFareStr carries the original and fareStr is null.
 */
package dbx.weltavan.v9.car.new_ride_setting.mapper

import dbx.weltavan.v9.base.model.api_object.ServiceCardItemObj
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType
import java.text.NumberFormat

/**
 * 將車費資料轉換為顯示用字串
 */
class FareUiDataMapper(private val numberFormat: NumberFormat = NumberFormat.getInstance()) {

    /**
     * discountedFareStr is the main shown price even without a discount; fareStr is non-null only
     * when a discount is shown.
     */
    data class FareUiData(
        val discountedFareStr: String?,
        val fareStr: String?
    )

    /**
     * 將 API 原版資料物件轉換為 UI 強型別模型
     */
    fun map(item: ServiceCardItemObj, fareType: CarCardFareType): FareUiData {
        /**
         * Left unassigned here; every when branch must set both, which the compiler checks.
         */
        val discountedFareStr: String?
        val fareStr: String?

        when (fareType) {
            CarCardFareType.METERED -> {
                val fareMin = item.estimatedFareMin
                val fareMax = item.estimatedFareMax
                val discountedFareMin = item.discountedFareMin
                val discountedFareMax = item.discountedFareMax
                val originalFareMinStr = fareMin?.let { formatNumberWithSeparator(it) }
                val originalFareMaxStr = fareMax?.let { formatNumberWithSeparator(it) }
                val finalFareMinStr = discountedFareMin?.let { formatNumberWithSeparator(it) }
                val finalFareMaxStr = discountedFareMax?.let { formatNumberWithSeparator(it) }

                // ✅ 預計車資範圍計算邏輯（僅後端回優惠時顯示折扣，否則僅顯示原價範圍）
                when {
                    // Only a minimum: uses discountedFareMin alone, e.g. min 250 with discount 200
                    // gives "$200" and "$250".
                    originalFareMinStr != null && originalFareMaxStr == null -> {
                        if (finalFareMinStr != null) {
                            discountedFareStr = "$$finalFareMinStr"
                            fareStr = "$$originalFareMinStr"
                        } else {
                            discountedFareStr = "$$originalFareMinStr"
                            fareStr = null
                        }
                    }

                    // Mirror of the minimum-only case, using discountedFareMax.
                    originalFareMinStr == null && originalFareMaxStr != null -> {
                        if (finalFareMaxStr != null) {
                            discountedFareStr = "$$finalFareMaxStr"
                            fareStr = "$$originalFareMaxStr"
                        } else {
                            discountedFareStr = "$$originalFareMaxStr"
                            fareStr = null
                        }
                    }

                    originalFareMinStr != null && originalFareMaxStr != null -> {
                        // Both discounted bounds are required; with one missing, the original
                        // range is shown alone. Only the lower bound gets the dollar sign, e.g.
                        // 1000 and 1300 give "$1,000-1,300" under a comma-grouping locale.
                        if (finalFareMinStr != null && finalFareMaxStr != null) {
                            discountedFareStr = "$$finalFareMinStr-$finalFareMaxStr"
                            fareStr = "$$originalFareMinStr-$originalFareMaxStr"
                        } else {
                            discountedFareStr = "$$originalFareMinStr-$originalFareMaxStr"
                            fareStr = null
                        }
                    }

                    else -> {
                        discountedFareStr = null
                        fareStr = null
                    }
                }
            }

            CarCardFareType.FIXED_FARE -> {
                val fareDouble = item.finalFare
                val discountedFareDouble = item.discountedFinalFare
                val fareStrValue = fareDouble?.let { formatNumberWithSeparator(it) }
                val discountedFareStrValue = discountedFareDouble?.let { formatNumberWithSeparator(it) }

                // ✅ 車資計算（僅後端回優惠時顯示折扣，否則僅顯示原價）
                when {
                    // A discount counts only alongside finalFare; e.g. 500 with discounted 450
                    // gives "$450" and "$500".
                    fareStrValue != null -> {
                        discountedFareStr = if (discountedFareStrValue != null) {
                            "$$discountedFareStrValue"
                        } else {
                            "$$fareStrValue"
                        }
                        fareStr = if (discountedFareStrValue != null) {
                            "$$fareStrValue"
                        } else {
                            null  // 沒有折扣時，原價作為主要顯示
                        }
                    }

                    else -> {
                        discountedFareStr = null
                        fareStr = null
                    }
                }
            }
        }

        return FareUiData(
            discountedFareStr = discountedFareStr,
            fareStr = fareStr
        )
    }

    /**
     * 格式化數字添加千分位逗號（多語言支援版本）
     */
    private fun formatNumberWithSeparator(value: Int): String {
        // Grouping and digits come from numberFormat; the default instance uses the JVM's default
        // locale.
        return numberFormat.format(value)
    }
}
