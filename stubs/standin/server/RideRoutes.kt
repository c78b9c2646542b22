// Part of the stand-in for the app's backend, which can't be had: the orders it took, their drivers, and the ride itself (track, get in, cancel, drivers, rating, share, chat, a quoted route changed).
package standin.server

import com.google.gson.JsonObject

/** A driver of the fleet: [iveNo] is the driver's number, [carNo] the car's, [plate] its licence plate. */
class RideDriver(val iveNo: String, val name: String, val carNo: String, val plate: String, val cellPhone: String) {
    var carColor = "White"
    var carType = "Toyota Wish"
    /** The positions the driver's device reported, as [time, longitude, latitude]. */
    val trace = ArrayList<List<String>>()
}

/**
 * An order the server took for a member. [status] follows the app's schedule status codes for a
 * booked ride (1 driver matched, 2 booked, 3 driver cancelled, 4 failed, 5 cancelled) and
 * [finished] marks a ride that ended (it then shows in the member's history).
 */
class RideOrder(val jobId: String, val phone: String, val from: String, var to: String, val bookTime: Long, val driver: RideDriver?) {
    var serviceName = "Taxi"
    var serviceType = 1
    var fare = 0
    var reserved = false
    var status = 1
    var finished = false
    var cancelled = false
    var cancelReason: String? = null
    var gotIn: Boolean? = null
    var rate: Int? = null
    var rateReasons: List<Int> = emptyList()
    var rateNote: String? = null
    var rateSkipped = false
    var inHistory = true
    var transactionNo: String? = null
    var receiptDeleted = false
    val stops = ArrayList<String>()
    var expenseReportedTo: String? = null
    /** A quoted ride's route as the member last confirmed it (the app's WayPoints: Type and Route place), and the fare quoted for a new route, not yet confirmed. */
    var route: List<JsonObject>? = null
    var quote: RideQuote? = null
}

/** A fare the server quoted for a ride's new route ([points]: pick-up, stops, drop-off), to be confirmed by its [qid]. */
class RideQuote(val qid: String, val points: List<JsonObject>, val metres: Int, val fare: Int)

/** The orders and the members' driver lists. */
class RideState {
    val orders = LinkedHashMap<String, RideOrder>()
    /** Drivers a member marked as favourite, and those a member refuses, by phone. */
    val favourites = HashMap<String, MutableSet<String>>()
    val refused = HashMap<String, MutableSet<String>>()
    /** The reasons a member may give for refusing a driver, and each refusal's reason and note, by phone and driver. */
    val refuseCauses = linkedMapOf(1 to "Rude", 2 to "Unsafe driving", 3 to "Dirty car")
    val refusals = HashMap<Pair<String, String>, Pair<Int, String?>>()
    /** The quick replies the chat with a driver offers. */
    val lazyMessages = mutableListOf("I'm at the pick-up point", "Please wait a moment")
    /** The reasons the app may offer for cancelling (its string keys) and the fee once a driver is on the way. */
    var cancelReasons = mutableListOf("cancel_order_reason_wait_too_long", "cancel_order_reason_trip_change", "cancel_order_reason_other")
    var cancelFee = 0
    /** The reasons offered with a rating, by stars: each an id and its text. */
    val rateReasons = (1..5).associateWith { rate ->
        (if (rate < 4) listOf("Late", "Rude") else listOf("Friendly", "Clean car")).mapIndexed { i, text -> mapOf("Id" to rate * 10 + i + 1, "Text" to text) }
    }
    /** The expense-report providers the server offers, and those a member connected (at the provider's login page), by phone. */
    val expenseProviders = mutableListOf("SapConcur")
    val expenseConnected = HashMap<String, MutableSet<String>>()
    private var nextJob = 1
    var nextQuote = 1

    fun order(phone: String, from: String, to: String, bookTime: Long, driver: RideDriver?): RideOrder =
        RideOrder("J%06d".format(nextJob++), phone, from, to, bookTime, driver).also { orders[it.jobId] = it }

    /** Assigns [driver] to the call-car order [job] the server took: the job waits for its car (TraState 3) and is a ride from then on. */
    fun assign(job: CarJob, driver: RideDriver): RideOrder {
        job.traState = 3
        fun address(name: String) = job.order.getAsJsonObject(name)?.get("Address")?.asString.orEmpty()
        return RideOrder(job.jobId, job.phone, address("From"), address("To"), System.currentTimeMillis(), driver).also { orders[it.jobId] = it }
    }

    fun driver(iveNo: String): RideDriver? = orders.values.mapNotNull { it.driver }.firstOrNull { it.iveNo == iveNo }

