/*
 * Describes one step of the automatic login flow as analytics properties. A caller builds an
 * instance from a Step, a Status and timings, then reads eventLocation for the event name and
 * toMap for the payload. The nested Key, Step, Status and Reason types hold the fixed strings that
 * both outputs use.
 */
package dbx.weltavan.v9.analytics.mixpanel.model

data class AndroidDebugLoginFlowProperties(
    val traceId: String,
    val step: Step,
    val status: Status,
    val durationMs: Long?,
    val flowDurationMs: Long,
    val isBlocking: Boolean,
    val extra: Map<String, Any?> = emptyMap(),
) {
    /**
     * The fixed keys come first and extra is added after them, so an extra entry with the same
     * key, such as "step", replaces the fixed value; a null durationMs stays in the map as a null
     * value.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        Key.TRACE_ID to traceId,
        Key.STEP to step.value,
        Key.STATUS to status.value,
        Key.DURATION_MS to durationMs,
        Key.FLOW_DURATION_MS to flowDurationMs,
        Key.IS_BLOCKING to isBlocking
    ) + extra

    /**
     * Joins the step and status values, so REFRESH_TOKEN with FAILURE gives
     * "auto_login_refresh_token_failure". Only AUTO_LOGIN_START with START becomes plain
     * "auto_login_start"; AUTO_LOGIN_START with END still yields
     * "auto_login_auto_login_start_end".
     */
    val eventLocation: String
        get() = if (step == Step.AUTO_LOGIN_START && status == Status.START) {
            Step.AUTO_LOGIN_START.value
        } else {
            "auto_login_${step.value}_${status.value}"
        }

    object Key {
        const val TRACE_ID = "traceId"
        const val STEP = "step"
        const val STATUS = "status"
        const val DURATION_MS = "durationMs"
        const val FLOW_DURATION_MS = "flowDurationMs"
        const val IS_BLOCKING = "isBlocking"

        /**
         * toMap does not write these keys; they reach the payload only when a caller puts them
         * into extra.
         */
        const val IS_AFTER_USER_LOGIN = "isAfterUserLogin"
        const val HAS_ACCOUNT = "hasAccount"
        const val HAS_REFRESH_TOKEN = "hasRefreshToken"
        const val IS_FORCE_UPDATE = "isForceUpdate"
        const val IS_UPDATE_RECOMMENDED = "isUpdateRecommended"
        const val REASON = "reason"
        const val ERROR_CODE = "errorCode"
        const val HAS_THROWABLE = "hasThrowable"
        const val IS_HANDLED = "isHandled"
        const val DELAY_MS = "delayMs"
        const val HAS_BANNER_URLS = "hasBannerUrls"
        const val HAS_IMAGE_URL = "hasImageUrl"
        const val CONTENT_TYPE = "contentType"
        const val HAS_CUSTOMER_INFO = "hasCustomerInfo"
        const val HAS_APP_SETTING = "hasAppSetting"
    }

    enum class Step(val value: String) {
        AUTO_LOGIN_START("auto_login_start"),
        GET_DEFAULT_DATA("get_default_data"),
        RESERVATION_SETTING("reservation_setting"),
        CHECK_LOGIN_STATUS("check_login_status"),
        CHECK_APP_VERSION("check_app_version"),
        REFRESH_TOKEN("refresh_token"),
        POST_REFRESH_LOCAL_PROCESS("post_refresh_local_process"),
        POST_LOGIN_TASKS("post_login_tasks"),
        ANNOUNCEMENT("announcement"),
        ANNOUNCEMENT_IMAGE_DOWNLOAD("announcement_image_download"),
        START_MAIN_PAGE_DELAY("start_main_page_delay"),
        AUTO_LOGIN_FINAL_STEP("auto_login_final_step"),
        GO_TO_MAIN_PAGE("go_to_main_page"),
    }

    enum class Status(val value: String) {
        START("start"),
        SUCCESS("success"),
        FAILURE("failure"),
        SKIP("skip"),
        END("end"),
    }

    enum class Reason(val value: String) {
        MISSING_ACCOUNT_OR_REFRESH_TOKEN("missing_account_or_refresh_token"),
        FORCE_UPDATE("force_update"),
    }
}
