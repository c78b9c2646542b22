// Part of the stand-in for the app's backend, which can't be had: one request, and the envelope of the answers.
package standin.server

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.Headers

/**
 * The codes of the answers' "Result.State" that the app tells apart (its enum State): only 0 is
 * success; -2 and -3 make it fetch a new access token (GetTokenByLogin) and send the request again.
 */
object ResultCode {
    const val SUCCESS = 0
    const val FAIL = -1
    const val SIGNATURE_ERROR = -2
    const val SIGNATURE_EXPIRED = -3
    const val PARAMS_ERROR_OR_BLANK = -5
    const val BIND_THIRD_PARTY_APP_FAILED = -19
    const val OTP_ERROR = -23
    const val CAN_NOT_GET_DATA = 3
    const val WRONG_ACCOUNT_OR_PASSWORD = 4
    const val PHONE_NUMBER_ERROR = 9
    const val MEMBER_ALREADY_USE_PROMO_CODE = 41
    const val PROMO_CODE_ERROR = 42
    const val VERIFICATION_CODE_NOT_EXIST = 51
    const val VERIFICATION_CODE_EXPIRED = 52
    const val OTP_SEND_LIMIT_REACHED_CONTACT_CS = 55
}

/** A success answer: the app's BaseResult envelope `{"Result":{"State":0,"Msg":...}}` and [fields] beside it. */
fun ok(vararg fields: Pair<String, Any?>): Map<String, Any?> =
    linkedMapOf<String, Any?>("Result" to mapOf("State" to ResultCode.SUCCESS, "Msg" to "Success")).apply { putAll(fields) }

/** A failure answer; the app shows [msg] (with the code) to the user. */
fun fail(state: Int, msg: String): Map<String, Any?> = mapOf("Result" to mapOf("State" to state, "Msg" to msg))

/** A request: its JSON body, its query, its headers, and the `{name}` values of its route's path. */
class Call(
    val method: String,
    val query: Map<String, String>,
    val body: JsonObject,
    val headers: Headers,
    val state: StandInState,
    val params: Map<String, String>,
) {
    /** This server's address as the app reached it, e.g. "http://127.0.0.1:18080/". */
    val baseUrl: String get() = "http://${headers.getFirst("Host")}/"

    /** A field of the body, else of the query. Case does not count: the app's request classes write e.g. both "Appversion" and "AppVersion". */
    fun field(vararg names: String): JsonElement? = names.firstNotNullOfOrNull { name ->
        body.entrySet().firstOrNull { it.key.equals(name, true) }?.value?.takeUnless { it.isJsonNull }
            ?: query.entries.firstOrNull { it.key.equals(name, true) }?.let { JsonPrimitive(it.value) }
    }

    fun str(vararg names: String): String? = field(*names)?.takeIf { it.isJsonPrimitive }?.asString?.takeIf { it.isNotEmpty() }

    fun int(vararg names: String): Int? = str(*names)?.toIntOrNull()

    fun ints(name: String): List<Int> = field(name)?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { it.asString.toIntOrNull() }.orEmpty()

    fun obj(name: String): JsonObject? = field(name)?.takeIf { it.isJsonObject }?.asJsonObject

    /** The session of the access token the request carries (body "AccessToken", where the app's BaseRequest puts it, else the Authorization header). */
    fun session(): Session? = (str("AccessToken") ?: headers.getFirst("Authorization")?.removePrefix("Bearer "))?.let { state.sessionByAccessToken(it) }

    /** Runs [block] for the member of the request's access token; answers -2 for a token this server did not issue, -3 for an expired one. */
    fun withMember(block: (Member) -> Any): Any {
        val session = session()
        val member = session?.let { state.members[it.phone] }
        return when {
            session == null || member == null -> fail(ResultCode.SIGNATURE_ERROR, "Unknown access token, please log in")
            System.currentTimeMillis() > session.expiresAt -> fail(ResultCode.SIGNATURE_EXPIRED, "The access token has expired")
            else -> block(member)
        }
    }
}
