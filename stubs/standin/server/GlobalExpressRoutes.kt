// Part of the stand-in for the app's backend, which can't be had: the courier sub-app's endpoints (api/cApp/..., com.business.globalexpress).
package standin.server

import com.google.gson.JsonObject
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

val globalExpressRoutes = listOf(
    post("api/cApp/CustomerToken", ::customerToken),
    get("api/cApp/MemberInfo") { c -> withCustomer(c) { m, _ -> gxOk(memberInfo(m)) } },
    get("api/cApp/Index", ::index),
    get("api/cApp/MissionBar", ::missionBar),
    get("api/cApp/MissionPop", ::missionPop),
    post("api/cApp/MissionRead", ::missionRead),
    post("api/cApp/TrackRead", ::trackRead),
    post("api/cApp/AddressRecommend", ::addressRecommend),
    post("api/cApp/AddressCheck", ::addressCheck),
    post("api/cApp/AddressReverse", ::addressReverse),
    get("api/cApp/Clause", ::clause),
    post("api/cApp/quotation", ::quotation),
    post("api/cApp/quotationPayChanges/{id}", ::quotationPayChanges),
    Route(setOf("PUT"), "api/cApp/quotation/{id}/confirm", ::confirm),
    post("api/cApp/Pay/setting", ::paySetting),
    get("api/cApp/PayList") { c -> withCustomer(c) { _, a -> gxOk(mapOf("PayList" to a.payments)) } },
    get("api/cApp/coupon") { c -> withCustomer(c) { _, a -> gxOk(mapOf("Coupon" to a.coupons.map(::couponObj))) } },
    get("api/cApp/couponDetail", ::couponDetail),
    post("api/cApp/RedeemCoupon", ::redeemCoupon),
    post("api/cApp/invoice", ::invoice),
    get("api/cApp/DonateList") { c -> withCustomer(c) { _, _ -> gxOk(mapOf("DonateList" to gx(c).charities)) } },
    get("api/cApp/OrderList", ::orderList),
    get("api/cApp/Order/{request_id}", ::orderDetail),
    get("api/cApp/Order/{request_id}/QuestionIndex", ::questionIndex),
    post("api/cApp/Order/{request_id}/question", ::question),
    get("api/cApp/Order/{request_id}/CancelIndex", ::cancelIndex),
    post("api/cApp/Order/{request_id}/cancel", ::cancel),
    get("api/cApp/Order/{request_id}/returnIndex", ::returnIndex),
    post("api/cApp/Order/{request_id}/return", ::returnOrder),
    post("api/cApp/Order/{request_id}/rating", ::rating),
    get("api/cApp/RatingList", ::ratingList),
)

/** A place the courier's map knows; [city] decides whether it is served. */
class Place(val address: String, val city: String, val lat: Double, val lng: Double)

/** A coupon campaign the member may redeem by [code]: [amount] off, or [percentage] off up to [maxAmount]. */
class Campaign(val code: String, val name: String, val amount: Int, val percentage: Int = 0, val maxAmount: Int = 0, val days: Int = 30)

class Quotation(val id: Int, val phone: String, val origin: Place, val dest: Place, var isReserve: Boolean, var getAt: String?, var pay: JsonObject?, var coupon: JsonObject?, var invoice: JsonObject?) {
    var orderId: Int? = null
}

class Question(val trackId: Int, val questId: Int, val title: String, val remark: String?, val images: List<String>, val createdAt: Long) {
    var isRead = false
}

class Order(val id: Int, val phone: String, val quotation: Quotation, val confirm: JsonObject, val fee: Int, val finalFee: Int, val createdAt: Long) {
    var status = 1
    var readStatus = 1
    var rating: Int? = null
    var ratingSkipped = false
    var feedback: String? = null
    var cancelReason: String? = null
    val questions = ArrayList<Question>()
    val isOngoing get() = status !in FINISHED
}

/** One member's part: coupons redeemed, invoices and payment methods kept. */
class Customer {
    val coupons = ArrayList<Pair<Campaign, Long>>()
    val invoices = ArrayList<Map<String, Any?>>()
    val payments = ArrayList<MutableMap<String, Any?>>()
    var lastInvoice: Map<String, Any?>? = null
}

