// Part of the stand-in for the app's backend, which can't be had: calling a car (places, reverse geocoding, call rules and fares, tips, the order and its queries).
package standin.server

import com.google.gson.JsonObject
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/** A place the server knows: what reverse geocoding and place search answer. [key] is its ProviderKey; [airport]: one of the airports the airport transfer goes to. */
class CarPlace(val key: String, val name: String, val address: String, val city: String, val lat: Double, val lng: Double, val airport: Boolean = false)

/** An order the server took: the app's Order (OrderCompObj) as sent, its job, and how far it got (TraStateType: 1 searching, 6 cancelled). */
class CarJob(val jobId: String, val orderId: String, val phone: String, val order: JsonObject) {
    var traState = 1
    var fee = 0
}

/** A box of the map where the services [codes] are offered. */
class CarRegion(val codes: List<Int>, val lat: ClosedFloatingPointRange<Double>, val lng: ClosedFloatingPointRange<Double>)

/** An area with marked pick-up points: [outline] is its outline's corners (lat, lng), the first not repeated. */
class CarArea(val title: String, val areaType: Int, val outline: List<Pair<Double, Double>>)

/** What the call-car endpoints know; a test may add places, change the tips or the fare. */
class CarState {
    val places = mutableListOf(
        CarPlace("P1", "Taipei 101", "No. 7, Section 5, Xinyi Road, Xinyi District", "Taipei City", 25.033964, 121.564472),
        CarPlace("P2", "Taipei Main Station", "No. 49, Section 1, Zhongxiao West Road, Zhongzheng District", "Taipei City", 25.047924, 121.517081),
        CarPlace("P3", "Songshan Airport", "No. 340-9, Dunhua North Road, Songshan District", "Taipei City", 25.069359, 121.552491, airport = true),
        CarPlace("P4", "Taoyuan International Airport", "No. 9, Hangzhan South Road, Dayuan District", "Taoyuan City", 25.079651, 121.234217, airport = true),
    )
    /** Marked pick-up points a driver can stop at; SuggestedPickUpPoint offers the nearest within [suggestRadius] metres. */
    val pickUpPoints = mutableListOf(
        CarPlace("S1", "Taipei Main Station East Gate", "No. 3, Section 1, Zhongxiao West Road, Zhongzheng District", "Taipei City", 25.047810, 121.518650),
    )
    var suggestRadius = 300
    /** How far (metres) from a point reverse geocoding still names a place. */
    var geocodeRadius = 500
    /** The tips the app may add (AppApi/Tip/Get) and the one it preselects. */
    val tips = mutableListOf(0, 50, 100)
    var defaultTip = 0
    /** The fare: a flag-fall and a price per kilometre, in dollars. */
    var flagFall = 85
    var perKm = 25
    /** The car types (service modes) whose cards DispatchQuery/ServiceCards offers; 1000 is the taxi. */
    val cardModes = mutableListOf(1000)
    val jobs = LinkedHashMap<String, CarJob>()
    private var next = 1
    /** Where each service (SrvTypeCode, as the app's OrderInfoSvcType: 1 taxi, 9001/9002 Japan booking/now) is offered: a box of latitudes and longitudes. */
    val serviceRegions = mutableListOf(
        CarRegion(listOf(1, 4000), 21.8..25.4, 119.9..122.1),
        CarRegion(listOf(9001, 9002), 24.0..45.6, 122.9..146.0),
    )
    /** Areas with marked pick-up points (ConvexPolygonV2): a title, the app's AreaType and the area's outline (WKT). */
    val areas = mutableListOf<CarArea>()
    /** Members (by phone) whose ride insurance is on (SubscriptionStatus 1). */
    val insured = mutableSetOf<String>()

    fun take(phone: String, order: JsonObject): CarJob =
        CarJob("C%06d".format(next), "O%06d".format(next++), phone, order).also { jobs[it.jobId] = it }
}

fun cars(c: Call): CarState = c.state.part(CarState::class.java) { CarState() }

