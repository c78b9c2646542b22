// Part of the stand-in for the app's backend, which can't be had: payment methods, card binding and coupons (the banks and wallets themselves are outside services).
package standin.server

import java.util.Calendar
import java.util.UUID

/** A payment method a member bound, as NCPM/Get lists it. [payType] is the app's PayType ("Credit", "LinePay", "EasyCardPay"). */
class PaymentMethod(val paymentId: Int, val payType: String, val brand: String, val lastFour: String) {
    var customName: String? = null
    /** The app's CoBranderCardType of a co-brand card (1 SinoPac), else null. */
    var specCard: Int? = null
    /** The app's BankType of the card's issuer when it is a partner bank (1 CTBC, 2 SinoPac), else null. */
    var bank: Int? = null
    var isDefault = false
    val label: String get() = "$brand ****$lastFour"
}

/** A coupon (ticket) a member holds. */
class Ticket(val id: String, val name: String, val value: Int, val endDate: String) {
    var used = false
}

/** What a promo code gives when it is redeemed (TikRefer/Reg): a coupon of [value] for [days]. */
class CouponOffer(val name: String, val value: Int, val days: Int)

/** A company with a business-signing (corporate) account: its employees (by employee number) may sign rides to it; [factor] is the app's login factor (2 scan the car's code, 3 enter a transaction number). */
class SigningCompany(val taxNumber: String, val name: String, val factor: Int, val quota: Int) {
    val employees = HashMap<String, String>()
    /** The transaction numbers the company issued (factor 3), each to one employee number. */
    val transactionNumbers = HashMap<String, String>()
    /** Where the company keeps them: its own system, which the check asks; while that is down ([transactionBookReachable] false) the check fails with a server error. */
    var transactionBookReachable = true
    /** The note a signed ride needs (the app's NoteReasonType: 0 none, 1 a chosen reason, 2 a reason and a note) and the reasons to choose from. */
    var noteReasonType = 0
    val noteReasons = ArrayList<String>()
    val orders = ArrayList<SignedRide>()
}

/** A ride an employee signed to the company. [paid] is "yyyy/MM/dd HH:mm". */
class SignedRide(val orderId: String, val employee: String, val from: String, val to: String, val fee: Int, val paid: String)

/** A ride a member has not paid yet (DispatchQuery/ArrearsList), paid later with Payment/RePay. */
class Arrear(val jobId: String, val serviceName: String, val from: String, val to: String, val time: Long, val amount: Int) {
    val driverSerialNumber = 1
}

/** A fare paid by card in the car (QRCodePayLaunch): what was charged to which method. */
class CardPayment(val transactionNo: String, val phone: String, val carNo: String, val jobId: String?, val amount: Int, val discount: Int, val method: String) {
    val time = System.currentTimeMillis()
}

class PaymentState {
    /** Per member phone: the code the 3-D Secure page sent. */
    val secureCodes = HashMap<String, String>()
    /** Card payments by transaction number. */
    val cardPayments = LinkedHashMap<String, CardPayment>()
    /** Per member phone: unpaid rides, and the payments of those paid later. */
    val arrears = HashMap<String, MutableList<Arrear>>()
    val rePaid = HashMap<String, MutableList<String>>()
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
    /** The bank's (SinoPac) customers by national ID: the last four digits of their co-brand card; the codes sent and the IDs verified. */
    val sinoPacCustomers = HashMap<String, String>()
    val sinoPacCodes = HashMap<String, String>()
    val sinoPacVerified = HashSet<String>()
    /** Business-signing companies by tax number. */
    val companies = HashMap<String, SigningCompany>()
}