/** The courier service's memory: tokens it issued, quotations, orders, and what it is set to offer. */
class GlobalExpressState {
    val tokens = HashMap<String, String>()
    val customers = HashMap<String, Customer>()
    val quotations = HashMap<Int, Quotation>()
    val orders = LinkedHashMap<Int, Order>()
    var nextQuotation = 5001
    var nextOrder = 880001
    var nextTrack = 1
    val servedCities = mutableSetOf("台北市", "新北市")
    val places = mutableListOf(
        Place("台北市中正區忠孝西路一段49號", "台北市", 25.0478, 121.5170),
        Place("台北市信義區信義路五段7號", "台北市", 25.0340, 121.5645),
        Place("台北市大安區羅斯福路四段1號", "台北市", 25.0173, 121.5397),
        Place("台北市中山區南京東路二段100號", "台北市", 25.0520, 121.5310),
        Place("新北市板橋區縣民大道二段7號", "新北市", 25.0143, 121.4637),
        Place("台中市西屯區台灣大道三段99號", "台中市", 24.1618, 120.6469),
    )
    val campaigns = mutableListOf(Campaign("WELCOME50", "Welcome 50", amount = 50), Campaign("SAVE20", "Save 20%", 0, 20, 80))
    val charities = mutableListOf(mapOf("SocialOrgTitle" to "Taiwan Food Bank", "PreserveCode" to "8585"), mapOf("SocialOrgTitle" to "Stray Animal Rescue", "PreserveCode" to "1995"))
    var baseFee = 99
    var feePerKm = 20
    /** How long a quotation holds, and how many minutes ahead a booking must be (LowerLimit) and may be (UpperLimit). */
    var quotationMinutes = 10
    var minutesAhead = 30..7 * 24 * 60

    fun customer(phone: String) = customers.getOrPut(phone) { Customer() }
}

/** Codes of GlobalExpressAPIErrorCode that the app tells apart. */
private object GxCode {
    const val SENDER_NAME = 6; const val SENDER_PHONE = 7; const val GETTER_NAME = 11; const val GETTER_PHONE = 12
    const val DEST_EMPTY = 15; const val ORIGIN_EMPTY = 20; const val ADDRESS_NOT_FOUND = 62; const val NOT_SERVICE_ADDRESS = 146
    const val QUOTE_OVERDUE = 93; const val QUOTE_CREATED = 92; const val UNIFORM_NUMBER_EMPTY = 98; const val CARRIER_EMPTY = 100
    const val PERSONAL_EMAIL_EMPTY = 126; const val COUPON_NOT_AVAILABLE = 115; const val COUPON_GET_FAILED = 117
    const val CANCELLED_CANNOT_CANCEL = 134; const val DELIVERED_CANNOT_CANCEL = 133; const val PICKED_CANNOT_CANCEL = 137
    const val CANCELLED_CANNOT_RETURN = 22; const val DELIVERED_CANNOT_RETURN = 24
}

private val FINISHED = setOf(-13, -2, 11, 12, 13)
private val STATUS_TEXT = mapOf(
    1 to "Finding a rider", 3 to "Going to pick up", 4 to "Rider at the pick-up", 9 to "Delivering", 10 to "Rider at the recipient",
    11 to "Delivered", 12 to "Cancelled", 13 to "Returned", -2 to "No rider found", -5 to "Delivery failed", -9 to "Returning to sender",
)
private val QUESTIONS = listOf(
    Triple(1, "Cancel the order", "cancel"), Triple(2, "Return the parcel", "return"),
    Triple(3, "The parcel is damaged", "question"), Triple(4, "Other", "question"),
)

private fun gx(c: Call) = c.state.part(GlobalExpressState::class.java) { GlobalExpressState() }

private fun now() = System.currentTimeMillis()

/** The sub-app's envelope (BaseResponse): status, the token flag, the server's clock in seconds, error_code 0 and the response. */
private fun gxOk(response: Any?): Map<String, Any?> =
    mapOf("status" to true, "isTokenValid" to true, "error_code" to 0, "ServerTime" to now() / 1000, "response" to response)

private fun gxFail(code: Int, message: String): Map<String, Any?> =
    mapOf("status" to false, "isTokenValid" to true, "error_code" to code, "message" to message, "ServerTime" to now() / 1000)

/** Runs [block] for the member of the request's GBG token (the Authorization header); an unknown token is answered as invalid. */
private fun withCustomer(c: Call, block: (Member, Customer) -> Any): Any {
    val phone = c.headers.getFirst("Authorization")?.let { gx(c).tokens[it] }
    val member = phone?.let { c.state.members[it] }
        ?: return mapOf("status" to false, "isTokenValid" to false, "message" to "Unknown token", "ServerTime" to now() / 1000)
    return block(member, gx(c).customer(member.phone))
}

private fun withOrder(c: Call, block: (Member, Order) -> Any): Any = withCustomer(c) { member, _ ->
    val order = c.params["request_id"]?.toIntOrNull()?.let { gx(c).orders[it] }?.takeIf { it.phone == member.phone }
    order?.let { block(member, it) } ?: gxFail(GxCode.ADDRESS_NOT_FOUND, "No such order")
}

/** An access token that the host issued to the member named by UserId, and that has not expired, buys a GBG token for the other calls. */
private fun customerToken(c: Call): Any {
    val session = c.str("AccessToken")?.let { c.state.sessionByIssuedAccessToken(it) }
    if (session == null || session.phone != c.str("UserId")) {
        return gxFail(-2, "The access token is not valid")
    }
    val token = UUID.randomUUID().toString()
    gx(c).tokens[token] = session.phone
    return gxOk(
        mapOf(
            "GBGToken" to token,
            "guidePage" to false,
            "PollingInterval" to mapOf("OrderMissionBar" to 10, "OrderMissionPop" to 10, "OrderList" to 10, "OrderDetail" to 10),
        ),
    )
}