    /** The lost-property page sends a ride's DriverNumber (the driver's number) as CarNo, so either number finds the driver. */
    fun byCar(carNo: String?): RideDriver? = orders.values.mapNotNull { it.driver }.firstOrNull { it.carNo == carNo || it.iveNo == carNo }
}

fun rides(c: Call): RideState = c.state.part(RideState::class.java) { RideState() }

val rideRoutes = listOf(
    post("DispatchQuery/ReservationList", ::reservationList),
    post("DispatchCancel/GetCancelReasons", ::cancelReasons),
    post("DispatchCancel", ::cancel),
    post("AppApi/IsCustGetIn", ::getIn),
    post("DispatchQuery/JobTrace", ::jobTrace),
    post("DriverInfo", ::driverInfo),
    post("DriverInfo/GetCertification", ::certification),
    post("AppApi/FavoriteDriver/Edit", ::favouriteEdit),
    post("AppApi/FavoriteDriver/Get", ::favouriteGet),
    post("AppApi/EditRefuseDriver", ::refuseEdit),
    post("AppApi/RefuseDriverList", ::refuseList),
    post("AppApi/Settings/EvaluateReasons", ::evaluateReasons),
    post("AppApi/Evaluate/IsJobEvaluate", ::isJobEvaluate),
    post("AppApi/Evaluate/Skip", ::skipEvaluate),
    post("AppApi/Evaluate/EditLite", ::evaluate),
    post("AppApi/ShareRoute/GetUrl", ::shareUrl),
    post("Chat/MemberGetChatTokenInfo", ::chatToken),
    post("Chat/MemberGetLazyMessageInfo", ::chatMessages),
    post("DispatchOrder/EditQuotationPath", ::quoteRoute),
    post("Quotation/Confirm", ::confirmQuote),
)

private fun noOrder() = fail(ResultCode.CAN_NOT_GET_DATA, "No such order")

/** The member's order named by the request's job id, or the failure to answer. */
fun Call.withOrder(block: (Member, RideOrder) -> Any): Any = withMember { member ->
    val order = rides(this).orders[str("JobId", "JobID")]?.takeIf { it.phone == member.phone }
    if (order == null) noOrder() else block(member, order)
}

/** The mean of the stars the driver's rated rides got (5 before any). */
fun rating(c: Call, driver: RideDriver): Double =
    rides(c).orders.values.filter { it.driver?.iveNo == driver.iveNo }.mapNotNull { it.rate }.ifEmpty { listOf(5) }.average()

/** The driver as the app's DriverDetailObj reads it, with the member's own marks. */
fun driverBody(c: Call, phone: String, driver: RideDriver?): Map<String, Any?>? = driver?.let {
    mapOf(
        "CarNo" to it.carNo, "Name" to it.name, "CarLicNum" to it.plate, "CarColor" to it.carColor,
        "CarType" to it.carType, "CellPhone" to it.cellPhone, "Stars" to rating(c, it),
        "IsFavorite" to (it.iveNo in rides(c).favourites[phone].orEmpty()),
        "IsRefuse" to (it.iveNo in rides(c).refused[phone].orEmpty()),
    )
}

/** The member's booked rides that are still ahead (not finished), soonest first. */
private fun reservationList(c: Call): Any = c.withMember { member ->
    val booked = rides(c).orders.values.filter { it.phone == member.phone && it.reserved && !it.finished }.sortedBy { it.bookTime }
    ok("Data" to booked.map {
        mapOf(
            "JobId" to it.jobId, "ServiceName" to it.serviceName, "Status" to it.status, "BookTime" to it.bookTime,
            "From" to it.from, "To" to it.to, "ServiceType" to it.serviceType,
            "DriverBody" to driverBody(c, member.phone, it.driver)?.plus("ServiceName" to it.serviceName),
        )
    })
}

/** The reasons the server offers for this order, and the fee once its driver is on the way. */
private fun cancelReasons(c: Call): Any = c.withOrder { _, order ->
    val fee = if (order.driver != null && !order.reserved) rides(c).cancelFee else 0
    ok("Data" to mapOf("ReasonKeys" to rides(c).cancelReasons, "CancelFee" to fee, "IsFeeRequired" to (fee > 0),
        "ReasonCode" to rides(c).cancelReasons.indices.map { (it + 1).toString() }))
}

/** Cancels an order that has not ended; a booked ride turns to "cancelled" (5). */
private fun cancel(c: Call): Any = c.withOrder { _, order ->
    when {
        order.finished -> fail(ResultCode.FAIL, "The ride has already ended")
        order.cancelled -> fail(ResultCode.FAIL, "The order was already cancelled")
        else -> {
            order.cancelled = true
            order.cancelReason = c.str("Cause", "ReasonText")
            if (order.reserved) order.status = 5
            ok("WTimeUTCT" to System.currentTimeMillis() / 1000, "TradeStatus" to false)
        }
    }
}

