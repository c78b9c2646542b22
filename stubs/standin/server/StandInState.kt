// Part of the stand-in for the app's backend, which can't be had: what the server knows, in memory.
package standin.server

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.UUID

/** A registered member, by phone (the account the app logs in with). */
class Member(val phone: String, var password: String?, val cAliasId: Long, val referCode: String) {
    var name: String? = null
    var lastName: String? = null
    var firstName: String? = null
    var sex: String? = null
    var birthday: String? = null
    var email: String? = null
    var countryCode: String? = null
    var portraitVersion = 0
    var privacyAccepted = false
    var usedReferCode: String? = null
    /** The second discounts the member may take when paying (DiscountOpts2nd, the app's TicketType: 1 coupons, 2 and 4 HappyGo, 6 CTBC points, 8 SinoPac points). */
    val discountOptions = mutableListOf(1)
    val dataKeeper = HashMap<String, String>()
}

/** A code sent to a phone, as the SMS would show it. [type] is the app's OTPVerifyType (1 register, 2 forgot password, 3 login, 4 change phone). */
class Otp(val phone: String, val type: Int, val verifyCode: String, val code: String, val sentAt: Long, val expiresAt: Long) {
    var used = false
}

/** A login: its refresh token stays; [StandInState.renew] issues the access token, key token, pin and API signatures anew. */
class Session(val phone: String, val refreshToken: String) {
    var accessToken = ""
    var keyToken = ""
    var tmpPin = ""
    var expiresAt = 0L
    var signatures: Map<String, String> = emptyMap()
    /** Access tokens issued before the current one, with their expiry: still good until then for a caller that took one. */
    val earlierAccessTokens = HashMap<String, Long>()
}

class Country(val name: String, val chineseName: String, val code: String, val regionCode: String, val priority: Int)

/** What the server is set to answer; a test may change it (e.g. [latestVersion] to offer an update). */
class Settings {
    /** An app older than this is offered an update; older than [minimumVersion], made to update. Null: no update needed. */
    var latestVersion: String? = null
    var minimumVersion: String? = null
    var accessTokenLifetimeMs = 60 * 60 * 1000L
    var otpLifetimeMs = 5 * 60 * 1000L
    var otpSendLimit = 5
    var passwordLength = 6..12
    var reservationMinutes = 30..7 * 24 * 60
    /** A booking's estimated fare must be above this. */
    var reservationFeeLimit = 100
    /** A booking's service fee (dollars), how long its order looks for a driver and how long the driver waits at the pick-up (minutes). */
    var reservationFee = 50
    var reservationExpiryMinutes = 60
    var reservationDriverWaitMinutes = 10
    /** How far (metres) the pick-up may be from the device before the app asks whether it is right. */
    var pickUpTooFarMetres = 500
    val promoCodes = mutableSetOf<String>()
    val countries = mutableListOf(
        Country("Taiwan", "台灣", "886", "TW", 1),
        Country("Hong Kong", "香港", "852", "HK", 2),
        Country("Macau", "澳門", "853", "MO", 3),
        Country("Japan", "日本", "81", "JP", 4),
        Country("Singapore", "新加坡", "65", "SG", 5),
        Country("Malaysia", "馬來西亞", "60", "MY", 6),
    )
    /** Payment options that Settings/OrderInfoPage offers for every service (PaidType as in the app's PaymentType). */
    val payOptions = mutableListOf<Map<String, Any?>>(mapOf("PaidType" to 0, "PaymentId" to 0, "Name" to "Cash", "IsAvailable" to true))
    /** Special requirements (SpecOrderOpt) offered for every service. */
    val specialOptions = mutableListOf<Map<String, Any?>>()
    /** Cities a service (by OrderInfoSvc) is limited to; none: everywhere. */
    val serviceAreas = HashMap<Int, List<String>>()
}

/**
 * The server's memory. Handlers run one at a time inside `synchronized(state)`; code outside a
 * handler (a test) goes through the synchronized functions here or [locked].
 */
class StandInState {
    var settings = Settings()
        private set
    val members = HashMap<String, Member>()
    val otps = HashMap<String, MutableList<Otp>>()
    val sessions = ArrayList<Session>()
    /** Third-party accounts ("app/userId") bound to a member's phone. */
    val thirdPartyBindings = HashMap<String, String>()
    /** The requests answered, in order ("POST /Settings/Common"): what the app asked for. */
    val received = ArrayList<String>()
    private val parts = HashMap<Class<*>, Any>()
    private var nextAliasId = 100001L
    private val random = Random()