private fun memberInfo(m: Member) = mapOf(
    "CustAcct" to m.phone, "CustName" to (m.name ?: listOfNotNull(m.lastName, m.firstName).joinToString("").ifEmpty { null }),
    "ContactTel" to m.phone, "ContactName" to m.name, "Email" to m.email, "Birthday" to m.birthday, "Sex" to m.sex,
)

private fun couponObj(redeemed: Pair<Campaign, Long>): Map<String, Any?> {
    val (campaign, at) = redeemed
    val end = at + campaign.days * 24 * 3600 * 1000L
    return mapOf(
        "aId" to campaign.code, "activityName" to campaign.name,
        "ticketStartDate" to StandInState.dateTime(at), "ticketEndDate" to StandInState.dateTime(end),
        "discountType" to if (campaign.percentage > 0) 2 else 1, "discountAmount" to campaign.amount,
        "discountPercentage" to campaign.percentage, "numberOfCoupons" to 1, "topTId" to "${campaign.code}-$at",
        "maxDiscountAmount" to campaign.maxAmount, "IsExpiry" to (now() > end), "IsEnable" to (now() <= end),
    )
}

private fun url(c: Call, page: String) = mapOf("ActionType" to "WebView", "URL" to "${c.baseUrl}cApp/$page.html")

private fun index(c: Call): Any = withCustomer(c) { member, customer ->
    val state = gx(c)
    val limits = state.minutesAhead
    gxOk(
        mapOf(
            "ADList" to emptyList<Any>(),
            "CouponList" to customer.coupons.map(::couponObj),
            "Default_Addr" to mapOf("Address" to "", "get" to false, "send" to false),
            "FavoriteAddr" to favorites(state, member.phone),
            "Index_SubTitle" to "Parcels across ${state.servedCities.joinToString(", ")}",
            "InvoiceList" to customer.invoices,
            "MemberInfo" to memberInfo(member),
            "PayList" to customer.payments,
            "TaskCount" to state.orders.values.count { it.phone == member.phone && it.isOngoing },
            "TransportList" to listOf(
                mapOf(
                    "transID" to 1, "transTitle" to "Scooter", "transSubTitle" to "Up to 20 kg", "transUrl" to url(c, "Transport"),
                    "transLimit" to listOf(mapOf("LimitTitle" to "Weight", "LimitDesc" to "20 kg"), mapOf("LimitTitle" to "Size", "LimitDesc" to "45 x 45 x 45 cm")),
                ),
            ),
            "ServiceDesc" to url(c, "ServiceDesc"),
            "ShippingTerms" to url(c, "ShippingTerms"),
            "TimeLimit" to mapOf(
                "IntervalSubTitle" to "Book ${limits.first} minutes to ${limits.last / 1440} days ahead",
                "UpperLimit" to mapOf("ErrorMesg" to "Too far ahead", "Limit" to limits.last),
                "LowerLimit" to mapOf("ErrorMesg" to "Too soon", "Limit" to limits.first),
            ),
            "LastSelectedInvoice" to (customer.lastInvoice ?: customer.invoices.firstOrNull() ?: mapOf("InvoiceType" to 0)),
            "matchTime" to 5,
            "isReserveMatchTime" to 30,
        ),
    )
}

/** The addresses of the member's orders, newest first, as favourites. */
private fun favorites(state: GlobalExpressState, phone: String): List<Map<String, Any?>> =
    state.orders.values.filter { it.phone == phone }.reversed()
        .flatMap { listOf(it.quotation.origin, it.quotation.dest) }.distinct().map { recommend(state, it) }

private fun geocoder(p: Place) = mapOf(
    "Address" to p.address, "City" to p.city, "DisplayTitle" to p.address, "Lat" to p.lat, "Lng" to p.lng,
    "AddrId" to p.address.hashCode().toString(), "Accuracy" to 1, "Flag" to 0, "Provider" to 1,
)

private fun recommend(state: GlobalExpressState, p: Place) = mapOf(
    "Geocoder" to geocoder(p), "IconUrl" to "",
    "IsService" to (p.city in state.servedCities).let { mapOf("Address" to p.address, "get" to it, "send" to it) },
)

/** Kilometres between two points. */
private fun km(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = Math.PI / 180
    val a = sin((lat2 - lat1) * r / 2).let { it * it } + cos(lat1 * r) * cos(lat2 * r) * sin((lng2 - lng1) * r / 2).let { it * it }
    return 2 * 6371 * asin(sqrt(a))
}

