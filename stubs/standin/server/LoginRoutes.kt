// Part of the stand-in for the app's backend, which can't be had: login, tokens, registration and verification codes.
package standin.server

import com.google.gson.JsonObject

/** OTP types (the app's OTPVerifyType). */
private const val OTP_REGISTER = 1
private const val OTP_FORGOT_PASSWORD = 2
private const val OTP_CHANGE_PHONE = 4

val loginRoutes = listOf(
    post("DispatchAuth/AppLogin", ::appLogin),
    post("DispatchAuth/RefreshToken", ::refreshToken),
    post("DispatchAuth/GetTokenByLogin", ::tokenByLogin),
    post("DispatchAuth/Logout", ::logout),
    post("AppApi/Member/IsExists", ::isExists),
    post("AppApi/Member/MessageOTP", ::messageOtp),
    post("AppApi/Member/ValidateOTP", ::validateOtp),
    post("AppApi/Member/Verify", ::verifyPassword),
    post("AppApi/Member/CheckRegistrationConditions", ::registrationConditions),
    post("AppApi/Member/Register", ::register),
    post("AppApi/Member/ForgetPassword", ::forgetPassword),
    // LoginAPI's {dir} paths, dir "AppApi/CustInfo"
    post("AppApi/CustInfo/RegisterOTP", ::registerOtpByCustInfo),
    post("AppApi/CustInfo/Register", ::registerByCustInfo),
    post("AppApi/CustInfo/RePwdByToken", ::resetPasswordByToken),
    post("AppApi/TikRefer/Reg", ::referralCode),
    post("AppApi/ThirdPartyApp/QueryMember", ::queryMember),
    get("AppApi/DevPage/QueryOtp", ::devOtp),
)

private fun missing(what: String) = fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing $what")

private fun wrongPassword() = fail(ResultCode.WRONG_ACCOUNT_OR_PASSWORD, "Wrong account or password")

/** The access token, its expiry, the key token and the temporary pin, as LoginResult, RefreshTokenResult and GetTokenByLoginResult read them. */
private fun tokens(session: Session): Array<Pair<String, Any?>> = arrayOf(
    "AccessToken" to session.accessToken,
    "KeyToken" to session.keyToken,
    "Expired" to StandInState.dateTime(session.expiresAt),
    "ExpiredUTCT" to session.expiresAt,
    "ServerUTCT" to System.currentTimeMillis(),
    "TmpPin" to mapOf("TmpPin" to session.tmpPin, "ExpiredUTCT" to session.expiresAt),
)

/** The member as the app's CustomerInfo ("Info") and MemberDetailObj read it. */
private fun info(member: Member) = mapOf(
    "CustAcct" to member.phone,
    "CustName" to member.name,
    "LastName" to member.lastName,
    "FirstName" to member.firstName,
    "SEX" to member.sex,
    "EMAIL" to member.email,
    "BIRTHDAY" to member.birthday,
    "CountryCode" to member.countryCode,
    "CAliasId" to member.cAliasId,
    "ReferCode" to member.referCode,
    "PortraitVer" to member.portraitVersion,
    "VIPLv" to 0,
    "DiscountOpts2nd" to member.discountOptions.map { mapOf("Type" to it) },
    "IsCreditBanned" to false,
)

/** AppSetting / MemberSetting: the signatures the app puts in its requests, one per API family. */
private fun appSetting(session: Session) = mapOf(
    "Signature" to session.signatures,
    "AutoDispatch" to mapOf("Taxi" to false, "Ex" to false),
)

private fun thirdPartyKey(info: JsonObject?): String? {
    val app = info?.get("App")?.takeUnless { it.isJsonNull }?.asString
    val userId = info?.get("UserId")?.takeUnless { it.isJsonNull }?.asString
    return if (app != null && userId != null) "$app/$userId" else null
}

private fun validPhone(phone: String?) = phone?.takeIf { it.length in 8..15 && it.all(Char::isDigit) }

/** Login with the password, a verification code (a new device), or a third-party account bound to the phone; a third-party account sent with a password gets bound. */
private fun appLogin(c: Call): Any {
    val phone = c.str("UserId") ?: return missing("account")
    val member = c.state.members[phone] ?: return wrongPassword()
    val thirdParty = c.obj("ThirdPartyAppTokenInfo")
    val key = thirdPartyKey(thirdParty)
    val otp = c.str("OTP")
    val password = c.str("CUSTPIN", "CustPin", "Password")
    when {
        otp != null -> c.state.checkOtp(phone, otp, c.str("VerifyCode"), null, use = true)?.let { return it }
        password == null && key != null ->
            if (c.state.thirdPartyBindings[key] != phone) return fail(ResultCode.BIND_THIRD_PARTY_APP_FAILED, "This account is not bound to a member")
        password == null || password != member.password -> return wrongPassword()
    }
    if (key != null) {
        val boundTo = c.state.thirdPartyBindings[key]
        if (boundTo != null && boundTo != phone) return fail(ResultCode.BIND_THIRD_PARTY_APP_FAILED, "This account is bound to another phone number")
        c.state.thirdPartyBindings[key] = phone
    }
    val session = c.state.openSession(member)
    return ok(
        *tokens(session),
        "RefreshToken" to session.refreshToken,
        "Info" to info(member),
        "AppSetting" to appSetting(session),
        "ThirdPartyAppTokenInfo" to thirdParty,
    )
}

