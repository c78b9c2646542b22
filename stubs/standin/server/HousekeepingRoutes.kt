// Part of the stand-in for the app's backend, which can't be had: the home-cleaning (Life55688) service.
package standin.server

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/** A cleaning plan as the app's HCSolutionObj reads it. */
class CleaningPlan(val id: Int, val subName: String, val price: Int, val housekeepers: Int, val hours: Int)

/** What the housekeeping service offers: its cities and districts, plans, extra options, fee text and banners. */
class HousekeepingState {
    /** The oldest app version the service takes; an older app is asked to update. */
    var appMinVersion = "10.0.0"
    /** City to its districts. */
    val cities = linkedMapOf(
        "Taipei" to listOf("Da'an", "Xinyi", "Zhongshan"),
        "New Taipei" to listOf("Banqiao", "Zhonghe"),
    )
    val plans = mutableListOf(
        CleaningPlan(1, "Two hours, one housekeeper", 1200, 1, 2),
        CleaningPlan(2, "Four hours, two housekeepers", 4200, 2, 4),
    )
    /** Extra options (text to value). */
    val options = linkedMapOf("Bring cleaning supplies" to "1", "Pet at home" to "2")
    var billingInfo = "Price by plan<br/>Extra hours are paid on site"
    val homeImages = mutableListOf<String>()
    /** Days from the asked start date on which cleanings are taken, and the start times of a day. */
    var daysAhead = 1..14
    val slots = mutableListOf("09:00:00", "14:00:00")
    var appointmentNotes = "Please be at home when the housekeepers arrive"
    /** Charities an invoice can be donated to (love code to name). */
    val donationOrgs = linkedMapOf("168001" to "Seeing Eye Dogs", "8585" to "Food Bank")
    val orders = mutableListOf<CleaningOrder>()
    /** Where the Life tab's page is, under this server's address. */
    var lifePath = "life/home"
}

/** A booked cleaning: [date] "yyyy/MM/dd", [time] "HH:mm:ss"; paid when a payment method was given. */
class CleaningOrder(
    val id: String, val phone: String, val plan: CleaningPlan, val date: String, val time: String,
    val name: String?, val contactPhone: String?, val address: String?, val remark: String?,
    val paymentId: String?, val invoiceType: Int?, val loveCode: String?,
) {
    val createdAt = System.currentTimeMillis()
    val statusCode get() = if (paymentId != null) 22 else 21
}

fun housekeeping(state: StandInState) = state.part(HousekeepingState::class.java) { HousekeepingState() }

private fun Call.housekeeping() = housekeeping(state)

/** The service's own result beside the app's envelope: "0" and no message when it went through. */
private val life55688Ok = mapOf("StatusCode" to "0", "ErrMsg" to null)

val housekeepingRoutes = listOf(
    post("AppApi/Life55688/GetAppMinVersion", ::appMinVersion),
    post("AppApi/Life55688/GetSystemCityDistrict", ::cityDistrict),
    post("AppApi/Life55688/GetHCSolutions", ::solutions),
    post("AppApi/Life55688/GetOrderAdvOptions", ::advOptions),
    post("AppApi/Life55688/GetBillingInfo", ::billingInfo),
    post("AppApi/Life55688/GetLifeHomePageImages", ::homeImages),
    post("AppApi/Life55688/GetHCServiceAllDatesByCondition", ::serviceDates),
    post("AppApi/Life55688/GetHCServiceSomedayAllTimesByCondition", ::serviceTimes),
    post("AppApi/Life55688/GetHCSolutionPrice", ::solutionPrice),
    post("AppApi/Life55688/GetAppointmentNotes", ::appointmentNotes),
    post("AppApi/Life55688/GetDonationOrgList", ::donationOrgs),
    post("AppApi/Life55688/HConeIdTx", ::placeOrder),
    post("AppApi/Life55688/GetOrderLists", ::orderLists),
    post("AppApi/Life55688/GetOrderDetails", ::orderDetails),
    get("Vendor/GetInAppWebUrl", ::inAppWebUrls),
)

private fun appMinVersion(c: Call): Any =
    ok("Data" to mapOf("AppMinVersion" to c.housekeeping().appMinVersion, "ReleasedDate" to null, "Life55688Result" to life55688Ok))

private fun cityDistrict(c: Call): Any {
    var id = 0
    val cities = c.housekeeping().cities.entries.mapIndexed { i, (city, districts) ->
        mapOf("CityId" to "${i + 1}", "CityName" to city,
            "Zips" to districts.map { mapOf("DistrictId" to "${++id}", "DistrictName" to it) })
    }
    return ok("Data" to mapOf("Areas" to listOf(mapOf("AreaId" to 1, "AreaName" to "North", "Cities" to cities)), "Life55688Result" to life55688Ok))
}

private fun solutions(c: Call): Any = ok(
    "Data" to mapOf(
        "HCSolution" to c.housekeeping().plans.map {
            mapOf("Id" to it.id, "SubName" to it.subName, "Price" to "${it.price}", "NeedHousekeeper" to "${it.housekeepers}", "NeedHours" to "${it.hours}")
        },
        "Life55688Result" to life55688Ok,
    ),
)

private fun advOptions(c: Call): Any = ok(
    "Data" to mapOf(
        "AdvOptions" to c.housekeeping().options.map { (text, value) -> mapOf("OptionText" to text, "OptionValue" to value) },
        "Life55688Result" to life55688Ok,
    ),
)

private fun billingInfo(c: Call): Any = ok(
    "Data" to mapOf("BillingDesc" to "Fees", "BillingInfo" to c.housekeeping().billingInfo, "BillingPhoto" to "", "Life55688Result" to life55688Ok),
)