val carRoutes = listOf(
    // GpsAPI's {dir}/GISGeocodingReverse and DispatchOrderApi's DispatchOrder/GISGeocodingReverse
    post("{dir}/GISGeocodingReverse", ::reverseGeocode),
    post("AppApi/Landmarks/GooglePlaceAutocomplete", ::searchPlaces),
    post("AppApi/Landmarks/PlaceList", ::searchPlaces),
    post("AppApi/Landmarks/GooglePlaceDetails", ::placeDetails),
    post("AppApi/Landmarks/Airports", ::airports),
    post("{dir}/CallRules", ::callRules),
    post("DispatchQuery/ServiceCards", ::serviceCards),
    get("AppApi/Tip/Get", ::tips),
    post("DispatchOrder/COMP", ::order),
    post("DispatchQuery", ::query),
    post("DispatchQuery/Edit", ::addTip),
    post("DispatchQuery/ReservationsExists", ::reservationsExist),
    post("AppApi/Settings/PaymentMethod", ::paymentMethods),
    post("AppApi/Landmarks/SuggestedPickUpPoint", ::suggestPickUp),
    post("DispatchOrder/SrvTypeList", ::serviceTypes),
    post("AppApi/Landmarks/ConvexPolygonV2", ::areas),
    post("AppApi/Insurance/GetSubscriptionStatus", ::insurance),
    post("EstimatedFare/Discount", ::fareDiscount),
)

/** The distance in metres between two points (haversine). */
fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Int {
    val rad = Math.PI / 180
    val a = sin((lat2 - lat1) * rad / 2).let { it * it } + cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).let { it * it }
    return (2 * 6_371_000 * asin(sqrt(a))).roundToInt()
}

/** A place as the app's GISGeocodeObj reads it, [distance] metres from the asked point. */
private fun geocode(p: CarPlace, distance: Int? = null) = mapOf(
    "AddrId" to p.key, "ProviderKey" to p.key, "City" to p.city, "Lat" to p.lat, "Lng" to p.lng,
    "Address" to p.city + p.address, "DisplayTitle" to p.name, "Distance" to distance,
)

private fun JsonObject.num(name: String): Double? = get(name)?.takeIf { it.isJsonPrimitive }?.asDouble

/** The known places near the point, nearest first; none in [CarState.geocodeRadius]: an empty list. */
private fun reverseGeocode(c: Call): Any {
    val lat = c.str("Lat")?.toDoubleOrNull() ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "No coordinates")
    val lng = c.str("Lng")?.toDoubleOrNull() ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "No coordinates")
    val near = cars(c).places.map { it to metres(lat, lng, it.lat, it.lng) }.filter { it.second <= cars(c).geocodeRadius }.sortedBy { it.second }
    return ok("Data" to near.map { geocode(it.first, it.second) })
}

/** The places whose name or address holds the keyword (GISItemListObj: one group of results). */
private fun searchPlaces(c: Call): Any {
    val keyword = c.str("Keyword")?.trim().orEmpty()
    val found = cars(c).places.filter { keyword.isNotEmpty() && (keyword.lowercase() in it.name.lowercase() || keyword.lowercase() in it.address.lowercase()) }
    val items = found.map { mapOf("Geocoder" to geocode(it), "PlaceType" to 0) }
    return ok("Data" to mapOf("GISItems" to listOf(mapOf("Title" to keyword, "Type" to 0, "GISItem" to items))))
}

private fun placeDetails(c: Call): Any {
    val place = cars(c).places.firstOrNull { it.key == c.str("ProviderKey") } ?: return fail(ResultCode.CAN_NOT_GET_DATA, "No such place")
    return ok("Data" to mapOf("Geocoder" to geocode(place), "PlaceType" to 0))
}

/** The airports among the known places, nearest the asked point first (GISItemListObj: one group of the app's GISItemType AIRPORT, -1). */
private fun airports(c: Call): Any {
    val lat = c.str("Lat")?.toDoubleOrNull()
    val lng = c.str("Lng")?.toDoubleOrNull()
    val found = cars(c).places.filter { it.airport }.map { it to if (lat != null && lng != null) metres(lat, lng, it.lat, it.lng) else null }.sortedBy { it.second }
    val items = found.map { mapOf("Geocoder" to geocode(it.first, it.second), "PlaceType" to 0) }
    return ok("Data" to mapOf("GISItems" to listOf(mapOf("Title" to "Airports", "Type" to -1, "GISItem" to items))))
}

/** The fare of a trip of [m] metres: the flag-fall, then the price per started kilometre. */
fun fare(state: CarState, m: Int): Int = state.flagFall + (m + 999) / 1000 * state.perKm

/** The route's first and last waypoints (the request's Address list) and the metres between them (none without a drop-off). */
private data class Trip(val from: JsonObject, val to: JsonObject?, val distance: Int?)

private fun trip(c: Call): Trip? {
    val points = c.field("Address")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.asJsonObject.getAsJsonObject("Route") }.orEmpty()
    val from = points.firstOrNull() ?: return null
    val to = points.lastOrNull()?.takeIf { points.size > 1 }
    val lat1 = from.num("Lat") ?: return null
    val lng1 = from.num("Lng") ?: return null
    return Trip(from, to, to?.let { metres(lat1, lng1, it.num("Lat") ?: lat1, it.num("Lng") ?: lng1) })
}