/** Auto-login: a refresh token this server issued gets a new access token; any other is answered -3, which sends the app to the login page. */
private fun refreshToken(c: Call): Any {
    val session = c.str("RefreshToken")?.let { c.state.sessionByRefreshToken(it) }
    val member = session?.let { c.state.members[it.phone] } ?: return fail(ResultCode.SIGNATURE_EXPIRED, "Please log in again")
    c.state.renew(session)
    val thirdParty = c.obj("ThirdPartyAppTokenInfo")?.takeIf { c.state.thirdPartyBindings[thirdPartyKey(it)] == member.phone }
    return ok(
        *tokens(session),
        "Info" to info(member),
        "AppSetting" to appSetting(session),
        "CleanPayRecord" to false,
        "CleanCallTaxiRecord" to false,
        "ThirdPartyAppTokenInfo" to thirdParty,
    )
}

/** A new access token for an expired one (the app's retryNoKeyWhenError); -3 ends the session. */
private fun tokenByLogin(c: Call): Any {
    val session = c.str("RefreshToken")?.let { c.state.sessionByRefreshToken(it) }
        ?: return fail(ResultCode.SIGNATURE_EXPIRED, "Please log in again")
    c.state.renew(session)
    return ok(*tokens(session), "Signature" to session.signatures)
}

private fun logout(c: Call): Any {
    c.session()?.let { c.state.sessions.remove(it) }
    return ok()
}

/** MemberExistsType: 1 not a member, 2 member, 3 member bound to this third-party account, 4 the account is bound to another phone. */
private fun isExists(c: Call): Any {
    val phone = c.str("UserId") ?: return missing("phone number")
    val boundTo = thirdPartyKey(c.obj("ThirdPartyAppTokenInfo"))?.let { c.state.thirdPartyBindings[it] }
    val type = when {
        boundTo == phone -> 3
        boundTo != null -> 4
        phone in c.state.members -> 2
        else -> 1
    }
    return ok("Data" to mapOf("MemberExistsType" to type))
}

private fun messageOtp(c: Call): Any {
    val phone = validPhone(c.str("UserId")) ?: return fail(ResultCode.PHONE_NUMBER_ERROR, "Invalid phone number")
    val type = c.int("Type") ?: return missing("code type")
    if (type != OTP_REGISTER && type != OTP_CHANGE_PHONE && phone !in c.state.members) {
        return fail(ResultCode.CAN_NOT_GET_DATA, "This phone number is not registered")
    }
    val sent = c.state.otps[phone].orEmpty().count { it.type == type }
    val limit = c.state.settings.otpSendLimit
    if (sent >= limit) return fail(ResultCode.OTP_SEND_LIMIT_REACHED_CONTACT_CS, "Too many codes sent to this number, please contact customer service")
    val otp = c.state.sendOtp(phone, type)
    return ok("Data" to mapOf("VerifyCode" to otp.verifyCode, "RemainingUsage" to limit - sent - 1))
}

private fun validateOtp(c: Call): Any {
    val phone = c.str("UserId") ?: return missing("phone number")
    return c.state.checkOtp(phone, c.str("OTP"), c.str("VerifyCode"), c.int("Type"), use = false) ?: ok()
}

private fun verifyPassword(c: Call): Any = c.withMember { member ->
    val password = c.str("Password")
    if (password != null && password == member.password) ok() else wrongPassword()
}

/** CheckRegistrationTypeEnum: 1 login page (a member), 2 register, 3 bind (a member signing in with a third-party account). */
private fun registrationConditions(c: Call): Any {
    val phone = c.str("UserId") ?: return missing("phone number")
    val types = when {
        phone !in c.state.members -> listOf(2)
        c.str("IsThirdParty") == "true" -> listOf(3)
        else -> listOf(1)
    }
    return ok("Data" to mapOf("custAcct" to phone, "CheckRegistrationTypeList" to types))
}

