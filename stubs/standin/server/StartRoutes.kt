// Part of the stand-in for the app's backend, which can't be had: what the app loads at its start (settings, version check, privacy).
package standin.server

/**
 * Maps each start-up path, with its HTTP method, to a handler that builds its reply from
 * c.state.settings: booking windows and fees, version checks against the latest and minimum
 * versions, country codes sorted by priority, and help page, icon and host links built on
 * c.baseUrl. Handlers run through withMember read or change the member record it hands them:
 * ConfirmRead sets the privacyAccepted flag that GetStatus reports, and DataKeeper "Set" stores
 * the values that "Get" answers.
 */
val startRoutes = listOf(
    // LoginAPI of the appapi library GETs it, the app's AutoLoginAPI POSTs it
    getOrPost("Loading/GetDefault", ::defaults),
    post("Loading/CheckAppVersion", ::checkAppVersion),
    // AutoLoginAPI's {dir}/Common and {dir}/CustPortrait/Version, dirs "Settings" and "AppApi"
    post("Settings/Common", ::queryTimes),
    post("AppApi/CustPortrait/Version", ::portraitVersion),
    post("AppApi/DataKeeper", ::dataKeeper),
    get("Loading/GetHelpPage", ::helpPages),
    post("Settings/OrderInfoPage", ::orderInfoPage),
    get("Loading/GetCountryCode", ::countryCodes),
    get("Document/AppResource/Config/app_default.json", ::appConfig),
    post("AppApi/Privacy/GetStatus", ::privacyStatus),
    post("AppApi/Privacy/ConfirmRead", ::confirmPrivacy),
)

/** The pages GetHelpPageObj names. */
private val HELP_PAGES = ("Taxi DiversifiedTaxi Prepriced DesignatedDriver HourlyDriver Mover Jumpstart Happygo Points " +
    "FemaleDriver UsbCharger SafetySeat ServiceLine Privacy DesignatedDriverContract Fares Specials Lottery " +
    "LocationIssue CtbcRewards SinopacRewards SmsIssue FAQ GreenVehicle FastPriority ApplyRideCredit " +
    "ShowClientLocation CancelRide Airport").split(" ")

/** How far ahead each kind of booking may be made, the host of the courier sub-app (this server), and the calling codes. */
private fun defaults(c: Call): Any {
    val settings = c.state.settings
    val minutes = settings.reservationMinutes
    val window = mapOf("MinMinute" to minutes.first, "MaxMinute" to minutes.last)
    val reservation = mapOf("ReservationSetting" to window)
    val pool = mapOf("FeeLimit" to settings.reservationFeeLimit, "ReservationFee" to settings.reservationFee,
        "JobExpiredTime" to settings.reservationExpiryMinutes, "DriverWaitTimeInMinutes" to settings.reservationDriverWaitMinutes)
    return ok(
        // the pool's rules stand on their own (ReservationPoolSettingObj); the other services' sit under ReservationSetting
        "ReservationPoolSettings" to window + pool,
        "DesignatedSettings" to reservation,
        "AirportSettings" to reservation + ("WebReservationSetting" to window),
        "PowerSettings" to reservation,
        "MoveHouseSettings" to reservation,
        "AssistSettings" to reservation,
        "Param" to mapOf("GlobalBusinessHost" to c.baseUrl),
        // the phone code picker's list (OptionObj): the calling code and its label
        "CountryCode" to c.state.settings.countries.sortedBy { it.priority }
            .map { mapOf("OPID" to it.code, "OPVAL" to "${it.chineseName} ${it.name}") },
    )
}

/** True when [version] (e.g. "9.18.2") is below [than]; false when either is missing. */
private fun older(version: String?, than: String?): Boolean {
    if (version == null || than == null) return false
    val a = version.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    val b = than.split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        if (a.getOrElse(i) { 0 } != b.getOrElse(i) { 0 }) return a.getOrElse(i) { 0 } < b.getOrElse(i) { 0 }
    }
    return false
}

/** Compares the app's version with the server's latest and minimum ones; none set: no update needed. */
private fun checkAppVersion(c: Call): Any {
    val settings = c.state.settings
    val version = c.str("Appversion")
    val recommended = older(version, settings.latestVersion)
    return ok(
        "IsForceUpdate" to older(version, settings.minimumVersion),
        "IsUpdateRecommended" to recommended,
        "UpdateRecommendedVersion" to settings.latestVersion.takeIf { recommended },
    )
}