/** The estimated fare of the route (first waypoint to last) for each asked mode. */
private fun callRules(c: Call): Any {
    val (from, to, distance) = trip(c) ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "No pick-up")
    val fare = distance?.let { fare(cars(c), it) }
    val modes = c.ints("Mode").ifEmpty { listOf(1) }
    return ok("Data" to mapOf(
        "EstimatedFares" to modes.map { mode ->
            mapOf(
                "Mode" to mode, "StartAddr" to from.get("Address")?.asString, "EndAddr" to to?.get("Address")?.asString,
                "Distance" to distance, "Duration" to distance?.let { it / 500 + 1 }, "FareA" to fare, "FareB" to fare?.let { it + cars(c).perKm },
                "IsDisplay" to (fare != null), "IsEnable" to true,
            )
        },
        "IsPeakRate" to false,
    ))
}

/** The ride settings' car cards for the route: each offered mode with its fare range (the fare, and one kilometre more). */
private fun serviceCards(c: Call): Any {
    val trip = trip(c) ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "No pick-up")
    val fare = trip.distance?.let { fare(cars(c), it) }
    val items = cars(c).cardModes.map { mode ->
        mapOf("Mode" to mode, "QID" to "Q$mode-${trip.distance}", "EstimatedFareMin" to fare, "EstimatedFareMax" to fare?.let { it + cars(c).perKm },
            "IsFixedPrice" to false, "IsEnabled" to true)
    }
    return ok("Data" to mapOf("IsPeakTime" to false, "ServiceCardList" to listOf(mapOf("CategoryName" to "car_card_category_standard", "ServiceCardItems" to items))))
}

private fun tips(c: Call): Any = ok("Data" to cars(c).tips.map { mapOf("Tip" to it, "IsDefault" to (it == cars(c).defaultTip)) })

/** Takes the order: a pick-up with coordinates is needed; the job starts "searching for a car". */
private fun order(c: Call): Any = c.withMember { member ->
    val order = c.obj("Order") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "No order")
    val from = order.getAsJsonObject("From")?.takeIf { it.num("Lat") != null && it.num("Lng") != null }
        ?: order.getAsJsonObject("Address")?.takeIf { it.num("Lat") != null && it.num("Lng") != null }
        ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "The order has no pick-up")
    // one job for each car the order asks for (Amount)
    val jobs = (1..maxOf(1, order.num("Amount")?.toInt() ?: 1)).map { cars(c).take(member.phone, order).apply { fee = (order.num("NormalFee") ?: order.num("Fee"))?.toInt() ?: 0 } }
    println("standin: order ${jobs.map { it.jobId }} from ${from.get("Address")}")
    ok("Jobs" to jobs.map { mapOf("OrderId" to it.orderId, "JobId" to it.jobId) }, "ExtInfo" to null, "AutoDispatch" to c.field("AutoDispatch"))
}

/** The order's service (the app's OrderSrvType): a Japan order names it (SrvType); the others' follows their JobSvc (0 taxi, 1 diversified, 2 designated driver, 3 airport, 5 by the hour, 101 assist). */
private fun serviceType(order: JsonObject): Int? = order.get("SrvType")?.takeIf { it.isJsonPrimitive }?.asString?.toIntOrNull()
    ?: mapOf(0 to 1, 1 to 2, 2 to 4, 3 to 3, 5 to 5, 101 to 101)[order.num("JobSvc")?.toInt()]

/** The member's orders that are not cancelled, as the app's VehicleObj reads them. */
private fun query(c: Call): Any = c.withMember { member ->
    val jobs = cars(c).jobs.values.filter { it.phone == member.phone && it.traState != 6 }
    ok("Vehicles" to jobs.map { job ->
        val from = job.order.getAsJsonObject("From") ?: job.order.getAsJsonObject("Address")
        mapOf<String, Any?>(
            "JobId" to job.jobId, "OrderId" to job.orderId, "TraState" to job.traState, "BookState" to 0,
            "SrvType" to serviceType(job.order), "SvcType" to job.order.get("SvcType"), "JobSvc" to job.order.get("JobSvc"), "BookTime" to job.order.get("BookTime"),
            "Lat" to from?.num("Lat"), "Lng" to from?.num("Lng"),
            "GisFrom" to job.order.get("From"), "GisTo" to job.order.get("To"), "NormalFee" to job.fee, "CustPayType" to job.order.get("PaidType"),
            "PreQuotaJob" to preQuotaJob(c, job),
        ) + (rides(c).orders[job.jobId]?.driver?.let { mapOf<String, Any?>("CarNo" to it.carNo, "IsSupportChat" to true, "DriverInfo" to driverInfoBody(c, member, it)) }.orEmpty())
    })
}

