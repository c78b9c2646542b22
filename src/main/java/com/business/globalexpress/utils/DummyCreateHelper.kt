/*
 * Builds fixed, hard-coded instances of the app's API model and response types. Every function is
 * a stateless factory on a singleton object: each call creates fresh objects and reads no shared
 * state, so the calls can be made in any order. Most objects use named arguments. CouponObj,
 * AddCouponObj and the first RiderObj argument in the order list are passed by position, so their
 * meaning depends on constructor parameter order. The payment methods are built differently,
 * through no-arg constructors and apply blocks.
 */
package com.business.globalexpress.utils

import com.business.globalexpress.data.model.api.api_obj.AddCouponObj
import com.business.globalexpress.data.model.api.api_obj.CoordinateInfo
import com.business.globalexpress.data.model.api.api_obj.CouponObj
import com.business.globalexpress.data.model.api.api_obj.DonateObj
import com.business.globalexpress.data.model.api.api_obj.InvoiceObj
import com.business.globalexpress.data.model.api.api_obj.NCPMCreditCardObj
import com.business.globalexpress.data.model.api.api_obj.NCPMObj
import com.business.globalexpress.data.model.api.api_obj.OrderInfo
import com.business.globalexpress.data.model.api.api_obj.PaymentObj
import com.business.globalexpress.data.model.api.api_obj.RiderObj
import com.business.globalexpress.data.model.api.api_obj.SpecialObj
import com.business.globalexpress.data.model.api.api_obj.StepsObj
import com.business.globalexpress.data.model.api.enum_.ActionFlag
import com.business.globalexpress.data.model.api.response.AddCouponResponseObj
import com.business.globalexpress.data.model.api.response.CouponDetailObj
import com.business.globalexpress.data.model.api.response.DescListObj

object DummyCreateHelper {

    /**
     * Returns two sections in display order, usage time first and usage conditions second. Each
     * section holds a title plus a list of subtitle/description pairs, and the pairs keep the
     * order in which they are listed here.
     */
    fun getDummyCouponDetail() : List<CouponDetailObj> {
        return listOf(
            CouponDetailObj(
                title = "使用時間",
                listOf(
                    DescListObj(subTitle = "使用日期", desc = "2024/08/14 - 2024/08/20"),
                    DescListObj(subTitle = "指定星期", desc = "星期一、三、五"),
                    DescListObj(subTitle = "指定時間", desc = "14:00 - 16:30")
                )
            ),
            CouponDetailObj(
                title = "使用條件",
                listOf(
                    DescListObj(subTitle = "服務別", desc = "多元車隊"),
                    DescListObj(subTitle = "任務別", desc = "代駕、現在叫車"),
                    DescListObj(subTitle = "刷卡銀行", desc = "台北富邦、中國信託"),
                    DescListObj(subTitle = "發卡組織", desc = "Mastercard、VISA"),
                    DescListObj(subTitle = "行政區域", desc = "台北市全區、新北市全區、基隆市暖暖區、桃園龜山區"),
                    DescListObj(subTitle = "累積趟次", desc = "2次"),
                    DescListObj(subTitle = "趟次計算期間", desc = "2024/08/14 - 2024/08/20"),
                    DescListObj(subTitle = "過往單筆車資達", desc = "$50"),
                    DescListObj(subTitle = "累計消費", desc = "$100"),
                    DescListObj(subTitle = "消費計算時間", desc = "2024/08/14 - 2024/08/20")
                )
            )
        )

    }

    fun getDummyPaymentData(): PaymentObj {
        return PaymentObj(
            paymentType = "綁定支付",
            discount = 30,
            deliveryFee = 100,
            returnFee = 50,
            cancelFee = 20,
            specialContent = SpecialObj(title = "特殊提示", type = 5)
        )
    }