/** How often the app asks about its rides, and its order timeout (ParamObj; the values the app's older ParamObj starts with). */
private fun queryTimes(c: Call): Any = ok(
    "Param" to mapOf("DispatchQuery" to 5, "DispatchQueryState1" to 2, "MessageToIVECheck" to 5, "OrderCompApiTimeout" to 180),
)

/** The version of each asked account's portrait, in the asked shape: AutoLoginAPI wraps the accounts in "map", CustPortraitApi does not. */
private fun portraitVersion(c: Call): Any = c.withMember {
    val wrapped = c.obj("Data")?.get("map")?.isJsonObject == true
    val accounts = (if (wrapped) c.obj("Data")?.getAsJsonObject("map") else c.obj("Data"))?.keySet().orEmpty()
    val versions = accounts.associateWith { c.state.members[it]?.portraitVersion ?: 0 }
    ok("Data" to if (wrapped) mapOf("map" to versions) else versions)
}

/** The member's stored values: "Set" keeps the items, "Get" answers those asked that are kept ("ServerDateTime": the server's clock). */
private fun dataKeeper(c: Call): Any = c.withMember { member ->
    val items = c.field("Items")?.takeIf { it.isJsonArray }?.asJsonArray?.filter { it.isJsonObject }?.map { it.asJsonObject }.orEmpty()
    val keys = items.mapNotNull { it.get("Key")?.takeUnless { key -> key.isJsonNull }?.asString }
    if (c.str("Action") == "Set") {
        for (item in items) {
            val key = item.get("Key")?.takeUnless { it.isJsonNull }?.asString ?: continue
            item.get("Value")?.takeUnless { it.isJsonNull }?.asString?.let { member.dataKeeper[key] = it }
        }
    }
    val answer = keys.mapNotNull { key ->
        val value = member.dataKeeper[key] ?: StandInState.dateTime(System.currentTimeMillis()).takeIf { key == "ServerDateTime" }
        value?.let { mapOf("Key" to key, "Value" to it) }
    }
    ok("Items" to answer)
}

private fun helpPages(c: Call): Any = ok("Data" to HELP_PAGES.associateWith { "${c.baseUrl}Document/Help/$it.html" })

/** For each service asked (OrderInfoSvc), the parts asked (OrderInfoAskType 2 payment options, 3 special requirements, 4 service area). */
private fun orderInfoPage(c: Call): Any {
    val settings = c.state.settings
    val types = c.ints("Type")
    val data = c.ints("OrderInfoSvc").associate { service ->
        service.toString() to listOfNotNull(
            ("PayOptInfo" to settings.payOptions).takeIf { 2 in types },
            ("SpecOrderOpt" to settings.specialOptions).takeIf { 3 in types },
            ("SpecificServiceArea" to settings.serviceAreas[service].orEmpty()).takeIf { 4 in types },
        ).toMap()
    }
    return ok("Data" to data)
}

private fun countryCodes(c: Call): Any = ok(
    "Data" to c.state.settings.countries.sortedBy { it.priority }.map {
        mapOf(
            "Name" to it.name,
            "ChineseName" to it.chineseName,
            "Code" to it.code,
            "RegionCode" to it.regionCode,
            "Icon" to "${c.baseUrl}Images/CountryCode/${it.regionCode}.png",
            "Priority" to it.priority,
        )
    },
)

/** The app's default configuration file (AppDefaultResult): password lengths, the pick-up's "too far" distance (metres) and the hosts it opens, this server. */
private fun appConfig(c: Call): Any {
    val length = c.state.settings.passwordLength
    return ok(
        "Param" to mapOf(
            "MemPwdLenMin" to length.first,
            "MemPwdLenMax" to length.last,
            "RemindOnAddrTooFarDistance" to c.state.settings.pickUpTooFarMetres,
            "WebServiceHub55688" to Realtime.hubUrl,
            "GlobalBusinessHost" to c.baseUrl,
        ),
    )
}

private fun privacyStatus(c: Call): Any = c.withMember { ok("Data" to mapOf("IsAccepted" to it.privacyAccepted)) }

private fun confirmPrivacy(c: Call): Any = c.withMember {
    it.privacyAccepted = true
    ok()
}