/** The member says whether they got in; a call-car job the member did not board turns to "passenger reported not boarding" (9). */
private fun getIn(c: Call): Any = c.withOrder { _, order ->
    if (order.cancelled) fail(ResultCode.FAIL, "The order was cancelled") else {
        order.gotIn = c.field("GetIn")?.asBoolean
        if (order.gotIn == false) cars(c).jobs[order.jobId]?.traState = 9
        ok()
    }
}

/** The positions the order's driver reported since the request's sTime ("yyyy/MM/dd HH:mm:ss.SSS", as the points' own). */
private fun jobTrace(c: Call): Any = c.withOrder { _, order ->
    val since = c.str("sTime").orEmpty()
    ok("Data" to order.driver?.trace.orEmpty().filter { it[0] > since }, "OnTime" to null)
}

private fun driverInfo(c: Call): Any = c.withMember { member ->
    val driver = rides(c).byCar(c.str("CarNo")) ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such car")
    ok("Driver" to driverInfoBody(c, member, driver))
}

/** The driver as the app's DriverInfoObj reads it. */
fun driverInfoBody(c: Call, member: Member, driver: RideDriver): Map<String, Any?> =
    mapOf("CarNo" to driver.carNo, "Name" to driver.name, "CarLicNum" to driver.plate, "CellPhone1" to driver.cellPhone,
        "CarColor" to driver.carColor, "IsFavorite" to (driver.iveNo in rides(c).favourites[member.phone].orEmpty()),
        "ExtensionInfo" to mapOf("Rate" to rating(c, driver), "BusiRegCertData" to "${c.baseUrl}RideDriver/License/${driver.iveNo}.png"))

/** The driver's certificates (the app's DriverInfoCertificationObj); the ride page asks by its CarNo under IVENO. */
private fun certification(c: Call): Any = c.withMember {
    val driver = rides(c).byCar(c.str("IVENO")) ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such driver")
    ok("Data" to listOf(mapOf("Id" to 1, "Name" to "Driver's licence", "Content" to driver.name, "ImgUrl" to "${c.baseUrl}RideDriver/License/${driver.iveNo}.png")))
}

/** Act 1 adds the driver to the member's favourites, any other value takes it away. */
private fun favouriteEdit(c: Call): Any = c.withMember { member ->
    val iveNo = c.str("IVENO") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing driver")
    val set = rides(c).favourites.getOrPut(member.phone) { HashSet() }
    if (c.int("Act") == 1) set.add(iveNo) else set.remove(iveNo)
    ok()
}

private fun favouriteGet(c: Call): Any = c.withMember { member ->
    ok("Data" to mapOf("IsFavorite" to (c.str("IVENO") in rides(c).favourites[member.phone].orEmpty())))
}

/** Act 1 refuses the driver (the member is not matched with it again), any other value lifts it. */
private fun refuseEdit(c: Call): Any = c.withMember { member ->
    val iveNo = c.str("IVENO") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing driver")
    val set = rides(c).refused.getOrPut(member.phone) { HashSet() }
    if (c.int("Act") == 1) {
        val cause = c.int("CauseId")?.takeIf { it in rides(c).refuseCauses } ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Choose a reason")
        rides(c).refusals[member.phone to iveNo] = cause to c.str("Memo")
        set.add(iveNo)
        rides(c).favourites[member.phone]?.remove(iveNo)
    } else set.remove(iveNo)
    refusedList(c, member)
}

/** The member's refused drivers (as the app's RefuseDTOObj) and the reasons offered for refusing one. */
private fun refuseList(c: Call): Any = c.withMember { member -> refusedList(c, member) }

private fun refusedList(c: Call, member: Member): Any =
    ok("Data" to rides(c).refused[member.phone].orEmpty().map { iveNo ->
        rides(c).refusals[member.phone to iveNo].let { mapOf("IVENO" to iveNo, "CauseId" to it?.first, "Memo" to it?.second) }
    }, "Cause" to rides(c).refuseCauses)

private fun evaluateReasons(c: Call): Any = ok("Data" to rides(c).rateReasons.map { (rate, reasons) -> mapOf("Rate" to rate, "Reasons" to reasons) })

/** A ride can be rated once it ended, once. */
private fun isJobEvaluate(c: Call): Any = c.withOrder { _, order ->
    ok("IsEvaluate" to (order.rate != null), "CanEvaluate" to (order.finished && order.rate == null && !order.rateSkipped))
}

private fun skipEvaluate(c: Call): Any = c.withOrder { _, order ->
    order.rateSkipped = true
    ok()
}