    /**
     * Holds three flags in a fixed order, so anything that iterates the list sees CALL, then
     * SHARE, then REPORT_PROBLEM.
     */
    fun getDummyActionFlagList(): List<ActionFlag> = listOf(ActionFlag.CALL, ActionFlag.SHARE, ActionFlag.REPORT_PROBLEM)

    fun getRiderObjDummy(): RiderObj = RiderObj(
        employeeName = "王小明",
        salesrepCode = "123456",
        salesrepTel = "0912345678",
        carNum = "TAXI-1234"
    )

    fun getCompanyInvoiceDummy() = InvoiceObj(
        companyRegisterNum = "12345678",
        companyTitle = "哈哈公司",
        companyEmail = "gg@ddd.com",
        invoiceID = 123456,
        invoiceType = 1
    )

    /**
     * Returns two orders that differ in statusType (1 and 2) and in isRead (true and false), so
     * both read states appear in one list.
     */
    fun generateFakeOrderInfo(): List<OrderInfo> {
        return listOf(
            OrderInfo(
                title = "訂單標題1",
                requestId = 123456789,
                statusDesc = "訂單狀態描述1",
                statusType = 1,
                getDate = "2024-05-07",
                getAddress = "取件地址1",
                sendAddress = "送件地址1",
                riderInfo = RiderObj("騎士名稱1", picture = "https://i.imgur.com/2xVXZ1Y.jpg", carNum = "ABC-1234"),
                isRead = true
            ),
            OrderInfo(
                title = "訂單標題2",
                requestId = 987654321,
                statusDesc = "訂單狀態描述2",
                statusType = 2,
                getDate = "2024-05-08",
                getAddress = "取件地址2",
                sendAddress = "送件地址2",
                riderInfo = RiderObj("騎士名稱2", picture = "https://i.imgur.com/2xVXZ1Y.jpg", carNum = "DEF-5678"),
                isRead = false
            )
        )
    }

    /**
     * Passes every argument by position. Its first two strings match no single entry of
     * createCouponList: the ID equals the third entry's, but the title equals the second entry's.
     */
    fun getCouponDummy() = CouponObj("20240800002", "測試優惠券 080101 通用型", "2024-08-01T00:00:00", "2025-12-31T23:59:59", 1, 50, 10, 10, "ATD8KTH5UT0000000", 100, false, true)


    /**
     * specialContent defaults to null, so callers can build steps with or without a special
     * notice. The coordinate is given as two strings, not numbers.
     */
    fun getDummyStepsObj(specialContent: SpecialObj? = null): StepsObj {
        return StepsObj(
            address = "範例市範例區範例路一段1號",
            addressRemark = "地址備註",
            remark = "這邊是備註",
            contact = "王小明",
            contactTel = "0912345678",
            specialContent = specialContent,
            coordinate = CoordinateInfo("25.033408", "121.543425")
        )
    }

    /**
     * Four entries share the same title and the fifth differs only slightly, so preserveCode is
     * the field that tells the entries apart.
     */
    fun createDonateList(): List<DonateObj> {
        return listOf(
            DonateObj(socialOrgTitle = "捐贈機構1", preserveCode = "1234"),
            DonateObj(socialOrgTitle = "捐贈機構", preserveCode = "2222"),
            DonateObj(socialOrgTitle = "捐贈機構1", preserveCode = "5555"),
            DonateObj(socialOrgTitle = "捐贈機構1", preserveCode = "6666"),
            DonateObj(socialOrgTitle = "捐贈機構1", preserveCode = "7777")
        )
    }

