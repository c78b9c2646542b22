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
        // Usable card with no expiry flag and no card details; only the name and last four digits
        // are set.
        val availablePayment = NCPMObj(
            customName = "我是可以用的卡片",
            lastFourNumber = "8888"
        )
        // Card whose name marks it as discounted; the data itself carries no discount field, so it
        // differs from the usable card only by name and digits.
        val discountPayment = NCPMObj(
            customName = "我是有折抵的卡片",
            lastFourNumber = "6666"
        )
        // Card whose name marks it as expired; the flag is set on the next statement.
        val expiredPayment = NCPMObj(
            customName = "我是過期的卡片",
            lastFourNumber = "9487"
        )
        // This is the only entry whose expired flag is set directly; all the others keep their
        // default.
        expiredPayment.expired = true
        // The only entry with preset = true. It shares paymentId 1234 and last digits "1234" with
        // the first list entry, so a lookup by id or digits finds two matches.
        val preselectExpiredPayment = NCPMObj(
            paymentId = 1234,
            customName = "test",
            organizationName = "我是預設過期的卡片",
            preset = true,
            creditCardObj = NCPMCreditCardObj(
                expiredDate = "20231123165901",
                enable = true,
                type = "MASTER",
                null,
                isNewCard = false,
                iconUrl = "https://files-test.example/API/File/Download?FileName=1_1_20210616_084135955.png",
                typeCode = "822"
            ),
            lastFourNumber = "1234"
        )
        // Order is the inline card first, then usable, discount, expired and preselected; tests
        // that index into the list rely on this order.
        listOf(
            NCPMObj(
                paymentId = 1234,
                creditCardObj = NCPMCreditCardObj(
                    expiredDate = "20231123165901",
                    enable = true,
                    type = "MASTER",
                    null,
                    isNewCard = false,
                    iconUrl = "https://files-test.example/API/File/Download?FileName=1_1_20210616_084135955.png",
                    typeCode = "822"
                ),
                customName = "test",
                organizationName = "台新 GOGO",
                preset = false,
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
            normalPay = 0,
            name = "現金",
            iconUrl = "https://files.example/API/File/Download/1_1_20241125_171532631.png",
            group = null,
            sort = 1
        ),
        PayOptInfoObj(
            normalPay = 33,
            name = "車上實體信用卡",
            iconUrl = null,
            group = null,
            sort = 9
        ),
        PayOptInfoObj(
            normalPay = 35,
            name = "手機感應支付",
            iconUrl = null,
            group = null,
            sort = 7
        ),
        PayOptInfoObj(
            normalPay = 3,
            name = "悠遊卡",
            iconUrl = null,
            group = null,
            sort = 2
        ),
        PayOptInfoObj(
            normalPay = 5,
            name = "街口支付",
            iconUrl = null,
            group = null,
            sort = 5
        ),
        PayOptInfoObj(
            normalPay = 5,
            name = "Pi 錢包",
            iconUrl = null,
            group = null,
            sort = 3
        ),
        PayOptInfoObj(
            normalPay = -1,
            name = "敬老愛心卡",
            iconUrl = null,
            sort = 0,
            // 敬老愛心卡 NORMALPAY = -1 GROUP 有地區, 偷塞下一層
            group = listOf(
                PayOptInfoObj(
                    43,
                    "台北敬老愛心卡",
                    null,
                    group = null
                )
            )
        ),
        PayOptInfoObj(
            normalPay = -1,
            name = "好孕券",
            iconUrl = null,
            sort = 50,
            // 好孕券 NORMALPAY = -1 GROUP 有地區, 偷塞下一層
            group = listOf(
                PayOptInfoObj(
                    51,
                    "雙北好孕券",
                    null,
                    group = null
                )
            )
        ),
    )

    /**
     * List order does not follow sort (50, 21, 52, 53), so code that orders by sort puts the
     * second entry first. Only the first entry sets isAdditionalPeriod.
     */
    val subInCarPaymentItemList: List<PayOptInfoObj> = listOf(
        PayOptInfoObj(
            normalPay = 50,
            name = "雙北好孕券",
            iconUrl = "https://files.example/API/File/Download/1_1_20241125_171532631.png",
            avgCost = "全台縣市可用",
            isAdditionalPeriod = true,
            group = null,
            sort = 50
        ),
        PayOptInfoObj(
            normalPay = 49,
            name = "桃園好孕專車",
            iconUrl = null,
            avgCost = "雙北、基隆、桃園、新竹可用",
            group = null,
            sort = 21
        ),
        PayOptInfoObj(
            normalPay = 52,
            name = "高雄市好孕券",
            iconUrl = null,
            avgCost = "全台縣市可用",
            group = null,
            sort = 52
        ),
        PayOptInfoObj(
            normalPay = 53,
            name = "屏東縣好孕券",
            iconUrl = null,
            avgCost = "全台縣市可用",
            group = null,
            sort = 53
        ),
    )


    /**
     * 優惠券
     */
    val coupon: TicketObj = TicketObj(
        name = "滿100折20",
        ticketCode = "C12345",
        optionName = "Test",
    )

    /**
     * 紅利點數
     */
    val pointList: List<RewardPointsModel> = listOf<RewardPointsModel>(
        RewardPointsModel(
            PointSettingObj(
                id = 4,
                name = "中信紅利折抵",
                iconUrl = "https://fs-test.example/API/File/Download?FileName=1_1_20201111_120941004.png",
                description = "每100點可折抵車資$8\\n凌晨0-3點，中信系統維護，無法折抵",
                bindIconUrl = "https://fs-test.example/API/File/Download?FileName=1_1_20201111_121145084.png",
                tagText = "開通帳號546697****5729",
                "",
                bindUrl = "https://rewards-helper.example/Service/CtbcRewards",
                showPopToBind = true,
                showReward = true,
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
        // "1001"; it stays four digits only while size is 8999 or less. Even i is preset, so size
        // 4 gives two preset cards.
        return (1..size).map { i ->
            NCPMObj(
                customName = "信用卡 $i",
                lastFourNumber = (i + 1000).toString(),
                iconUrl = "https://example.com/icon_$i.png",
                preset = i % 2 == 0
            )
        }
    }

    /**
     * 測試用 - 快速產生優惠券資料
     */
    fun generateCouponList(size: Int): List<TicketObj> {
        // A size of 0 or less gives an empty list; codes run "C1", "C2" and so on.
        return (1..size).map { i ->
            TicketObj(
                name = "折扣活動 $i",
                ticketCode = "C$i"
            )
        }
    }
}
