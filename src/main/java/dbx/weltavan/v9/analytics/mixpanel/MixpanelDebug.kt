/*
 * Sends diagnostic events whose property maps always carry EVENT_LOCATION plus extra fields, all
 * through MixpanelManager.sendEventWithMultiProperties. The generic sender can replace the
 * location with a short caller stack summary. The login-flow and coupon senders copy caller maps
 * and drop null values. The constants at the end repeat the literal event names the functions use.
 */
package dbx.weltavan.v9.analytics.mixpanel

const val EVENT_LOCATION = "EventLocation2"
const val BASE_REQUEST = 1
const val INIT_FLOW = 2

const val RIDE_TASK_EXIT_ACTION = "exit_action"
const val RIDE_TASK_EXIT_TRA_STATE = "tra_state"

fun setMixpanelForAndroidDebug(eventLocation: String, type: Int? = null) {
    val property = mutableMapOf<String, Any>()

    // Skips the first four frames, starting with this function's own, and keeps at most the next
    // six. Only the BASE_REQUEST branch uses the result.
    val stackTraceData = Throwable().stackTrace.drop(4).take(6)
    val filteredClassNames: List<String> = stackTraceData.mapNotNull { stackTraceElement ->
        val regex = "\\((.*?)\\)".toRegex()
        // Keeps the text in the first parentheses of each frame string, so "a.B.c(Foo.kt:42)"
        // yields "Foo.kt:42". Frames without parentheses are dropped.
        regex.find(stackTraceElement.toString())?.groupValues?.get(1)
    }

    val stackTraceString = filteredClassNames.joinToString("\n")
    // BASE_REQUEST ignores eventLocation and sends "Base: " followed by the frame lines. INIT_FLOW
    // prefixes eventLocation with "Init: ". A null type or any other value sends eventLocation
    // unchanged.
    when (type) {
        BASE_REQUEST -> {
            property[EVENT_LOCATION] = "Base: $stackTraceString"
        }

        INIT_FLOW -> {
            property[EVENT_LOCATION] = "Init: $eventLocation"
        }

        else -> {
            property[EVENT_LOCATION] = eventLocation
        }
    }
    MixpanelManager.sendEventWithMultiProperties("android_debug", property)
}

fun setMixpanelForRideTaskExit(
    traState: Int,
    action: RideTaskExitAction
) {
    // The location value is a fixed string, whatever the caller. Only traState and the action's
    // wireValue vary.
    MixpanelManager.sendEventWithMultiProperties(
        "android_debug_ride_task_exit",
        mapOf(
            EVENT_LOCATION to "SuperAppRideCarPresenter.switchQueryData",
            RIDE_TASK_EXIT_TRA_STATE to traState,
            RIDE_TASK_EXIT_ACTION to action.wireValue,
        )
    )
}

fun setMixpanelForAndroidDebugLoginFlow(
    eventLocation: String,
    properties: Map<String, Any?>
) {
    val property = mutableMapOf<String, Any>()
    // Null values are skipped because the outgoing map only holds non-null Any values.
    properties.forEach { (key, value) ->
        if (value != null) property[key] = value
    }
    // Written after the copy, so it replaces any EVENT_LOCATION key the caller passed in.
    property[EVENT_LOCATION] = eventLocation
    MixpanelManager.sendEventWithMultiProperties("android_debug_login_flow", property)
}

fun setMixpanelForAndroidDebugDesignatedCoupon(
    eventLocation: String,
    properties: Map<String, Any?>
) {
    val property = mutableMapOf<String, Any>()
    properties.forEach { (key, value) ->
        if (value != null) property[key] = value
    }
    // As in the login-flow sender, eventLocation overrides a caller-supplied EVENT_LOCATION entry.
    property[EVENT_LOCATION] = eventLocation
    MixpanelManager.sendEventWithMultiProperties("android_debug_designated_coupon", property)
}

const val DESIGNATED_DRIVER_COUPON_ORDER_SNAPSHOT = "DesignatedDriverCouponOrderSnapshot"
const val DESIGNATED_DRIVER_PAYMENT_BACKUP_CREATED = "DesignatedDriverPaymentBackupCreated"
const val DESIGNATED_DRIVER_PAYMENT_BACKUP_RESTORED = "DesignatedDriverPaymentBackupRestored"
const val ANDROID_DEBUG_LOGIN_FLOW = "android_debug_login_flow"
const val ANDROID_DEBUG_DESIGNATED_COUPON = "android_debug_designated_coupon"
const val ANDROID_DEBUG = "android_debug"
const val ANDROID_DEBUG_RIDE_TASK_EXIT = "android_debug_ride_task_exit"