fun Call.payments() = state.part(PaymentState::class.java) { PaymentState() }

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
    post("AppApi/Inquire/NCPMRelateInfo", ::ncpmRelateInfo),
    post("AppApi/Credit/LinkCreditCardList", ::linkCreditCardList),
    getOrPost("AppApi/Credit/BindCardPage", ::bindCardPage),
    post("AppApi/Credit/CheckBindCardResult", ::checkBindCardResult),
    post("AppApi/Credit/CoBranderCardStatus", ::coBrandCardStatus),
    post("Payment/GetTicket", ::tickets),
    post("Payment/TikList", ::usableTickets),
    post("DispatchQuery/MeterPrice", ::meterPrice),
    post("AppApi/Credit/QRCodePayLaunch", ::payByCard),
    post("AppApi/Service/ImmediateReceipt", ::receipt),
    getOrPost("AppApi/Credit/QRCodeCyberAuth3DSecure", ::secure3d),
    post("AppApi/SinoPac/Certification", ::sinoPacCertification),
    post("AppApi/SinoPac/SendOTP", ::sinoPacSendOtp),
    post("AppApi/SinoPac/VerifyOTP", ::sinoPacVerifyOtp),
    post("AppApi/SinoPac/CAIDTransfer", ::sinoPacTransfer),
    post("DispatchQuery/ArrearsList", ::arrearsList),
    post("Payment/RePay", ::rePay),
    post("AppApi/Settings/PaymentMethod", ::paymentMethods),
    post("checkAccountStatus.ashx", ::signingAccounts),
    post("ChkAcctByCompNo.ashx", ::signingCompany),
    post("ChkAcctByCompEmpNo.ashx", ::signingEmployee),
    post("ChkTransNo.ashx", ::signingTransactionNo),
    post("getOrderInfo.ashx", ::signingOrders),
)

/** The signing service's envelope: S 1 is success, anything else fails with rmsg. */
private fun signing(s: Int, msg: String, vararg fields: Pair<String, Any?>) = linkedMapOf<String, Any?>("S" to s, "rmsg" to msg).apply { putAll(fields) }

/** The signing requests' check: cs is the MD5 of rd and the service's salt. */
private fun signedRequest(c: Call): Boolean {
    val rd = c.str("rd") ?: return false
    val md5 = java.security.MessageDigest.getInstance("MD5").digest("$rd@@twtaxi".toByteArray()).joinToString("") { "%02x".format(it) }
    return md5.equals(c.str("cs"), true)
}

private fun signingCompany(c: Call): Any {
    if (!signedRequest(c)) return signing(-3, "Bad request check")
    val company = c.str("TaxNumber")?.let { c.payments().companies[it] } ?: return signing(-1, "This company has no signing account")
    return signing(1, "OK", "factor" to company.factor)
}

/** An employee of the company gets its account (al); the phone must be the employee's registered one. */
private fun signingEmployee(c: Call): Any {
    if (!signedRequest(c)) return signing(-3, "Bad request check")
    val company = c.str("TaxNumber")?.let { c.payments().companies[it] } ?: return signing(-1, "This company has no signing account")
    val emp = c.str("EmpNumber")
    if (emp == null || company.employees[emp] != c.str("Phone")) return signing(-2, "No such employee")
    return signing(1, "OK", "al" to listOf(signingAccount(company, emp)))
}

private fun signingAccount(company: SigningCompany, emp: String) = mapOf("AccoundId" to "${company.taxNumber}-$emp", "CompanyId" to company.taxNumber,
    "CompanyName" to company.name, "Quota" to company.quota, "Status" to "1", "EmpNo" to emp, "TaxNumber" to company.taxNumber, "isQRCode" to (company.factor == 2),
    "NoteReasonType" to company.noteReasonType, "NoteReasonTitles" to company.noteReasons.mapIndexed { i, title -> mapOf("Title" to title, "SortOrder" to i + 1) })

/** The signing accounts of the member's phone (cpn), one for each company that registered it as an employee's; its check is the MD5 of rd, cpn and the service's salt. */
private fun signingAccounts(c: Call): Any {
    val phone = c.str("cpn")
    if (phone == null || !c.checked(phone)) return signing(-3, "Bad request check")
    val accounts = c.payments().companies.values.flatMap { company -> company.employees.filterValues { it == phone }.keys.map { signingAccount(company, it) } }
    return if (accounts.isEmpty()) signing(-2, "No signing account has this phone") else signing(1, "OK", "al" to accounts)
}