private fun evaluate(c: Call): Any = c.withOrder { _, order ->
    val rate = c.int("Rate")
    when {
        rate == null || rate !in 1..5 -> fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Rate 1 to 5 stars")
        !order.finished -> fail(ResultCode.FAIL, "The ride has not ended")
        order.rate != null -> fail(ResultCode.FAIL, "The ride was already rated")
        else -> {
            order.rate = rate
            order.rateReasons = c.ints("Reasons")
            order.rateNote = c.str("Note")
            ok()
        }
    }
}

private fun shareUrl(c: Call): Any = c.withOrder { _, order ->
    if (order.finished || order.cancelled) fail(ResultCode.FAIL, "The ride is over") else ok("Url" to "${c.baseUrl}Share/${order.jobId}")
}

/** The member's token for the chat server (the session's, so it changes with each login). */
private fun chatToken(c: Call): Any = c.withMember { ok("Data" to mapOf("ChatToken" to "chat-${it.cAliasId}-${c.session()?.accessToken}")) }

private fun chatMessages(c: Call): Any = c.withMember { ok("Data" to rides(c).lazyMessages.mapIndexed { i, text -> mapOf("Id" to i + 1, "Content" to text) }) }

/** A point's place (its Route) and the name a member knows it by. */
private fun place(point: JsonObject): JsonObject? = point.get("Route")?.takeIf { it.isJsonObject }?.asJsonObject

private fun JsonObject.text(name: String): String? = get(name)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotBlank() }

/** The metres along [places] (each leg straight). */
private fun routeMetres(places: List<JsonObject>): Int = places.zipWithNext { a, b ->
    metres(a.get("Lat").asDouble, a.get("Lng").asDouble, b.get("Lat").asDouble, b.get("Lng").asDouble)
}.sum()

/**
 * A quoted order's route as the app's PreQuotaJobObj reads it (the confirmed route, else the
 * order's pick-up and drop-off), with its fare; the stops and the drop-off may be changed. An order
 * taken without a quote (no QID) has none.
 */
fun preQuotaJob(c: Call, job: CarJob): Map<String, Any?>? {
    if (job.order.text("QID") == null) return null
    val points = rides(c).orders[job.jobId]?.route
        ?: listOf(1 to "From", 2 to "To").mapNotNull { (type, name) -> job.order.getAsJsonObject(name)?.let { JsonObject().apply { addProperty("Type", type); add("Route", it) } } }
    return mapOf(
        "Points" to points.map { mapOf("Point" to place(it), "Type" to it.get("Type"), "IsShow" to true, "CanEdit" to (it.get("Type").asInt != 1)) },
        "QAmount" to fare(cars(c), routeMetres(points.mapNotNull { place(it) })), "RouteId" to job.jobId, "CanInsertStop" to true, "CanInsertDest" to false,
    )
}

/** Quotes the fare of the ride's new route (the request's Address: its points in order, each with its place), kept until the member confirms it. */
private fun quoteRoute(c: Call): Any = c.withOrder { _, order ->
    val points = c.field("Address")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject }.orEmpty()
    val places = points.mapNotNull { place(it)?.takeIf { p -> p.text("Lat") != null && p.text("Lng") != null } }
    when {
        order.finished || order.cancelled -> fail(ResultCode.FAIL, "The ride is over")
        points.size < 2 || places.size < points.size -> fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Each stop needs a place")
        else -> {
            val metres = routeMetres(places)
            val quote = RideQuote("Q${order.jobId}-${rides(c).nextQuote++}", points, metres, fare(cars(c), metres))
            order.quote = quote
            ok("Data" to mapOf("QID" to quote.qid, "Distance" to metres, "Duration" to metres / 500 + 1, "Fare" to quote.fare))
        }
    }
}

/** Takes the quote the member confirmed: the ride goes by its route (stops and drop-off) and costs its fare. */
private fun confirmQuote(c: Call): Any = c.withOrder { _, order ->
    val quote = order.quote?.takeIf { it.qid == c.str("QID") }
    when {
        order.finished || order.cancelled -> fail(ResultCode.FAIL, "The ride is over")
        quote == null -> fail(ResultCode.FAIL, "The quotation is not valid")
        else -> {
            val names = quote.points.map { place(it)!!.let { p -> p.text("DisplayTitle") ?: p.text("Address").orEmpty() } }
            order.route = quote.points
            order.fare = quote.fare
            order.to = names.last()
            order.stops.clear()
            order.stops.addAll(names.drop(1).dropLast(1))
            order.quote = null
            cars(c).jobs[order.jobId]?.order?.add("To", place(quote.points.last()))
            ok()
        }
    }
}