private fun homeImages(c: Call): Any = ok("Data" to mapOf("HomePageImages" to c.housekeeping().homeImages))

private val dayFormat = DateTimeFormatter.ofPattern("yyyy/MM/dd")

/** The start times of [date] ("yyyy/MM/dd") that no order holds yet. */
private fun HousekeepingState.freeSlots(date: String) = slots.filter { slot -> orders.none { it.date == date && it.time == slot } }

/** The days after StartDate with a free time, each as the epoch millis of its local midnight. */
private fun serviceDates(c: Call): Any {
    val hk = c.housekeeping()
    val start = c.str("StartDate")?.let { LocalDate.parse(it, dayFormat) } ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "StartDate is missing")
    val days = hk.daysAhead.map { start.plusDays(it.toLong()) }.filter { hk.freeSlots(it.format(dayFormat)).isNotEmpty() }
    return ok("Data" to mapOf(
        "ServiceAllDates" to days.map { mapOf("ServiceDate" to "${it.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()}") },
        "Life55688Result" to life55688Ok,
    ))
}

private fun serviceTimes(c: Call): Any {
    val date = c.str("StartDate") ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "StartDate is missing")
    return ok("Data" to mapOf("ServiceAllTimes" to c.housekeeping().freeSlots(date).map { mapOf("ServiceTime" to it) }, "Life55688Result" to life55688Ok))
}

private fun solutionPrice(c: Call): Any {
    val plan = c.housekeeping().plans.firstOrNull { it.id == c.int("SolutionId") } ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Unknown plan")
    return ok("Data" to mapOf("SolutionPrice" to plan.price, "ComputePrice" to plan.price, "CouponPrice" to 0,
        "ServiceDate" to c.str("ServiceDate"), "ServiceTime" to c.str("ServiceTime"), "Life55688Result" to life55688Ok))
}

private fun appointmentNotes(c: Call): Any =
    ok("Data" to mapOf("AppointmentNotesText" to c.housekeeping().appointmentNotes, "AppointmentNotesPhoto" to "", "Life55688Result" to life55688Ok))

private fun donationOrgs(c: Call): Any = ok("Data" to mapOf(
    "DonationOrg" to c.housekeeping().donationOrgs.map { (code, name) -> mapOf("DonationId" to code, "Name" to name) },
    "Life55688Result" to life55688Ok,
))

/** Books the cleaning for the member: the plan must exist and the time still be free. */
private fun placeOrder(c: Call): Any = c.withMember { member ->
    val hk = c.housekeeping()
    val plan = hk.plans.firstOrNull { it.id == c.int("SubServiceId") } ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Unknown plan")
    val date = c.str("ServiceDate")
    val time = c.str("ServiceTime")
    if (date == null || time == null || time !in hk.freeSlots(date)) return@withMember fail(ResultCode.FAIL, "That time is no longer free")
    hk.orders += CleaningOrder("HK${1000 + hk.orders.size}", member.phone, plan, date, time, c.str("ServicedName"), c.str("ServicedPhone"),
        c.str("Address"), c.str("Remark"), c.str("PaymentID"), c.int("InvoiceType"), c.str("LoveCode"))
    ok("Data" to mapOf("Life55688Result" to life55688Ok))
}

private fun CleaningOrder.dateTime() = "${date.replace('/', '-')} $time"

/** The service's start as epoch millis, as the order's details give times. */
private fun CleaningOrder.startMillis() =
    LocalDateTime.parse("${dateTime()}", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

private fun CleaningOrder.hours() = "%02d:00:00".format(plan.hours)

private fun orderLists(c: Call): Any = c.withMember { member ->
    ok("Data" to mapOf(
        "OrderList" to c.housekeeping().orders.filter { it.phone == member.phone }.map {
            mapOf("OrderDate" to it.dateTime(), "ServiceName" to it.plan.subName, "NeedHoursPerOneHK" to it.hours(),
                "NeedHKCount" to it.plan.housekeepers, "ServicePrice" to it.plan.price, "OrderID" to it.id, "StatusCode" to it.statusCode)
        },
        "Life55688Result" to life55688Ok,
    ))
}

private fun orderDetails(c: Call): Any = c.withMember { member ->
    val order = c.housekeeping().orders.firstOrNull { it.id == c.str("OrderID") && it.phone == member.phone }
        ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such order")
    ok("Data" to mapOf(
        "OrderDetails" to listOf(mapOf(
            "OrderDate" to "${order.createdAt}", "ServiceName" to order.plan.subName, "ServiceDetail" to "${order.plan.housekeepers} × ${order.plan.hours} h",
            "NeedHoursPerOneHK" to order.hours(),
            "NeedHKCount" to order.plan.housekeepers, "ServicePrice" to order.plan.price, "TotalAmount" to order.plan.price,
            "SumPayBillAmount" to order.plan.price, "ServicedName" to order.name, "ServicedPhone" to order.contactPhone,
            "CustomerAddress" to order.address, "ServiceTime" to "${order.startMillis()}", "MemoByUser" to order.remark,
            "OrderStatus" to if (order.paymentId != null) "Paid" else "Awaiting payment", "PaymentMethod" to if (order.paymentId != null) "Card" else "Unpaid",
        )),
        "Life55688Result" to life55688Ok,
    ))
}

/** The pages that the app shows in its own web views; the Life tab's is this server's [HousekeepingState.lifePath]. */
private fun inAppWebUrls(c: Call): Any = ok("Data" to mapOf("LifeWebUrl" to c.baseUrl + c.housekeeping().lifePath))