private fun ncpmObj(m: PaymentMethod) = mapOf(
    "PaymentID" to m.paymentId,
    "PayType" to m.payType,
    "CustomName" to m.customName,
    "DisplayText" to (m.customName ?: m.label),
    "Expired" to false,
    "LastFourNumber" to m.lastFour,
    "Content" to mapOf("CT" to m.lastFour, "Default" to m.isDefault, "CreditType" to m.brand, "InvalidCard" to false, "SpecCard" to m.specCard),
)

/** The member's cards with their issuing bank (Type: the app's BankType, none for another bank's card) and which is the default. */
private fun ncpmRelateInfo(c: Call): Any = c.withMember { member ->
    ok("Data" to c.methods(member).filter { it.payType == "Credit" }.map { mapOf("Type" to it.bank, "Default" to it.isDefault) })
}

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
    val (usable, unusable) = held.partition { !it.used && it.endDate > now }
    ok("Data" to mapOf("UseTicket" to usable.map { ticketObj(it, member.phone, now) }, "UnUseTicket" to unusable.map { ticketObj(it, member.phone, now) }))
}

private fun ticketObj(t: Ticket, phone: String, now: String) = mapOf(
    "TID" to t.id, "ANAME" to t.name, "CUSTACCT" to phone, "PRICE" to t.value,
    "TicketValue" to "$${t.value}", "TEDATE" to t.endDate, "EndDate" to t.endDate,
    "TicketEnable" to (!t.used && t.endDate > now), "IsExpiry" to (t.endDate <= now),
    "Status" to when { t.used -> 1; t.endDate <= now -> 2; else -> 0 },
)

/** The coupons the member may use on this ride: unused and not expired. */
private fun usableTickets(c: Call): Any = c.withMember { member ->
    val now = StandInState.dateTime(System.currentTimeMillis())
    ok("Data" to c.payments().tickets[member.phone].orEmpty().filter { !it.used && it.endDate > now }.map { ticketObj(it, member.phone, now) })
}

private fun place(address: String) = mapOf("Address" to address, "DisplayTitle" to address)

/** The member's unpaid rides and their total; a member who owes something may call no taxi (the app's -1; 0 allows it). */
private fun arrearsList(c: Call): Any = c.withMember { member ->
    val owed = c.payments().arrears[member.phone].orEmpty()
    ok("Data" to mapOf(
        "ArrearsDetails" to owed.map {
            mapOf("JobId" to it.jobId, "ServiceType" to 1, "ServiceName" to it.serviceName, "From" to place(it.from), "To" to place(it.to),
                "JobTime" to it.time, "Amount" to it.amount, "DriverSerialNumber" to it.driverSerialNumber, "TranType" to 0, "SvcType" to "1")
        },
        "TotalAmount" to owed.sumOf { it.amount },
        "IsTaxiAvailable" to if (owed.isEmpty()) 0 else -1,
    ))
}

/** Pays an unpaid ride with the member's default bound method (PayType 32, the app's BOUND). */
private fun rePay(c: Call): Any = c.withMember { member ->
    val owed = c.payments().arrears[member.phone]
    val arrear = owed?.firstOrNull { it.jobId == c.str("JobID") } ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such unpaid ride")
    if (c.int("PayType") != 32) return@withMember fail(ResultCode.FAIL, "An unpaid ride is paid with a bound payment method")
    val method = c.methods(member).firstOrNull { it.isDefault } ?: return@withMember fail(ResultCode.FAIL, "No default payment method")
    owed.remove(arrear)
    c.payments().rePaid.getOrPut(member.phone) { ArrayList() }.add(arrear.jobId)
    ok("Data" to mapOf(
        "Status" to true, "PaymentMethod" to (method.customName ?: method.label), "ActualAmount" to arrear.amount, "AmountPayable" to arrear.amount,
        "Discount" to 0, "TradeDate" to System.currentTimeMillis(), "ServiceName" to arrear.serviceName,
        "From" to place(arrear.from), "To" to place(arrear.to),
    ))
}