/** Places near the point (none given: all), or, with a keyword, those whose address holds it; the member's favourites first. */
private fun addressRecommend(c: Call): Any = withCustomer(c) { member, _ ->
    val state = gx(c)
    val keyword = c.str("KeyWord")
    val lat = c.str("Lat")?.toDoubleOrNull()
    val lng = c.str("Lng")?.toDoubleOrNull()
    val found = if (keyword != null) state.places.filter { keyword in it.address }
    else state.places.sortedBy { if (lat != null && lng != null) km(lat, lng, it.lat, it.lng) else 0.0 }
    val groups = listOfNotNull(
        favorites(state, member.phone).takeIf { it.isNotEmpty() && keyword == null }?.let { mapOf("Title" to "Favorites", "Type" to 1, "GISItem" to it) },
        mapOf("Title" to if (keyword == null) "Nearby" else "", "Type" to 2, "GISItem" to found.map { recommend(state, it) }),
    )
    gxOk(mapOf("GISItems" to groups))
}

private fun place(state: GlobalExpressState, address: String?) = state.places.firstOrNull { it.address == address }

private fun addressCheck(c: Call): Any = withCustomer(c) { _, _ ->
    val state = gx(c)
    val address = c.str("getAddress") ?: c.str("sendAddress")
    val place = place(state, address)
    when {
        place == null -> gxFail(GxCode.ADDRESS_NOT_FOUND, "Address not found")
        place.city !in state.servedCities -> gxOk(mapOf("Tooltip" to true, "Title" to "Not served", "Content" to "We do not deliver in ${place.city} yet")).plus("error_code" to GxCode.NOT_SERVICE_ADDRESS)
        else -> gxOk(mapOf("Tooltip" to false))
    }
}

/** The known place within 500 m of the point. */
private fun addressReverse(c: Call): Any = withCustomer(c) { _, _ ->
    val state = gx(c)
    val lat = c.str("Lat")?.toDoubleOrNull() ?: 0.0
    val lng = c.str("Lng")?.toDoubleOrNull() ?: 0.0
    val near = state.places.minByOrNull { km(lat, lng, it.lat, it.lng) }?.takeIf { km(lat, lng, it.lat, it.lng) <= 0.5 }
    when {
        near == null -> gxFail(GxCode.ADDRESS_NOT_FOUND, "No address here")
        near.city !in state.servedCities -> gxFail(GxCode.NOT_SERVICE_ADDRESS, "We do not deliver in ${near.city} yet")
        else -> gxOk(listOf(mapOf("Geocoder" to geocoder(near))))
    }
}

private fun clause(c: Call): Any = withCustomer(c) { _, _ ->
    val state = gx(c)
    gxOk(mapOf("Limit" to listOf(mapOf("type" to 1, "Title" to "Up to 20 kg"), mapOf("type" to 2, "Title" to "No food or liquids")), "Fee" to "From ${state.baseFee}, plus ${state.feePerKm} a km"))
}

/** The fee before and after the coupon, with its lines. */
private fun fees(state: GlobalExpressState, q: Quotation): Triple<Int, Int, List<Map<String, String>>> {
    val distance = km(q.origin.lat, q.origin.lng, q.dest.lat, q.dest.lng)
    val fee = state.baseFee + (distance * state.feePerKm).roundToInt()
    val percentage = q.coupon?.get("discountPercentage")?.asInt ?: 0
    val discount = if (percentage > 0) minOf(fee * percentage / 100, q.coupon?.get("maxDiscountAmount")?.asInt ?: fee)
    else q.coupon?.get("discountAmount")?.asInt ?: 0
    val lines = listOfNotNull(
        mapOf("FeeText" to "Delivery (${"%.1f".format(distance)} km)", "FeeValue" to fee.toString()),
        mapOf("FeeText" to "Coupon", "FeeValue" to "-$discount").takeIf { discount > 0 },
    )
    return Triple(fee, maxOf(0, fee - discount), lines)
}

private fun quotationObj(state: GlobalExpressState, q: Quotation): Map<String, Any?> {
    val (fee, finalFee, lines) = fees(state, q)
    val expires = now() + state.quotationMinutes * 60_000L
    return mapOf(
        "id" to q.id, "feeStatus" to true, "fee" to fee, "final_fee" to finalFee, "FeeDetail" to lines,
        "ExpireTime" to StandInState.dateTime(expires), "ExpireTime_TimeStamp" to expires / 1000,
    )
}

/** A coupon of the request that the member does not hold, or that has expired, is refused. */
private fun couponRefusal(customer: Customer, coupon: JsonObject?): Map<String, Any?>? {
    val aId = coupon?.get("aId")?.takeUnless { it.isJsonNull }?.asString ?: return null
    val held = customer.coupons.firstOrNull { it.first.code == aId } ?: return gxFail(GxCode.COUPON_NOT_AVAILABLE, "This coupon is not available")
    return if (couponObj(held)["IsExpiry"] == true) gxFail(GxCode.COUPON_NOT_AVAILABLE, "This coupon has expired") else null
}