    @Synchronized
    fun reset() {
        settings = Settings()
        members.clear()
        otps.clear()
        sessions.clear()
        thirdPartyBindings.clear()
        received.clear()
        parts.clear()
        nextAliasId = 100001L
    }

    @Synchronized
    fun <T> locked(block: StandInState.() -> T): T = block()

    /** The state of a later area (orders, payments...), kept in its own class in its own file and cleared by [reset]. */
    @Synchronized
    fun <T : Any> part(type: Class<T>, make: () -> T): T = type.cast(parts.getOrPut(type, make))

    @Synchronized
    fun addMember(phone: String, password: String?): Member =
        Member(phone, password, nextAliasId++, digits(8).let { "R$it" }).also { members[phone] = it }

    /** "Sends" a code to [phone]: keeps it for [checkOtp] and for tests, and prints it like the SMS would show it. */
    @Synchronized
    fun sendOtp(phone: String, type: Int): Otp {
        val now = System.currentTimeMillis()
        val otp = Otp(phone, type, token(), digits(6), now, now + settings.otpLifetimeMs)
        otps.getOrPut(phone) { ArrayList() }.add(otp)
        println("standin: code ${otp.code} sent to $phone")
        return otp
    }

    /** The last code sent to [phone] (of [type], if given), as a test reads it instead of the SMS. */
    @Synchronized
    fun lastOtp(phone: String, type: Int? = null): Otp? = otps[phone]?.lastOrNull { type == null || it.type == type }

    /**
     * Null when [code] is the live code last sent to [phone] (under [verifyCode] and of [type],
     * where given), else the failure to answer. [use] spends the code.
     */
    @Synchronized
    fun checkOtp(phone: String, code: String?, verifyCode: String?, type: Int?, use: Boolean): Map<String, Any?>? {
        val otp = otps[phone]?.lastOrNull { (verifyCode == null || it.verifyCode == verifyCode) && (type == null || it.type == type) }
        return when {
            otp == null -> fail(ResultCode.VERIFICATION_CODE_NOT_EXIST, "No verification code was sent to this number")
            otp.code != code -> fail(ResultCode.OTP_ERROR, "Wrong verification code")
            otp.used || System.currentTimeMillis() > otp.expiresAt -> fail(ResultCode.VERIFICATION_CODE_EXPIRED, "The verification code has expired")
            else -> null.also { if (use) otp.used = true }
        }
    }

    @Synchronized
    fun openSession(member: Member): Session = Session(member.phone, token()).also { renew(it); sessions.add(it) }

    @Synchronized
    fun renew(session: Session) {
        if (session.accessToken.isNotEmpty()) session.earlierAccessTokens[session.accessToken] = session.expiresAt
        session.accessToken = token()
        session.keyToken = token()
        session.tmpPin = digits(6)
        session.expiresAt = System.currentTimeMillis() + settings.accessTokenLifetimeMs
        session.signatures = SIGNATURE_FAMILIES.associateWith { token() }
    }

    @Synchronized
    fun sessionByAccessToken(token: String): Session? = sessions.firstOrNull { it.accessToken == token }

    /** The session that issued [token], the current access token or an earlier one that has not expired. */
    @Synchronized
    fun sessionByIssuedAccessToken(token: String): Session? = System.currentTimeMillis().let { now ->
        sessions.firstOrNull { (if (it.accessToken == token) it.expiresAt else it.earlierAccessTokens[token] ?: 0L) > now }
    }

    @Synchronized
    fun sessionByRefreshToken(token: String): Session? = sessions.firstOrNull { it.refreshToken == token }

    private fun token() = UUID.randomUUID().toString().replace("-", "")

    private fun digits(count: Int) = (1..count).joinToString("") { random.nextInt(10).toString() }

    companion object {
        /** The API families the app signs its requests for (its CommonBean.signature, one per DispatchType). */
        val SIGNATURE_FAMILIES = listOf(
            "Order", "GetIn", "Query", "Cancel", "VoIP", "MsgAPP", "Quotation", "AppApi",
            "DriInfo", "Paymnt", "None", "EFare", "MsgIVE", "Settings", "SuperApp", "Chat",
        )

        fun dateTime(millis: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(millis))
    }
}