/** The in-car payment options for each service mode asked for (mode 0 when the request names a special role instead). */
private fun paymentMethods(c: Call): Any = c.withMember {
    val modes = c.ints("Mode").ifEmpty { listOf(0) }
    ok("Data" to modes.map { mapOf("Mode" to it, "Payments" to c.state.settings.payOptions) })
}

/** A transaction number is good for the employee the company issued it to. */
private fun signingTransactionNo(c: Call): Any {
    if (!signedRequest(c)) return signing(-3, "Bad request check")
    val company = c.str("TaxNumber")?.let { c.payments().companies[it] } ?: return signing(-1, "This company has no signing account")
    check(company.transactionBookReachable) { "The transaction numbers of ${company.taxNumber} cannot be read" }
    val issuedTo = c.str("TransNumber")?.let { company.transactionNumbers[it] }
    return if (issuedTo == null || issuedTo != c.str("EmpNumber")) signing(-4, "No such transaction number") else signing(1, "OK")
}

/** Whether the request's check (cs) is the MD5 of rd, [text] and the service's salt. */
private fun Call.checked(text: String) = java.security.MessageDigest.getInstance("MD5").digest("${str("rd")}@@${text}yankey".toByteArray())
    .joinToString("") { "%02x".format(it) }.equals(str("cs"), true)

/** The rides the account (cpn: the employee's phone or number) signed to the company (cid); its check is the MD5 of rd, cid, cpn and the service's salt. */
private fun signingOrders(c: Call): Any {
    val account = c.str("cpn")
    val companyId = c.str("cid")
    if (account == null || companyId == null || !c.checked("$companyId$account")) return signing(-3, "Bad request check")
    val company = c.payments().companies[companyId] ?: return signing(-1, "This company has no signing account")
    val mine = company.orders.filter { it.employee == account || company.employees[it.employee] == account }
    return signing(1, "OK", "ol" to mine.map {
        mapOf("OrderId" to it.orderId, "CompanyName" to company.name, "StartAddress" to it.from, "EndAddress" to it.to,
            "TaxiFee" to it.fee, "PayStatus" to "1", "PayDateTime" to it.paid)
    })
}

/** The bank's customer with this ID: the mobile its code goes to (the member's, where SendOTP sends it); an ID of no customer is refused. */
private fun sinoPacCertification(c: Call): Any = c.withMember { member ->
    c.str("ID")?.takeIf { it in c.payments().sinoPacCustomers } ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No SinoPac account has this ID")
    ok("Data" to mapOf("Mobile" to member.phone))
}

/** The member's co-brand card status for each type asked (the app's CoBranderCardType, 1 SinoPac), as its NCPMStatusType: 4 bound, else 3 (the bank's identity check first). */
private fun coBrandCardStatus(c: Call): Any = c.withMember { member ->
    val bound = c.methods(member).any { it.specCard == 1 }
    ok("Data" to c.ints("CoBranderCardType").filter { it == 1 }.associateWith { if (bound) 4 else 3 })
}

/** The bank sends a code to the phone of the customer with this ID. */
private fun sinoPacSendOtp(c: Call): Any = c.withMember {
    val id = c.str("ID")?.takeIf { it in c.payments().sinoPacCustomers } ?: return@withMember fail(ResultCode.FAIL, "No SinoPac account has this ID")
    c.payments().sinoPacCodes[id] = "%06d".format(java.util.Random().nextInt(1_000_000))
    ok()
}

private fun sinoPacVerifyOtp(c: Call): Any = c.withMember {
    val id = c.str("ID")
    if (id == null || c.payments().sinoPacCodes[id] != c.str("OTP")) return@withMember fail(ResultCode.OTP_ERROR, "The code is not correct")
    c.payments().sinoPacCodes.remove(id)
    c.payments().sinoPacVerified.add(id)
    ok()
}

