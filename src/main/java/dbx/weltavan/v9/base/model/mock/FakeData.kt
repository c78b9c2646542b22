/*
 * Holds fixed sample data for bound cards, in-car payment options, vouchers, one coupon and one
 * reward-points setting. It also has two functions that build numbered card or coupon lists of any
 * size. Each val is built once, the first time the object is used; the single setter call in that
 * setup, on expired, runs at that time too. boundPaymentList is built inside a run block so its
 * named cards can be created and changed before they are listed. In inCarPaymentItemList only the
 * two paidType -1 entries carry a one-item subPayment list. subInCarPaymentItemList is a separate
 * flat list whose memo text names the regions where each voucher can be used.
 */
package dbx.weltavan.v9.base.model.mock

import dbx.weltavan.v9.base.model.api_object.NCPMCreditCardObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

/**
 * Centralized mock data.
 */
object FakeData {

    /**
     * bound payments
     */
    val boundPaymentList: List<NCPMObj> = run {
        // Only customName and lastFourNumber are passed, so every other field keeps NCPMObj's
        // defaults.
        val availablePayment = NCPMObj(
            customName = "我是可以用的卡片",
            lastFourNumber = "8888"
        )
        // Built exactly like availablePayment: nothing passed here sets a discount, and only its
        // name text and last digits tell the two apart.
        val discountPayment = NCPMObj(
            customName = "我是有折抵的卡片",
            lastFourNumber = "6666"
        )
        // Built with the same two fields as the cards above; it is marked expired on the next
        // statement.
        val expiredPayment = NCPMObj(
            customName = "我是過期的卡片",
            lastFourNumber = "9487"
        )
        // Set after construction because expired is assigned as a property here, not passed to the
        // constructor; no other card in this list has it changed.
        expiredPayment.expired = true
        // The only entry marked as the default card. It shares paymentId 1234 and last digits "1234" with
        // the first list entry, so a lookup by id or digits finds two matches.
        val preselectExpiredPayment = NCPMObj(
            paymentID = 1234,
            customName = "test",
            displayText = "我是預設過期的卡片",
            content = NCPMCreditCardObj(
                default = true,
                invalidCard = false,
                creditType = "MASTER",
                cardImage = "https://files-test.example/API/File/Download?FileName=1_1_20210616_084135955.png",
                bankCode = "822"
            ),
            lastFourNumber = "1234"
        )
        // The order is fixed: the non-default card with id 1234 is at index 0, then available,
        // discount and expired, and the default card preselectExpiredPayment is last at index 4.
        // Code that picks the default card has to search for it rather than take the first entry.
        listOf(
            NCPMObj(
                paymentID = 1234,
                content = NCPMCreditCardObj(
                    default = false,
                    invalidCard = false,
                    creditType = "MASTER",
                    cardImage = "https://files-test.example/API/File/Download?FileName=1_1_20210616_084135955.png",
                    bankCode = "822"
                ),
                customName = "test",
                displayText = "台新 GOGO",
                lastFourNumber = "1234"
            ),
            availablePayment, discountPayment, expiredPayment, preselectExpiredPayment
        )
    }