private fun quotation(c: Call): Any = withCustomer(c) { member, customer ->
    val state = gx(c)
    val originText = c.str("Origin_Address")
    val destText = c.str("Dest_Address")
    val origin = place(state, originText)
    val dest = place(state, destText)
    when {
        originText == null -> return@withCustomer gxFail(GxCode.ORIGIN_EMPTY, "Please enter the pick-up address")
        destText == null -> return@withCustomer gxFail(GxCode.DEST_EMPTY, "Please enter the delivery address")
        origin == null || dest == null -> return@withCustomer gxFail(GxCode.ADDRESS_NOT_FOUND, "Address not found")
        origin.city !in state.servedCities || dest.city !in state.servedCities ->
            return@withCustomer gxFail(GxCode.NOT_SERVICE_ADDRESS, "We do not deliver there yet")
    }
    couponRefusal(customer, c.obj("Coupon"))?.let { return@withCustomer it }
    // the same quotation is quoted again while no order was made of it
    val old = c.int("QuotationID")?.let { state.quotations[it] }?.takeIf { it.phone == member.phone && it.orderId == null }
    val q = Quotation(old?.id ?: state.nextQuotation++, member.phone, origin!!, dest!!, c.field("IsReserve")?.asBoolean ?: false,
        c.str("Expected_Get_At"), c.obj("Pay"), c.obj("Coupon"), c.obj("Invoice"))
    state.quotations[q.id] = q
    gxOk(quotationObj(state, q))
}

private fun quotationPayChanges(c: Call): Any = withCustomer(c) { member, customer ->
    val state = gx(c)
    val q = c.params["id"]?.toIntOrNull()?.let { state.quotations[it] }?.takeIf { it.phone == member.phone }
        ?: return@withCustomer gxFail(GxCode.QUOTE_OVERDUE, "The quotation has expired, please quote again")
    couponRefusal(customer, c.obj("Coupon"))?.let { return@withCustomer it }
    q.pay = c.obj("Pay"); q.coupon = c.obj("Coupon"); q.invoice = c.obj("Invoice")
    gxOk(quotationObj(state, q))
}

private fun digits(text: String?) = text != null && text.length in 8..15 && text.all(Char::isDigit)

/** Makes the order of a quotation: names and phones of both sides are required. */
private fun confirm(c: Call): Any = withCustomer(c) { member, customer ->
    val state = gx(c)
    val q = c.params["id"]?.toIntOrNull()?.let { state.quotations[it] }?.takeIf { it.phone == member.phone }
        ?: return@withCustomer gxFail(GxCode.QUOTE_OVERDUE, "The quotation has expired, please quote again")
    when {
        q.orderId != null -> return@withCustomer gxFail(GxCode.QUOTE_CREATED, "This order was placed already")
        c.str("Origin_name") == null -> return@withCustomer gxFail(GxCode.SENDER_NAME, "Please enter the sender's name")
        !digits(c.str("Origin_phone")) -> return@withCustomer gxFail(GxCode.SENDER_PHONE, "Please enter the sender's phone")
        c.str("Send_name") == null -> return@withCustomer gxFail(GxCode.GETTER_NAME, "Please enter the recipient's name")
        !digits(c.str("Send_phone")) -> return@withCustomer gxFail(GxCode.GETTER_PHONE, "Please enter the recipient's phone")
    }
    couponRefusal(customer, q.coupon)?.let { return@withCustomer it }
    val (fee, finalFee, _) = fees(state, q)
    val order = Order(state.nextOrder++, member.phone, q, c.body, fee, finalFee, now())
    q.orderId = order.id
    state.orders[order.id] = order
    // a coupon is spent by the order
    q.coupon?.get("aId")?.asString?.let { aId -> customer.coupons.removeAll { it.first.code == aId } }
    q.invoice?.let { invoice -> customer.lastInvoice = customer.invoices.firstOrNull { it["InvoiceID"] == invoice.get("InvoiceID")?.asInt } }
    gxOk(mapOf("id" to q.id, "request_id" to order.id))
}

/** Keeps a payment method (by PaymentID) as the request gives it; one marked default becomes the only default. */
private fun paySetting(c: Call): Any = withCustomer(c) { _, customer ->
    val id = c.int("PaymentID") ?: return@withCustomer gxFail(-5, "PaymentID is required")
    val sent = com.google.gson.Gson().fromJson<MutableMap<String, Any?>>(c.body, MutableMap::class.java)
    val isDefault = c.obj("Content")?.get("Default")?.takeUnless { it.isJsonNull }?.asBoolean == true
    if (isDefault) customer.payments.forEach { (it["Content"] as? MutableMap<String, Any?>)?.put("Default", false) }
    val index = customer.payments.indexOfFirst { (it["PaymentID"] as? Number)?.toInt() == id }
    if (index >= 0) customer.payments[index] = sent else customer.payments.add(sent)
    gxOk(null)
}

