/*
 * Mutable, serializable holder for one booking as it is filled in: the chosen solution and plan
 * index, schedule, contact and location details, advance options, coupon, points flags, invoice
 * data and final price. getAdvOptionsMap derives each advance option's selected state from
 * advanceList and selectedAdvance.
 */
package dbx.weltavan.v9.housekeeping.data

import dbx.weltavan.v9.base.model.api_object.HCSolutionObj
import dbx.weltavan.v9.base.model.api_object.OptionsObj
import dbx.weltavan.v9.base.model.api_result.CitiesObj
import dbx.weltavan.v9.base.model.api_result.ZipsObj
import java.io.Serializable

/**
 * Java serialization works only if every non-null referenced object, including list elements and
 * invoiceObj, is itself serializable.
 */
data class HouseBookingObj(
    var selectedSolution: HCSolutionObj?         = null,
    var hour: Int?                               = null,
    var date: String?                            = null,
    var time: String?                            = null,
    var name: String?                            = null,
    var phone: String?                           = null,
    var email: String?                           = null,
    var selectedCity: CitiesObj?                 = null,
    var selectedDistrict: ZipsObj?               = null,
    var address: String?                         = null,
    var note: String?                            = "",
    var selectedAdvance: MutableList<OptionsObj>?   = null,
    var jwtToken: String?                        = null,
    var solutionList: MutableList<HCSolutionObj>?   = null,
    var selectedPlanIndex: Int?                     = null,
    var solutionStringList: MutableList<String>?    = null,
    var advanceList: MutableList<OptionsObj>?       = null,
    var couponCode: String                       = "",
    var hKName: String                           = "",

    // 使用點數
    var isTPointsUsed: Boolean = false,
    var isChinaTrustPointsUsed: Boolean = false,    /* 中國信託 */
    var isHappyGoPointsUsed: Boolean = false,

    var invoiceObj: InvoiceObj                   = InvoiceObj(),
    /* 最終訂單金額 */
    var finalPrice: Int? = null
) : Serializable {

    /* 每個進階選項的 optionValue 對應是否已被選取 */
    fun getAdvOptionsMap(): Map<String, Boolean> =
        mutableMapOf<String, Boolean>().apply {
            // A null advanceList yields an empty map; options sharing an optionValue overwrite
            // each other, so the last one wins.
            advanceList?.forEach {
                // Matching uses OptionsObj equality, and a null selectedAdvance marks every option
                // false; for example, advanceList [A, B] with selectedAdvance [B] gives {A: false,
                // B: true}.
                this[it.optionValue] = selectedAdvance?.contains(it) ?: false
            }
        }
}