/** A new member, after the code sent for registration; the answer logs them in (MemberRegisterResult's LoginInfoObj). */
private fun register(c: Call): Any {
    val phone = c.str("UserId") ?: return missing("phone number")
    if (phone in c.state.members) return fail(ResultCode.FAIL, "This phone number is registered already")
    val thirdParty = c.obj("ThirdPartyAppTokenInfo")
    val password = c.str("Password", "CUSTPIN")
    if (password == null && thirdParty == null) return missing("password")
    c.state.checkOtp(phone, c.str("OTP"), c.str("VerifyCode"), OTP_REGISTER, use = true)?.let { return it }
    val member = c.state.addMember(phone, password).apply {
        name = c.str("Name", "CustName")
        lastName = c.str("LastName")
        firstName = c.str("FirstName")
        sex = c.str("Sex")
        birthday = c.str("Birthday")
        email = c.str("Email")
        countryCode = c.str("CountryCode")
    }
    thirdPartyKey(thirdParty)?.let { c.state.thirdPartyBindings[it] = phone }
    val session = c.state.openSession(member)
    return ok(
        "Data" to mapOf(
            *tokens(session),
            "RefreshToken" to session.refreshToken,
            "MemberDetail" to info(member),
            "MemberSetting" to appSetting(session),
            "ThirdPartyAppTokenInfo" to thirdParty,
        ),
    )
}

private fun forgetPassword(c: Call): Any {
    val phone = c.str("UserId") ?: return missing("phone number")
    val member = c.state.members[phone] ?: return fail(ResultCode.CAN_NOT_GET_DATA, "This phone number is not registered")
    val password = c.str("Password") ?: return missing("password")
    c.state.checkOtp(phone, c.str("OTP"), c.str("VerifyCode"), OTP_FORGOT_PASSWORD, use = true)?.let { return it }
    member.password = password
    return ok()
}

private fun registerOtpByCustInfo(c: Call): Any {
    val phone = validPhone(c.str("UserId")) ?: return fail(ResultCode.PHONE_NUMBER_ERROR, "Invalid phone number")
    if (phone in c.state.members) return fail(ResultCode.FAIL, "This phone number is registered already")
    return ok("VerifyCode" to c.state.sendOtp(phone, OTP_REGISTER).verifyCode)
}

private fun registerByCustInfo(c: Call): Any {
    val phone = c.str("UserId") ?: return missing("phone number")
    if (phone in c.state.members) return fail(ResultCode.FAIL, "This phone number is registered already")
    val password = c.str("CUSTPIN") ?: return missing("password")
    c.state.checkOtp(phone, c.str("OTPCode"), null, OTP_REGISTER, use = true)?.let { return it }
    c.state.addMember(phone, password).apply {
        name = c.str("CUSTNAME")
        sex = c.str("SEX")
        email = c.str("EMAIL")
        birthday = c.str("BIRTHDAY")
    }
    return ok()
}

/** The older reset: RePwdToken is the code sent for a forgotten password. */
private fun resetPasswordByToken(c: Call): Any {
    val phone = c.str("CustAcct") ?: return missing("account")
    val member = c.state.members[phone] ?: return fail(ResultCode.CAN_NOT_GET_DATA, "This phone number is not registered")
    val password = c.str("CustPin") ?: return missing("password")
    c.state.checkOtp(phone, c.str("RePwdToken"), null, OTP_FORGOT_PASSWORD, use = true)?.let { return it }
    member.password = password
    return ok()
}

/** A member's referral code (another member's ReferCode, or a promo code the server offers), once per member. */
private fun referralCode(c: Call): Any = c.withMember { member ->
    val code = c.str("ReferStr")?.trim()
    val owner = c.state.members.values.firstOrNull { it.referCode.equals(code, true) }
    when {
        code == null || owner == member || (owner == null && code !in c.state.settings.promoCodes) ->
            fail(ResultCode.PROMO_CODE_ERROR, "Invalid referral code")
        member.usedReferCode != null -> fail(ResultCode.MEMBER_ALREADY_USE_PROMO_CODE, "A referral code was used already")
        else -> ok().also { member.usedReferCode = code }
    }
}

/** The phone bound to a third-party account; 3 (no data) sends the app to third-party registration. */
private fun queryMember(c: Call): Any {
    val thirdParty = c.obj("ThirdPartyAppTokenInfo")
    val phone = thirdPartyKey(thirdParty)?.let { c.state.thirdPartyBindings[it] }
        ?: return fail(ResultCode.CAN_NOT_GET_DATA, "No member is bound to this account")
    return ok("Data" to mapOf("Phone" to phone, "CountryCode" to c.state.members[phone]?.countryCode, "ThirdPartyAppTokenInfo" to thirdParty))
}

/** The developer page's look-up of the last code sent to an account. */
private fun devOtp(c: Call): Any {
    val phone = c.str("Account") ?: return missing("account")
    val otp = c.state.lastOtp(phone, c.int("OtpType")) ?: return fail(ResultCode.CAN_NOT_GET_DATA, "No code was sent to this number")
    val live = !otp.used && System.currentTimeMillis() <= otp.expiresAt
    return ok(
        "Data" to mapOf(
            "VerifyCode" to otp.verifyCode,
            "Otp" to otp.code,
            "IsEnable" to live.toString(),
            "CreateTime" to StandInState.dateTime(otp.sentAt),
            "ExpireTime" to StandInState.dateTime(otp.expiresAt),
        ),
    )
}