private fun couponDetail(c: Call): Any = withCustomer(c) { _, customer ->
    val held = customer.coupons.firstOrNull { couponObj(it)["topTId"] == c.str("topId") }
        ?: return@withCustomer gxFail(GxCode.COUPON_GET_FAILED, "No such coupon")
    val coupon = couponObj(held)
    gxOk(
        mapOf(
            "ActivityName" to held.first.name, "TId" to coupon["topTId"], "DiscountAmount" to held.first.amount,
            "VendorDisplayName" to "Courier", "VendorUrl" to "${c.baseUrl}cApp/Coupon.html",
            "CouponDetail" to listOf(
                mapOf("title" to "Valid", "descList" to listOf(mapOf("subTitle" to "From", "desc" to coupon["ticketStartDate"]), mapOf("subTitle" to "To", "desc" to coupon["ticketEndDate"]))),
            ),
        ),
    )
}

private fun redeemCoupon(c: Call): Any = withCustomer(c) { member, customer ->
    val code = c.str("CouponCode")?.trim()?.uppercase()
    val campaign = gx(c).campaigns.firstOrNull { it.code == code }
    when {
        campaign == null -> gxFail(GxCode.COUPON_GET_FAILED, "This code is not valid")
        customer.coupons.any { it.first == campaign } -> gxFail(GxCode.COUPON_NOT_AVAILABLE, "This code was used already")
        else -> {
            val redeemed = campaign to now()
            customer.coupons.add(redeemed)
            val obj = couponObj(redeemed)
            gxOk(
                mapOf(
                    "AddCouponID" to mapOf("custAcct" to member.phone, "couponCode" to campaign.code, "aId" to campaign.code, "activityName" to campaign.name, "tIdArr" to listOf(obj["topTId"]), "topTId" to obj["topTId"]),
                    "Coupon" to customer.coupons.map(::couponObj),
                ),
            )
        }
    }
}

/**
 * Keeps an invoice setting (InvoiceType 1 personal: e-mail, InvoiceVehicle 2 a mobile barcode;
 * 2 company: registration number and e-mail; 3 donation: the charity's code) and answers them all.
 */
private fun invoice(c: Call): Any = withCustomer(c) { _, customer ->
    val type = c.int("InvoiceType") ?: 0
    val vehicle = c.int("InvoiceVehicle")
    val refusal = when (type) {
        1 -> when {
            vehicle == 2 && c.str("Barcode") == null -> gxFail(GxCode.CARRIER_EMPTY, "Please enter the mobile barcode")
            vehicle != 2 && c.str("Email") == null -> gxFail(GxCode.PERSONAL_EMAIL_EMPTY, "Please enter the e-mail")
            else -> null
        }
        2 -> if (c.str("CompanyRegisterNum") == null) gxFail(GxCode.UNIFORM_NUMBER_EMPTY, "Please enter the company number") else null
        else -> null
    }
    if (refusal != null) return@withCustomer refusal
    val kept = customer.invoices.firstOrNull { it["InvoiceType"] == type && it["InvoiceVehicle"] == vehicle }
    val fields = listOf("Barcode", "CompanyEmail", "CompanyRegisterNum", "CompanyTitle", "Email", "PreserveCode", "SocialOrgTitle")
    val invoice = linkedMapOf<String, Any?>("InvoiceID" to ((kept?.get("InvoiceID") as? Int) ?: (customer.invoices.size + 1)), "InvoiceType" to type, "InvoiceVehicle" to vehicle)
        .apply { fields.forEach { put(it, c.str(it)) } }
    if (kept != null) customer.invoices[customer.invoices.indexOf(kept)] = invoice else customer.invoices.add(invoice)
    customer.lastInvoice = invoice
    gxOk(customer.invoices)
}

private fun contact(o: Order, prefix: String) = o.confirm.get(prefix)?.takeUnless { it.isJsonNull }?.asString

/** The list's badge for a status: 3 waiting for a rider, 1 under way, 2 delivered, 0 cancelled or returned, -1 failed. */
private fun badge(status: Int) = when (status) { 1 -> 3; 3, 4, 9, 10 -> 1; 11 -> 2; 12, 13 -> 0; else -> -1 }

private fun orderInfo(o: Order) = mapOf(
    "Title" to "Order ${o.id}", "RequestID" to o.id, "StatusDesc" to STATUS_TEXT[o.status], "StatusType" to badge(o.status),
    "getDate" to StandInState.dateTime(o.createdAt), "getAddress" to o.quotation.origin.address,
    "sendAddress" to o.quotation.dest.address, "isRead" to (o.readStatus == o.status),
)

