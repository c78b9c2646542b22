// Part of the stand-in for the app's backend, which can't be had: the home-cleaning (Life55688) service.
package standin.server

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
}

private fun Call.housekeeping() = state.part(HousekeepingState::class.java) { HousekeepingState() }

/** The service's own result beside the app's envelope: "0" and no message when it went through. */
private val life55688Ok = mapOf("StatusCode" to "0", "ErrMsg" to null)

val housekeepingRoutes = listOf(
    post("AppApi/Life55688/GetAppMinVersion", ::appMinVersion),
    post("AppApi/Life55688/GetSystemCityDistrict", ::cityDistrict),
    post("AppApi/Life55688/GetHCSolutions", ::solutions),
    post("AppApi/Life55688/GetOrderAdvOptions", ::advOptions),
    post("AppApi/Life55688/GetBillingInfo", ::billingInfo),
    post("AppApi/Life55688/GetLifeHomePageImages", ::homeImages),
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