    /**
     * in car payment
     */
    val inCarPaymentItemList: List<PayOptInfoObj> = listOf(
        PayOptInfoObj(
            paidType = 0,
            name = "現金",
            icon = "https://files.example/API/File/Download/1_1_20241125_171532631.png",
            subPayment = null,
        ),
        PayOptInfoObj(
            paidType = 33,
            name = "車上實體信用卡",
            icon = null,
            subPayment = null,
        ),
        PayOptInfoObj(
            paidType = 35,
            name = "手機感應支付",
            icon = null,
            subPayment = null,
        ),
        PayOptInfoObj(
            paidType = 3,
            name = "悠遊卡",
            icon = null,
            subPayment = null,
        ),
        PayOptInfoObj(
            paidType = 5,
            name = "街口支付",
            icon = null,
            subPayment = null,
        ),
        PayOptInfoObj(
            paidType = 5,
            name = "Pi 錢包",
            icon = null,
            subPayment = null,
        ),
        PayOptInfoObj(
            paidType = -1,
            name = "敬老愛心卡",
            icon = null,
            // 敬老愛心卡 NORMALPAY = -1 GROUP 有地區, 偷塞下一層
            subPayment = listOf(
                PayOptInfoObj(
                    43,
                    "台北敬老愛心卡",
                    null,
                    subPayment = null
                )
            )
        ),
        PayOptInfoObj(
            paidType = -1,
            name = "好孕券",
            icon = null,
            // 好孕券 NORMALPAY = -1 GROUP 有地區, 偷塞下一層
            subPayment = listOf(
                PayOptInfoObj(
                    51,
                    "雙北好孕券",
                    null,
                    subPayment = null
                )
            )
        ),
    )

    /**
     * Vouchers, each with the regions where it can be used as its memo.
     */
    val subInCarPaymentItemList: List<PayOptInfoObj> = listOf(
        PayOptInfoObj(
            paidType = 50,
            name = "雙北好孕券",
            icon = "https://files.example/API/File/Download/1_1_20241125_171532631.png",
            memo = "全台縣市可用",
            subPayment = null,
        ),
        PayOptInfoObj(
            paidType = 49,
            name = "桃園好孕專車",
            icon = null,
            memo = "雙北、基隆、桃園、新竹可用",
            subPayment = null,
        ),
        PayOptInfoObj(
            paidType = 52,
            name = "高雄市好孕券",
            icon = null,
            memo = "全台縣市可用",
            subPayment = null,
        ),
        PayOptInfoObj(
            paidType = 53,
            name = "屏東縣好孕券",
            icon = null,
            memo = "全台縣市可用",
            subPayment = null,
        ),
    )


    /**
     * 優惠券
     */
    val coupon: TicketObj = TicketObj(
        aname = "滿100折20",
        tid = "C12345",
    )

    /**
     * 紅利點數
     */
    val pointList: List<RewardPointsModel> = listOf<RewardPointsModel>(
        RewardPointsModel(
            PointSettingObj(
                type = 4,
                name = "中信紅利折抵",
                listIconLink = "https://fs-test.example/API/File/Download?FileName=1_1_20201111_120941004.png",
                listExplain = "每100點可折抵車資$8\\n凌晨0-3點，中信系統維護，無法折抵",
                detIconLink = "https://fs-test.example/API/File/Download?FileName=1_1_20201111_121145084.png",
                detTitle = "開通帳號546697****5729",
                "",
                detExplainLink = "https://rewards-helper.example/Service/CtbcRewards",
                isEnable = true,
                isDiscount = true,
                null,
                null
            )
        )
    )

    /**
     * 測試用 - 快速產生假資料
     */
    fun generatePaymentMethodList(size: Int): List<NCPMObj> {
        // A size of 0 or less gives an empty list. lastFourNumber is i + 1000, so i = 1 gives
        // "1001"; it stays four digits only while size is 8999 or less. Even i is the default card, so
        // size 4 gives two default cards.
        return (1..size).map { i ->
            NCPMObj(
                customName = "信用卡 $i",
                lastFourNumber = (i + 1000).toString(),
                icon = "https://example.com/icon_$i.png",
                content = NCPMCreditCardObj(default = i % 2 == 0)
            )
        }
    }

    /**
     * 測試用 - 快速產生優惠券資料
     */
    fun generateCouponList(size: Int): List<TicketObj> {
        // As with the card generator, a size of 0 or less gives an empty list. Ids are not
        // zero-padded, so size 3 gives tids "C1", "C2" and "C3" with names ending in 1 to 3.
        return (1..size).map { i ->
            TicketObj(
                aname = "折扣活動 $i",
                tid = "C$i"
            )
        }
    }
}