/** kind 0: the orders under way, 1: the finished ones; ten a page, newest first. */
private fun orderList(c: Call): Any = withCustomer(c) { member, _ ->
    val kind = c.int("kind") ?: 0
    val page = maxOf(1, c.int("page") ?: 1)
    val mine = gx(c).orders.values.filter { it.phone == member.phone }.reversed()
    val listed = mine.filter { it.isOngoing == (kind == 0) }.drop((page - 1) * 10).take(10)
    gxOk(
        mapOf(
            "kind" to kind, "Data" to listed.map(::orderInfo),
            "ProcessUnRead" to mine.count { it.isOngoing && it.readStatus != it.status },
            "FinishUnRead" to mine.count { !it.isOngoing && it.readStatus != it.status },
        ),
    )
}

private fun point(p: Place, mark: Int) = mapOf("Coordinate" to mapOf("lat" to p.lat.toString(), "lng" to p.lng.toString()), "MarkType" to mark)

private fun orderDetail(c: Call): Any = withOrder(c) { _, o ->
    val q = o.quotation
    val actions = buildList {
        if (o.status in setOf(1, 3)) add(1)
        add(2)
        if (o.questions.isNotEmpty()) add(4)
        if (o.status == 11 && o.rating == null) add(5)
    }
    val step = { p: Place, name: String, tel: String, remark: String, addrRemark: String ->
        mapOf("Address" to p.address, "AddressRemark" to contact(o, addrRemark), "Remark" to contact(o, remark),
            "Contact" to contact(o, name), "Contact_Tel" to contact(o, tel), "Coordinate" to mapOf("lat" to p.lat.toString(), "lng" to p.lng.toString()))
    }
    gxOk(
        mapOf(
            "request_id" to o.id, "IsReserve" to q.isReserve, "showIDTxt" to "No. ${o.id}", "Title" to STATUS_TEXT[o.status],
            "SubTitle" to q.getAt, "StatusId" to o.status, "StatusDesc" to STATUS_TEXT[o.status],
            "getDate" to StandInState.dateTime(o.createdAt), "ActionFlag" to actions, "FooterActionFlag" to actions,
            "MoreBarActionFlag" to if (o.status in setOf(1, 3)) listOf(1) else emptyList(),
            "OrderData" to mapOf("GetInfo" to step(q.origin, "Origin_name", "Origin_phone", "Remarks", "Origin_AddrRemark"),
                "SendInfo" to step(q.dest, "Send_name", "Send_phone", "Send_remarks", "Send_AddrRemark")),
            "PaymentData" to mapOf("PaymentType" to q.pay?.get("DisplayText")?.takeUnless { it.isJsonNull }?.asString,
                "DeliveryFee" to o.fee, "Discount" to o.fee - o.finalFee, "TotalFee" to o.finalFee, "PaymentAmt" to o.finalFee,
                "CancelFee" to if (o.status == 12) 0 else null),
            "InvoiceData" to q.invoice,
            "MapData" to mapOf("Start" to point(q.origin, 1), "End" to point(q.dest, 2), "TooltipType" to -1),
            "TotalProcessBar" to 4, "Process" to when (o.status) { 1 -> 1; 3, 4 -> 2; 9, 10 -> 3; 11 -> 4; else -> 0 },
            "Rating" to o.rating, "IsQuestion" to o.questions.isNotEmpty(), "IsCanRate" to (o.status == 11 && o.rating == null && !o.ratingSkipped),
            "matchExpire" to (o.createdAt / 1000 + 5 * 60), "waitExpire" to (o.createdAt / 1000 + 30 * 60),
        ),
    )
}.also { if (it is Map<*, *> && it["status"] == true) gx(c).orders[c.params["request_id"]?.toIntOrNull()]?.let { o -> o.readStatus = o.status } }

private fun questionData(q: Question) = mapOf(
    "TrackID" to q.trackId, "Title" to q.title, "Type" to q.questId, "CreateDateTime" to StandInState.dateTime(q.createdAt),
    "Status" to "Received", "Content" to q.remark, "ImgData" to q.images, "isRead" to q.isRead,
)

/** The problems that may be reported on the order (cancel only while no parcel is picked up, return while under way) and those reported. */
private fun questionIndex(c: Call): Any = withOrder(c) { _, o ->
    val offered = QUESTIONS.filter { (_, _, action) ->
        when (action) { "cancel" -> o.status in setOf(1, 3); "return" -> o.status in setOf(4, 9, 10); else -> true }
    }
    gxOk(
        mapOf(
            "SubTitle" to STATUS_TEXT[o.status], "StatusId" to o.status, "showIDTxt" to "No. ${o.id}",
            "QuestionList" to offered.map { (id, name, action) -> mapOf("QuestId" to id, "QuestName" to name, "IsText" to (action == "question"), "IsImg" to if (action == "question") 1 else 0, "Action" to action) },
            "ImageLimit" to mapOf("Sheets" to 3, "Size" to 5), "QuestionData" to o.questions.map(::questionData),
            "QuestionPop" to 0, "IsPhone" to false,
        ),
    )
}

