// Part of the stand-in for the app's backend, which can't be had: payment methods, card binding and coupons (the banks and wallets themselves are outside services).
package standin.server

import java.util.Calendar
import java.util.UUID

/** A payment method a member bound, as NCPM/Get lists it. [payType] is the app's PayType ("Credit", "LinePay", "EasyCardPay"). */
class PaymentMethod(val paymentId: Int, val payType: String, val brand: String, val lastFour: String) {
    var customName: String? = null
    var isDefault = false
    val label: String get() = "$brand ****$lastFour"
}

/** A coupon (ticket) a member holds. */
class Ticket(val id: String, val name: String, val value: Int, val endDate: String) {
    var used = false
}

/** What a promo code gives when it is redeemed (TikRefer/Reg): a coupon of [value] for [days]. */
class CouponOffer(val name: String, val value: Int, val days: Int)

class PaymentState {
    /** Per member phone. */
    val methods = HashMap<String, MutableList<PaymentMethod>>()
    val tickets = HashMap<String, MutableList<Ticket>>()
    /** Promo codes (also in Settings.promoCodes, which TikRefer/Reg accepts) and the coupon each gives. */
    val couponOffers = HashMap<String, CouponOffer>()
    /** The card-form sessions opened from LinkCreditCardList: token to member phone. */
    val bindPages = HashMap<String, String>()
    /** Per member phone: the outcome of the last card form, which CheckBindCardResult reports once. */
    val bindResults = HashMap<String, Any>()
    var nextPaymentId = 1
}

private fun Call.payments() = state.part(PaymentState::class.java) { PaymentState() }

private fun Call.methods(member: Member) = payments().methods.getOrPut(member.phone) { ArrayList() }

/** The app's LinkCreditCardType codes. */
private val cardBrands = linkedMapOf(1 to "VISA", 2 to "MasterCard", 3 to "JCB", 4 to "AMEX", 5 to "UnionPay")

private fun brandOf(number: String): Int? = when {
    number.startsWith("4") -> 1
    number.take(2).toInt() in 51..55 || number.take(4).toInt() in 2221..2720 -> 2
    number.take(4).toInt() in 3528..3589 -> 3
    number.startsWith("34") || number.startsWith("37") -> 4
    number.startsWith("62") -> 5
    else -> null
}

/** The Luhn check that card numbers carry. */
private fun luhn(number: String): Boolean = number.reversed().mapIndexed { i, ch ->
    val d = ch - '0'
    if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
}.sum() % 10 == 0

val paymentRoutes = listOf(
    post("AppApi/NCPM/Get", ::ncpmGet),
    post("AppApi/NCPM/Edit", ::ncpmEdit),
    post("AppApi/NCPM/Delete", ::ncpmDelete),
    post("AppApi/NCPM/CreditCardProm") { c -> c.withMember { ok("Data" to emptyList<Any>()) } },
    post("AppApi/Credit/LinkCreditCardList", ::linkCreditCardList),
    getOrPost("AppApi/Credit/BindCardPage", ::bindCardPage),
    post("AppApi/Credit/CheckBindCardResult", ::checkBindCardResult),
    post("Payment/GetTicket", ::tickets),
)

private fun ncpmObj(m: PaymentMethod) = mapOf(
    "PaymentID" to m.paymentId,
    "PayType" to m.payType,
    "CustomName" to m.customName,
    "DisplayText" to (m.customName ?: m.label),
    "Expired" to false,
    "LastFourNumber" to m.lastFour,
    "Content" to mapOf("CT" to m.lastFour, "Default" to m.isDefault, "CreditType" to m.brand, "InvalidCard" to false),
)

/** The member's methods; NcpmType 0 lists cards only, 1 adds LINE Pay, 2 and 3 add the wallets. */
private fun ncpmGet(c: Call): Any = c.withMember { member ->
    val type = c.int("NcpmType") ?: 3
    val shown = c.methods(member).filter {
        when (it.payType) {
            "Credit" -> true
            "LinePay" -> type >= 1
            else -> type >= 2
        }
    }
    ok("Data" to shown.map(::ncpmObj), "Banned" to emptyList<String>())
}

/** A new name (blank: none) and, with Content.Default, the default method. */
private fun ncpmEdit(c: Call): Any = c.withMember { member ->
    val data = c.obj("Data")
    val id = data?.get("PaymentID")?.takeUnless { it.isJsonNull }?.asInt
    val methods = c.methods(member)
    val method = methods.firstOrNull { it.paymentId == id }
        ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such payment method")
    data!!.get("CustomName")?.takeUnless { it.isJsonNull }?.asString?.let { method.customName = it.trim().ifEmpty { null } }
    val makeDefault = data.getAsJsonObject("Content")?.get("Default")?.takeUnless { it.isJsonNull }?.asBoolean == true
    if (makeDefault) methods.forEach { it.isDefault = it === method }
    ok()
}

