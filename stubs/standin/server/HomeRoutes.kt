// Part of the stand-in for the app's backend, which can't be had: the home page's services, ads, deep-link actions and the super-app switch.
package standin.server

val homeRoutes = listOf(
    post("AppApi/Life/GetLifeInfo", ::lifeInfo),
    post("AppApi/Advertisement/Get", ::advertisements),
    get("AppApi/DeepLink/GetAction", ::deepLinkAction),
    post("AppApi/SuperApp/AddSplittingTrafficList", ::superAppTraffic),
    post("DispatchOrder/LastOrderInfo", ::lastOrderInfo),
    post("DispatchQuery/GetDefaultServiceType", ::defaultServiceType),
)

/** A board of the life services (LifeBoardObj): [screenLocation] is where the app shows it (ScreenLocationType). */
class LifeBoard(val screenLocation: Int, val contentUrl: String, val actionType: Int = 1)

/** An ad (AdDetailObj) at a place on screen (AdvertisementContentObj's ScreenLocation). */
class Ad(val screenLocation: Int, val imageUrl: String, val contentUrl: String, val actionType: Int = 1)

/** What a deep link's ExecuteAction does (ActionObj). */
class DeepLinkAction(val executeAction: Int, val webviewUrl: String? = null, val deeplinkPath: String? = null)

/** The boards and ads the server offers, the deep-link actions it knows, members' reservations, and who chose the super app. */
class HomeState {
    val lifeBoards = ArrayList<LifeBoard>()
    val ads = ArrayList<Ad>()
    val deepLinkActions = HashMap<String, DeepLinkAction>()
    /** A member's last choice between the super app (true) and the original layout. */
    val superApp = HashMap<String, Boolean>()
}

fun home(state: StandInState): HomeState = state.part(HomeState::class.java) { HomeState() }

private fun lifeInfo(c: Call): Any = ok(
    "Data" to mapOf(
        "LifeBoards" to home(c.state).lifeBoards.map {
            mapOf("ScreenLocation" to it.screenLocation, "ContentUrl" to it.contentUrl, "ActionType" to it.actionType, "GALabel" to "board${it.screenLocation}")
        },
        "LifeServices" to emptyList<Any>(),
    ),
)

/** The ads, one group per place on screen. */
private fun advertisements(c: Call): Any = ok(
    "Data" to mapOf(
        "AdvertisementContent" to home(c.state).ads.groupBy { it.screenLocation }.map { (location, ads) ->
            mapOf(
                "ScreenLocation" to location, "ShapeType" to 1, "CarouselSec" to 5,
                "Content" to ads.map { mapOf("ImageUrl" to it.imageUrl, "ContentUrl" to it.contentUrl, "ActionType" to it.actionType, "GALabel" to it.contentUrl) },
            )
        },
    ),
)

private fun deepLinkAction(c: Call): Any {
    val name = c.str("ExecuteAction") ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing ExecuteAction")
    val action = home(c.state).deepLinkActions[name] ?: return fail(ResultCode.CAN_NOT_GET_DATA, "Unknown action $name")
    return ok("Data" to mapOf("ExecuteAction" to action.executeAction, "WebviewUrl" to action.webviewUrl, "DeeplinkPath" to action.deeplinkPath))
}

private fun superAppTraffic(c: Call): Any = c.withMember { member ->
    val useSuperApp = c.field("UseSuperApp")?.takeIf { it.isJsonPrimitive }?.asBoolean
        ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing UseSuperApp")
    home(c.state).superApp[member.phone] = useSuperApp
    ok()
}

/** The member's last order that is not over (a car searched for, coming or on the way: TraState 1, 3, 4), as the app sent it. */
private fun lastOrderInfo(c: Call): Any = c.withMember { member ->
    ok("Data" to cars(c).jobs.values.lastOrNull { it.phone == member.phone && it.traState in listOf(1, 3, 4) }?.order)
}

/** The car type a trip from the pick-up starts with: the first one the server offers on its cards (CarState.cardModes), at the metered fare. */
private fun defaultServiceType(c: Call): Any = c.withMember {
    c.obj("From")?.takeIf { it.get("Lat")?.isJsonPrimitive == true && it.get("Lng")?.isJsonPrimitive == true }
        ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "The trip has no pick-up")
    ok("Data" to mapOf("JobService" to cars(c).cardModes.first(), "IsFixedPrice" to false))
}