/** Binds the verified customer's co-brand card to the member. */
private fun sinoPacTransfer(c: Call): Any = c.withMember { member ->
    val id = c.str("ID")?.takeIf { c.payments().sinoPacVerified.remove(it) } ?: return@withMember fail(9999, "The ID has not been verified")
    val methods = c.methods(member)
    val card = PaymentMethod(c.payments().nextPaymentId++, "Credit", "SinoPac", c.payments().sinoPacCustomers.getValue(id)).apply { specCard = 1; bank = 2 }
    card.isDefault = methods.none { it.isDefault }
    methods.add(card)
    ok()
}

/** The fare to pay for the meter's Price in the car (DriverNumber) of a ride: the meter fare and the tip (Fee), no surcharge. */
private fun meterPrice(c: Call): Any = c.withMember {
    rides(c).byCar(c.str("DriverNumber")) ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such car")
    val price = c.int("Price")?.takeIf { it > 0 } ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Enter the fare")
    ok("Data" to mapOf("Rate" to 1.0, "FinalPrice" to "${price + (c.int("Fee") ?: 0)}", "IsPeakRate" to false))
}

/** Charges the fare (PayAmt, less the coupons used) to the member's default method for the car (IVENO). */
private fun payByCard(c: Call): Any = c.withMember { member ->
    val amount = c.int("PayAmt")?.takeIf { it > 0 } ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Enter the fare")
    val car = c.str("IVENO") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Enter the car number")
    val method = c.methods(member).firstOrNull { it.isDefault } ?: return@withMember fail(ResultCode.FAIL, "No default payment method")
    val held = c.payments().tickets[member.phone].orEmpty()
    val used = c.field("TikUseInfo")?.takeIf { it.isJsonArray }?.asJsonArray
        ?.mapNotNull { t -> held.firstOrNull { !it.used && it.id == t.asJsonObject.get("Tid")?.asString } }.orEmpty()
    ok("TransactionNo" to charge(c, member, car, amount, method, used))
}

private fun charge(c: Call, member: Member, car: String, amount: Int, method: PaymentMethod, used: List<Ticket>): String {
    used.forEach { it.used = true }
    val payments = c.payments()
    val no = "T%06d".format(payments.cardPayments.size + 1)
    payments.cardPayments[no] = CardPayment(no, member.phone, car, c.str("JobID"), amount, minOf(amount, used.sumOf { it.value }), method.customName ?: method.label)
    return no
}

/**
 * The card issuer's 3-D Secure page (shown in a web view). Opened, it sends a code to the member's
 * phone and asks for it; with the right Code it charges the fare and sends the page to ".../close"
 * with the transaction number, else with an ErrorMessage.
 */
private fun secure3d(c: Call): Any = c.withMember { member ->
    val codes = c.payments().secureCodes
    val code = c.str("Code") ?: run {
        codes[member.phone] = "%06d".format(java.util.Random().nextInt(1_000_000))
        return@withMember ok("Fields" to listOf("Code"))
    }
    val close = "${c.baseUrl}AppApi/Credit/QRCodeCyberAuth3DSecure/close"
    val method = c.methods(member).firstOrNull { it.isDefault }
    val amount = c.int("Amount")
    val car = c.str("DriverNumber")
    val redirect = when {
        codes.remove(member.phone) != code -> "$close?ErrorMessage=" + java.net.URLEncoder.encode("The code is not correct", "UTF-8")
        method == null || amount == null || amount <= 0 || car == null -> "$close?ErrorMessage=" + java.net.URLEncoder.encode("The payment was refused", "UTF-8")
        else -> "$close?TransactionNo=" + charge(c, member, car, amount, method, emptyList())
    }
    ok("Redirect" to redirect)
}

/** The receipt of a card payment: 1 paid. */
private fun receipt(c: Call): Any = c.withMember { member ->
    val paid = c.payments().cardPayments[c.str("TransactionNo")]?.takeIf { it.phone == member.phone }
        ?: return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such payment")
    ok("Data" to mapOf("Status" to 1, "ActualAmount" to paid.amount - paid.discount, "AmountPayable" to paid.amount, "Discount" to paid.discount,
        "PaymentMethod" to paid.method, "Date" to paid.time))
}
