// Part of the stand-in for the app's backend, which can't be had: loyalty-points accounts (the programmes themselves are outside services).
package standin.server

/** Point programmes, by the app's PointType value. */
private const val HAPPY_GO = 1
private const val ASIA_MILES = 3
private const val CTBC = 4
private const val SINOPAC = 5

/** HappyGo's BindCode for a bound account (the app's only success code), and for "enter the code sent to the mobile". */
private const val HAPPY_GO_BOUND = 5000
private const val HAPPY_GO_OTP_SENT = 5026

/** A programme a member bound: the account as the app's *InfoObj reads it, and the member's choices. */
class PointAccount(val info: Map<String, Any?>) {
    var isDiscount = false
    var isReward: Boolean? = null
    var discountType: Int? = null
}

/** A programme the server offers: its name and the texts of its list row. */
class PointProgramme(val type: Int, val name: String, val explain: String)

class PointState {
    val programmes = mutableListOf(
        PointProgramme(HAPPY_GO, "HAPPY GO", "Earn and redeem HAPPY GO points on rides"),
        PointProgramme(ASIA_MILES, "Asia Miles", "Earn miles on rides"),
        PointProgramme(CTBC, "CTBC Bonus", "Pay fares with CTBC bonus points"),
        PointProgramme(SINOPAC, "T Points", "Pay fares with SinoPac T Points"),
    )
    /** Per member phone: the bound accounts by programme type. */
    val accounts = HashMap<String, MutableMap<Int, PointAccount>>()
    /** Per member phone: the HAPPY GO binding waiting for its code (mobile, ID, the code sent to the mobile). */
    val happyGoPending = HashMap<String, Triple<String, String, String>>()
    /** Per member phone: the bank's T Points movements (earned > 0, used < 0). */
    val tPointRecords = HashMap<String, MutableList<TPointRecord>>()
}

class TPointRecord(val points: Int, val detail: String, val time: Long)

private fun Call.points() = state.part(PointState::class.java) { PointState() }

private fun Call.accounts(member: Member) = points().accounts.getOrPut(member.phone) { LinkedHashMap() }

val pointRoutes = listOf(
    post("AppApi/Point/GetSettings", ::pointSettings),
    post("AppApi/Point/UpdSetting", ::updatePointSetting),
    post("AppApi/HappyGo/Bind", ::bindHappyGo),
    post("AppApi/HappyGo/OTPConfirm", ::confirmHappyGo),
    post("AppApi/AsiaMiles/Bind", ::bindAsiaMiles),
    post("AppApi/CtbcBp/Bind", ::bindCtbc),
    post("AppApi/HappyGo/Delete") { c -> unbind(c, HAPPY_GO) },
    post("AppApi/AsiaMiles/Delete") { c -> unbind(c, ASIA_MILES) },
    post("AppApi/CtbcBp/Delete") { c -> unbind(c, CTBC) },
    post("AppApi/SinoPac/HistoryRecords", ::tPointHistory),
)

/** The T Points earned and used, the balance, and what this month brought, for a member with a bound SinoPac account. */
private fun tPointHistory(c: Call): Any = c.withMember { member ->
    if (SINOPAC !in c.accounts(member)) return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No SinoPac account is bound")
    val records = c.points().tPointRecords[member.phone].orEmpty().sortedByDescending { it.time }
    fun obj(r: TPointRecord) = mapOf("Point" to r.points.toString(), "ConsumerDetail" to r.detail, "EventTime" to r.time, "Description" to r.detail)
    val now = java.util.Calendar.getInstance()
    val month = StandInState.dateTime(now.timeInMillis).take(7)
    ok(
        "Data" to mapOf(
            "IncreaseRecords" to records.filter { it.points > 0 }.map(::obj),
            "DeductionRecords" to records.filter { it.points < 0 }.map(::obj),
            "TPointDetail" to mapOf("Point" to records.sumOf { it.points }, "ExpiryDate" to "${now.get(java.util.Calendar.YEAR) + 1}/12/31"),
            "CurrentMonthTPoint" to mapOf(
                "Title" to month,
                "TPoint" to records.filter { StandInState.dateTime(it.time).startsWith(month) }.sumOf { it.points },
            ),
        ),
    )
}

/** Every programme, enabled where the member bound it, with the bound accounts' details. */
private fun pointSettings(c: Call): Any = c.withMember { member ->
    val bound = c.accounts(member)
    fun info(type: Int) = bound[type]?.let { account ->
        if (type == HAPPY_GO) account.info + ("DiscountType" to account.discountType) else account.info
    }
    ok(
        "Data" to mapOf(
            "Settings" to c.points().programmes.map { p ->
                val account = bound[p.type]
                mapOf(
                    "Type" to p.type,
                    "Name" to p.name,
                    "ListExplain" to p.explain,
                    "DetTitle" to p.name,
                    "IsEnable" to (account != null),
                    "IsDiscount" to (account?.isDiscount ?: false),
                    "IsReward" to account?.isReward,
                )
            },
            "HappyGoInfo" to info(HAPPY_GO),
            "AsiaMilesInfo" to info(ASIA_MILES),
            "CtbcBankInfo" to info(CTBC),
            "TPointInfo" to info(SINOPAC),
        ),
    )
}