/** Adds the tip to a job still searching for a car. */
private fun addTip(c: Call): Any = c.withMember { member ->
    val job = cars(c).jobs[c.str("JobID")]?.takeIf { it.phone == member.phone } ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such order")
    if (job.traState != 1) return@withMember fail(ResultCode.FAIL, "A car was already found")
    job.fee = c.obj("TipInfo")?.num("NormalFee")?.toInt() ?: job.fee
    ok("Data" to mapOf("NormalFee" to job.fee))
}

/** Whether the member has a booked ride (an order with a BookTime) that is not cancelled. */
private fun reservationsExist(c: Call): Any = c.withMember { member ->
    ok("Data" to cars(c).jobs.values.any { it.phone == member.phone && it.traState != 6 && !it.order.get("BookTime")?.takeIf { t -> t.isJsonPrimitive }?.asString.isNullOrBlank() })
}

/** The payment options (as Settings/OrderInfoPage offers them) for each asked mode. */
private fun paymentMethods(c: Call): Any = ok("Data" to c.ints("Mode").map { mapOf("Mode" to it, "Payments" to c.state.settings.payOptions) })

/** The nearest marked pick-up point to the asked one, if one is near enough; else no place. */
private fun suggestPickUp(c: Call): Any {
    val lat = c.str("Lat")?.toDoubleOrNull() ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "No coordinates")
    val lng = c.str("Lng")?.toDoubleOrNull() ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "No coordinates")
    val near = cars(c).pickUpPoints.map { it to metres(lat, lng, it.lat, it.lng) }.filter { it.second <= cars(c).suggestRadius }.minByOrNull { it.second }
    return ok("Data" to mapOf("Place" to near?.let { geocode(it.first, it.second) }))
}

/** The services offered where the point lies. */
private fun serviceTypes(c: Call): Any {
    val lat = c.str("Latitude")?.toDoubleOrNull() ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "No coordinates")
    val lng = c.str("Longitude")?.toDoubleOrNull() ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "No coordinates")
    val codes = cars(c).serviceRegions.filter { lat in it.lat && lng in it.lng }.flatMap { it.codes }.distinct()
    return ok("Data" to codes.map { mapOf("SrvTypeCode" to it, "ShowOIM" to false) })
}

/** Whether the point lies inside the outline (ray casting). */
private fun inside(lat: Double, lng: Double, outline: List<Pair<Double, Double>>): Boolean =
    outline.indices.count { i ->
        val (aLat, aLng) = outline[i]
        val (bLat, bLng) = outline[(i + 1) % outline.size]
        (aLat > lat) != (bLat > lat) && lng < aLng + (lat - aLat) / (bLat - aLat) * (bLng - aLng)
    } % 2 == 1

/**
 * The areas, each with its outline as WKT and the marked pick-up points inside it, as the app's
 * LandmarkGeocode reads them: the name as Memo, LocationType 1 (pick-up only), and the area's
 * outline as the Polygon each point serves.
 */
private fun areas(c: Call): Any = ok("Data" to mapOf("PolygonLandmark" to cars(c).areas.map { area ->
    val polygon = "POLYGON((" + (area.outline + area.outline.first()).joinToString(", ") { "${it.second} ${it.first}" } + "))"
    mapOf("Title" to area.title, "AreaType" to area.areaType, "Polygon" to polygon,
        "LandmarkGeocodes" to cars(c).pickUpPoints.filter { inside(it.lat, it.lng, area.outline) }.map {
            geocode(it) + mapOf("Memo" to it.name, "MemoIntl" to it.name, "AddressIntl" to it.city + it.address, "LocationType" to 1, "Polygon" to polygon)
        })
}))

private fun insurance(c: Call): Any = c.withMember { member -> ok("Data" to mapOf("SubscriptionStatus" to if (member.phone in cars(c).insured) 1 else 0)) }

/** The fare less the member's coupon (TicketId): its value, at most the whole fare. */
private fun fareDiscount(c: Call): Any = c.withMember { member ->
    val fare = c.int("EstimatedFares") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "No fare")
    val ticket = c.payments().tickets[member.phone].orEmpty().firstOrNull { it.id == c.str("TicketId") && !it.used }
        ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such coupon")
    val discount = minOf(ticket.value, fare)
    ok("Data" to mapOf("UserId" to member.phone, "IsPercent" to false, "Discount" to discount, "PayableFares" to fare - discount))
}