    fun createPaymentList(): List<NCPMObj> {
        // Each card is created with the no-arg constructor and then mutated inside apply, so every
        // property set here must be a var.
        return listOf(
            NCPMObj().apply {
                paymentID = 1111
                expired = false
                customName = "信用卡名稱"
                icon = "https://files.example/API/File/Download/1_1_20230712_172109909.png"
                lastFourNumber = "9487"
                // Only this first card has default set to true; the other three pass false.
                content = NCPMCreditCardObj(
                    default = true
                )
            },
            NCPMObj().apply {
                paymentID = 2222
                // The second and third cards are both expired and differ only in name, last four
                // digits and ID.
                expired = true
                customName = "信用卡名稱2"
                icon = "https://files.example/API/File/Download/1_1_20230712_172109909.png"
                lastFourNumber = "5678"
                content = NCPMCreditCardObj(
                    default = false
                )
            },
            NCPMObj().apply {
                paymentID = 3333
                expired = true
                customName = "過期的卡"
                icon = "https://files.example/API/File/Download/1_1_20230712_172109909.png"
                lastFourNumber = "1234"
                content = NCPMCreditCardObj(
                    default = false
                )
            },
            NCPMObj().apply {
                // This card is not expired, and what sets it apart is the invalidCard flag below.
                // That flag is written through content, so it must come after content is assigned
                // or the safe call would act on the earlier value.
                paymentID = 4444
                expired = false
                customName = "不能預授權的卡"
                icon = "https://files.example/API/File/Download/1_1_20230712_172109909.png"
                lastFourNumber = "1234"
                content = NCPMCreditCardObj(
                    default = false
                )
                // Only this card is marked invalid; the other three keep the default.
                content?.invalidCard = true
            },
        )
    }

    /**
     * Returns four coupons whose IDs and trailing codes step up by one. The third coupon alone has
     * 2 instead of 1 as its fifth argument.
     */
    fun createCouponList() = listOf(
        CouponObj("20240800000", "測試優惠券 080100 通用型", "2024-08-01T00:00:00", "2025-12-31T23:59:59", 1, 50, 10, 10, "ATD8KTH5UT0000000", 100, false, true),
        CouponObj("20240800001", "測試優惠券 080101 通用型", "2024-08-01T00:00:00", "2025-12-31T23:59:59", 1, 50, 10, 10, "ATD8KTH5UT0000001", 100, false, true),
        CouponObj("20240800002", "測試優惠券 080102 通用型", "2024-08-01T00:00:00", "2025-12-31T23:59:59", 2, 50, 10, 10, "ATD8KTH5UT0000002", 100, false, true),
        CouponObj("20240800003", "測試優惠券 080103 通用型", "2024-08-01T00:00:00", "2025-12-31T23:59:59", 1, 50, 10, 10, "ATD8KTH5UT0000003", 100, false, true),
    )

    /**
     * Pairs one AddCouponObj with a list of five CouponObj. Three of them share an ID and title
     * but differ in the sixth argument (30, 20, 10) and in the trailing code.
     */
    fun addCouponList() =
        AddCouponResponseObj(AddCouponObj("0900000000","D83UPNYPU1CT", "20240800002",  "測試優惠券 080101 通用型", listOf("ATD8M5BXV80000000"), null),
            listOf(CouponObj("20240700055", "測試-0710活動(限全球快遞)", "2024-07-01T00:00:00", "2024-09-30T23:59:59", 1, 1, 0, 26, "ATD79L05K30000000", 0, false, true),
                CouponObj("20240800012", "測試優惠券 080109 限全球快遞 ", "2024-08-01T00:00:00", "2025-12-31T23:59:59", 1, 30, 0, 6, "ATD85KUHD20000002", 0, false, true),
                CouponObj("20240800012", "測試優惠券 080109 限全球快遞 ", "2024-08-01T00:00:00", "2025-12-31T23:59:59", 1, 20, 0, 6, "ATD85KUHD20000000", 0, false, true),
                CouponObj("20240800012", "測試優惠券 080109 限全球快遞 ", "2024-08-01T00:00:00", "2025-12-31T23:59:59", 1, 10, 0, 6, "ATD85KUHD20000001", 0, false, true),
                CouponObj("20240800002", "測試優惠券 080101 通用型", "2024-08-01T00:00:00", "2025-12-31T23:59:59", 1, 1, 0, 3, "ATD8NL3QJQ0000000", 0, false, true),

            )
    )

}