private fun updatePointSetting(c: Call): Any = c.withMember { member ->
    val account = c.int("Type")?.let { c.accounts(member)[it] }
        ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "This points account is not bound")
    c.field("IsDiscount")?.let { account.isDiscount = it.asBoolean }
    c.field("IsReward")?.let { account.isReward = it.asBoolean }
    c.int("DiscountType")?.let { account.discountType = it }
    ok()
}

private fun bound(c: Call, member: Member, type: Int) =
    if (type in c.accounts(member)) fail(ResultCode.FAIL, "This points account is bound already") else null

/** HAPPY GO: a ten-digit mobile number and the last four characters of the ID; HAPPY GO sends a four-digit code to the mobile. */
private fun bindHappyGo(c: Call): Any = c.withMember { member ->
    val data = c.obj("Data")
    val mobile = data?.get("Mobile")?.takeUnless { it.isJsonNull }?.asString
    val id = data?.get("IDNo")?.takeUnless { it.isJsonNull }?.asString
    bound(c, member, HAPPY_GO)?.let { return@withMember it }
    when {
        mobile == null || mobile.length != 10 || !mobile.all(Char::isDigit) -> ok("BindCode" to 5002, "BindMsg" to "Invalid mobile number")
        id == null || id.length != 4 -> ok("BindCode" to 5001, "BindMsg" to "Enter the last four characters of the ID")
        else -> {
            val code = "%04d".format(java.util.Random().nextInt(10000))
            c.points().happyGoPending[member.phone] = Triple(mobile, id, code)
            // The code is only printed to this process's console, and must be read from there to
            // confirm the binding; no text message goes to the mobile, unlike HAPPY GO, which
            // sends one.
            println("standin: HAPPY GO code $code sent to $mobile")
            ok("BindCode" to HAPPY_GO_OTP_SENT, "BindMsg" to "Enter the code sent to $mobile")
        }
    }
}

/** The code HAPPY GO sent binds the account; a wrong one is refused and the binding keeps waiting. */
private fun confirmHappyGo(c: Call): Any = c.withMember { member ->
    val (mobile, id, code) = c.points().happyGoPending[member.phone]
        ?: return@withMember fail(ResultCode.VERIFICATION_CODE_NOT_EXIST, "No code was sent for HAPPY GO")
    if (c.str("OtpCode") != code) return@withMember fail(ResultCode.OTP_ERROR, "Wrong verification code")
    c.points().happyGoPending.remove(member.phone)
    c.accounts(member)[HAPPY_GO] = PointAccount(mapOf("CustAcct" to member.phone, "Mobile" to mobile, "IDNo" to id))
    ok("BindCode" to HAPPY_GO_BOUND, "BindMsg" to "Bound")
}

/** Asia Miles: a ten-digit membership number. */
private fun bindAsiaMiles(c: Call): Any = c.withMember { member ->
    val number = c.obj("Data")?.get("AMCardNum")?.takeUnless { it.isJsonNull }?.asString
    bound(c, member, ASIA_MILES)?.let { return@withMember it }
    if (number == null || number.length != 10 || !number.all(Char::isDigit)) {
        return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Invalid Asia Miles membership number")
    }
    val info = mapOf("CustAcct" to member.phone, "AMCardNum" to number)
    c.accounts(member)[ASIA_MILES] = PointAccount(info).apply { isReward = true }
    ok("Data" to listOf(info))
}

/** CTBC bonus points: the card number, the ID and the birthday. */
private fun bindCtbc(c: Call): Any = c.withMember { member ->
    val card = c.str("CardNumber")?.filter(Char::isDigit)
    val id = c.str("ID")
    val birthday = c.str("Birthday")
    bound(c, member, CTBC)?.let { return@withMember it }
    when {
        card == null || card.length != 16 -> fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Invalid card number")
        id == null || birthday == null -> fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing ID or birthday")
        else -> ok().also {
            c.accounts(member)[CTBC] = PointAccount(
                mapOf("CardNumber" to card, "ID" to id, "Birthday" to birthday, "CTBCMember" to c.str("CTBCMember")),
            )
        }
    }
}

private fun unbind(c: Call, type: Int): Any = c.withMember { member ->
    if (c.accounts(member).remove(type) == null) fail(ResultCode.CAN_NOT_GET_DATA, "This points account is not bound") else ok()
}