private fun question(c: Call): Any = withOrder(c) { _, o ->
    val asked = c.obj("Question")
    val id = asked?.get("QuestId")?.takeUnless { it.isJsonNull }?.asInt
    val known = QUESTIONS.firstOrNull { it.first == id } ?: return@withOrder gxFail(-5, "Please choose a problem")
    val images = c.field("ImgInfo")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
    val remark = asked?.get("QuestRemark")?.takeUnless { it.isJsonNull }?.asString
    val question = Question(gx(c).nextTrack++, known.first, known.second, remark, images, now())
    o.questions.add(question)
    gxOk(mapOf("TrackID" to question.trackId))
}

private fun missionBar(c: Call): Any = withCustomer(c) { member, _ ->
    val ongoing = gx(c).orders.values.filter { it.phone == member.phone && it.isOngoing }
    gxOk(
        when (ongoing.size) {
            0 -> null
            1 -> mapOf("RequestID" to ongoing[0].id, "ToolTipMsg" to STATUS_TEXT[ongoing[0].status], "ActionTag" to "detail")
            else -> mapOf("ToolTipMsg" to "${ongoing.size} orders under way", "ActionTag" to "list")
        },
    )
}

/** An order whose status changed since the member read it, once it is finished. */
private fun missionPop(c: Call): Any = withCustomer(c) { member, _ ->
    val changed = gx(c).orders.values.firstOrNull { it.phone == member.phone && it.readStatus != it.status && !it.isOngoing }
    gxOk(changed?.let { mapOf("RequestID" to it.id, "Title" to STATUS_TEXT[it.status], "subTitle" to it.quotation.dest.address, "Status" to it.status, "ActionTag" to if (it.status == 11) "rating" else "detail") })
}

private fun missionRead(c: Call): Any = withCustomer(c) { member, _ ->
    gx(c).orders[c.int("RequestID")]?.takeIf { it.phone == member.phone }?.let { it.readStatus = c.int("Status") ?: it.status }
    gxOk(null)
}

private fun trackRead(c: Call): Any = withCustomer(c) { member, _ ->
    gx(c).orders[c.int("RequestID")]?.takeIf { it.phone == member.phone }?.questions?.firstOrNull { it.trackId == c.int("TrackID") }?.isRead = true
    gxOk(null)
}

private fun cancelIndex(c: Call): Any = withOrder(c) { _, o ->
    gxOk(
        mapOf(
            "SubTitle" to "Cancel order ${o.id}?", "CancelFee" to 0, "BtnText" to "Cancel the order", "showCancelList" to true,
            "CancelList" to listOf(mapOf("cancelID" to 1, "cancelText" to "Plans changed"), mapOf("cancelID" to 2, "cancelText" to "Waited too long")),
        ),
    )
}

private fun cancel(c: Call): Any = withOrder(c) { _, o ->
    when (o.status) {
        12 -> gxFail(GxCode.CANCELLED_CANNOT_CANCEL, "The order is cancelled already")
        11, 13 -> gxFail(GxCode.DELIVERED_CANNOT_CANCEL, "The order is finished")
        1, 3 -> {
            o.status = 12
            o.cancelReason = c.str("cancelText")
            gxOk(mapOf("RiderMatched" to false))
        }
        else -> gxFail(GxCode.PICKED_CANNOT_CANCEL, "The parcel is picked up already")
    }
}

private fun returnIndex(c: Call): Any = withOrder(c) { _, o ->
    gxOk(mapOf("SubTitle" to "Return the parcel of order ${o.id} to the sender?", "ReturnFee" to o.fee, "BtnText" to "Return"))
}

private fun returnOrder(c: Call): Any = withOrder(c) { _, o ->
    when (o.status) {
        12 -> gxFail(GxCode.CANCELLED_CANNOT_RETURN, "The order is cancelled")
        4, 9, 10 -> { o.status = -9; gxOk(null) }
        else -> gxFail(GxCode.DELIVERED_CANNOT_RETURN, "The parcel can not be returned now")
    }
}

/** A rating (or the choice not to rate) of a delivered order. */
private fun rating(c: Call): Any = withOrder(c) { _, o ->
    val stars = c.int("Rating") ?: 0
    val skipped = c.field("DoNotRating")?.asBoolean == true
    when {
        o.status != 11 -> gxFail(-5, "Only a delivered order can be rated")
        !skipped && stars !in 1..5 -> gxFail(-5, "Please give one to five stars")
        else -> {
            if (skipped) o.ratingSkipped = true else { o.rating = stars; o.feedback = c.str("FeedBack") }
            gxOk(null)
        }
    }
}

private fun ratingList(c: Call): Any = withCustomer(c) { member, _ ->
    val due = gx(c).orders.values.filter { it.phone == member.phone && it.status == 11 && it.rating == null && !it.ratingSkipped }
    gxOk(mapOf("data" to due.map { mapOf("RequestID" to it.id.toString(), "getAddress" to it.quotation.origin.address, "sendAddress" to it.quotation.dest.address) }))
}