/** Removes a method; when it was the default, the earliest remaining one becomes the default. */
private fun ncpmDelete(c: Call): Any = c.withMember { member ->
    val methods = c.methods(member)
    val method = methods.firstOrNull { it.paymentId == c.int("PaymentID") }
        ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such payment method")
    methods.remove(method)
    if (method.isDefault) methods.firstOrNull()?.isDefault = true
    ok()
}

/** The ways to add a method; each card brand opens this server's card form for the member. */
private fun linkCreditCardList(c: Call): Any = c.withMember { member ->
    val token = UUID.randomUUID().toString().replace("-", "")
    c.payments().bindPages[token] = member.phone
    val cards = cardBrands.map { (type, brand) ->
        mapOf("CardType" to type, "Title" to brand, "IsEnable" to true, "Url" to "${c.baseUrl}AppApi/Credit/BindCardPage?Token=$token")
    }
    ok("Data" to cards + listOf(6 to "LINE Pay", 7 to "easy wallet").map { (type, title) -> mapOf("CardType" to type, "Title" to title, "IsEnable" to true) })
}

/**
 * The card form (the bank's page, which the app shows in a web view). With the card's fields it
 * checks them as a bank would and binds the card, then sends the page to ".../close", where the app
 * asks CheckBindCardResult. Without them it describes the form.
 */
private fun bindCardPage(c: Call): Any {
    val phone = c.str("Token")?.let { c.payments().bindPages[it] } ?: return fail(ResultCode.SIGNATURE_ERROR, "This card form has expired")
    val number = c.str("CardNumber")?.filter(Char::isDigit) ?: return ok("Fields" to listOf("CardNumber", "ExpiryMonth", "ExpiryYear", "CVV"))
    val month = c.int("ExpiryMonth")
    val year = c.int("ExpiryYear")?.let { if (it < 100) 2000 + it else it }
    val now = Calendar.getInstance()
    val brand = if (number.length in 14..19 && luhn(number)) brandOf(number) else null
    val failure = when {
        brand == null -> "The card number is not valid"
        month == null || year == null || month !in 1..12 ||
            year * 12 + month < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1 -> "The card has expired"
        c.str("CVV")?.length !in 3..4 -> "The security code is not valid"
        else -> null
    }
    val payments = c.payments()
    payments.bindResults[phone] = if (failure != null) {
        fail(9999, failure)
    } else {
        val methods = payments.methods.getOrPut(phone) { ArrayList() }
        val method = PaymentMethod(payments.nextPaymentId++, "Credit", cardBrands.getValue(brand!!), number.takeLast(4))
        method.isDefault = methods.none { it.isDefault }
        methods.add(method)
        ok("Data" to mapOf("CardName" to method.brand, "CardNumber" to "**** **** **** ${method.lastFour}", "CreditCardDetail" to ncpmObj(method)))
    }
    return ok("Redirect" to "${c.baseUrl}AppApi/Credit/BindCardPage/close")
}

private fun checkBindCardResult(c: Call): Any = c.withMember { member ->
    c.payments().bindResults.remove(member.phone) ?: fail(ResultCode.CAN_NOT_GET_DATA, "No card was submitted")
}

/** The member's coupons: those the server gave, and the one of a redeemed promo code; usable ones first. */
private fun tickets(c: Call): Any = c.withMember { member ->
    val held = c.payments().tickets.getOrPut(member.phone) { ArrayList() }
    member.usedReferCode?.let { code ->
        val offer = c.payments().couponOffers[code]
        if (offer != null && held.none { it.id == "PROMO-$code" }) {
            val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, offer.days) }
            held.add(Ticket("PROMO-$code", offer.name, offer.value, StandInState.dateTime(end.timeInMillis)))
        }
    }
    val now = StandInState.dateTime(System.currentTimeMillis())
    fun obj(t: Ticket) = mapOf(
        "TID" to t.id, "ANAME" to t.name, "CUSTACCT" to member.phone, "PRICE" to t.value,
        "TicketValue" to "$${t.value}", "TEDATE" to t.endDate, "EndDate" to t.endDate,
        "TicketEnable" to (!t.used && t.endDate > now), "IsExpiry" to (t.endDate <= now),
        "Status" to if (t.used) 1 else 0,
    )
    val (usable, unusable) = held.partition { !it.used && it.endDate > now }
    ok("Data" to mapOf("UseTicket" to usable.map(::obj), "UnUseTicket" to unusable.map(::obj)))
}
