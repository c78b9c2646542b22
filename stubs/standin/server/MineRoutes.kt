// Part of the stand-in for the app's backend, which can't be had: the Mine tab's profile, portrait, account, favourites, feedback and friends.
package standin.server

import com.google.gson.JsonObject
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** What the Mine area keeps beside the members: portraits, favourite addresses, feedback, friends. */
class MineState {
    /** Portrait (Base64 image) by phone. */
    val portraits = HashMap<String, String>()
    /** Favourite addresses by phone, each as the app's MyFavoriteAddressObj with the Id this server gave it. */
    val favourites = HashMap<String, MutableList<JsonObject>>()
    var nextFavouriteId = 1
    /** Phones with something open (an unpaid ride, a running order): neither a phone change nor a deletion is allowed. */
    val holds = HashSet<String>()
    /** Feedback types (the app's SuggestMsgTypeObj) and the feedback received (SuggestObj, with the sender's phone). */
    val suggestionTypes = mutableListOf(
        mapOf("MsgId" to 1, "MsgName" to "Driver service", "ShowType" to 1, "ShowOrder" to 1, "RespText" to "Thank you, we will look into the ride"),
        mapOf("MsgId" to 2, "MsgName" to "App problem", "ShowType" to 1, "ShowOrder" to 2, "RespText" to "Thank you, we will fix it"),
        mapOf("MsgId" to 3, "MsgName" to "Lost property", "ShowType" to 2, "ShowOrder" to 1, "RespText" to "We will contact the driver"),
    )
    val suggestions = ArrayList<JsonObject>()
    /** Friends by phone: each friend's phone to the name the member gave it. */
    val friends = HashMap<String, LinkedHashMap<String, String>>()
    /** The texts of the language files (file name such as "en-us.json" to key/text). */
    val languageTexts = HashMap<String, MutableMap<String, String>>()
    /** The key this server signs the insurer's sign-up requests with, and the signature last given to each phone. */
    val insuranceKey = java.util.UUID.randomUUID().toString().toByteArray()
    val insuranceSignatures = HashMap<String, String>()
}

private const val OTP_CHANGE_PHONE = 4
private const val NOT_ALLOW_CHANGE_PHONE_OR_DELETE_ACCOUNT = 10
private const val FAVOURITE_OTHER = 99

private fun Call.mine() = state.part(MineState::class.java) { MineState() }

val mineRoutes = listOf(
    post("AppApi/Member/MyPage", ::myPage),
    post("AppApi/UpdateUser", ::updateUser),
    post("AppApi/CustPortrait/Get", ::portraitGet),
    post("AppApi/CustPortrait/Edit", ::portraitEdit),
    post("AppApi/CustPortrait/Delete", ::portraitDelete),
    post("AppApi/Member/CheckPhoneChangeEligibility", ::eligibility),
    post("AppApi/Member/CheckAccountDeletionEligibility", ::eligibility),
    post("AppApi/Member/ChangePhone", ::changePhone),
    post("AppApi/Member/Disable", ::disable),
    post("AppApi/MyFavoriteAddr/Get", ::favouritesGet),
    post("AppApi/MyFavoriteAddr/Edit", ::favouriteEdit),
    post("AppApi/MyFavoriteAddr/Delete", ::favouriteDelete),
    get("Document/AppResource/Language/{file}", ::language),
    post("AppApi/Suggestion/MsgTypeList", ::suggestionTypes),
    post("AppApi/CustInfo/Suggest", ::suggest),
    post("AppApi/Insurance/GetWelcomeUrlWithSignature", ::insuranceWelcome),
    post("AppApi/CustFriend/Get", ::friendsGet),
    post("AppApi/CustFriend/Edit", ::friendEdit),
    post("DispatchAuth/CheckMemExists", ::memberExists),
)

/** The member page: the name the member gave, and the level that the member's rides give (none yet: the first level). */
private fun myPage(c: Call): Any = c.withMember { member ->
    val name = member.name ?: listOfNotNull(member.lastName, member.firstName).joinToString("").ifEmpty { null }
    ok("Data" to mapOf("Name" to name, "NameTitle" to name, "CurrentLevel" to 0, "RideNumber" to "0", "RemainingRideTimes" to "0"))
}

/** Stores the fields the app sent; NEWCUSTPIN is the new password, within the server's length. */
private fun updateUser(c: Call): Any = c.withMember { member ->
    val password = c.field("NEWCUSTPIN")?.asString
    if (password != null && password.length !in c.state.settings.passwordLength) {
        return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "The password must have ${c.state.settings.passwordLength} characters")
    }
    c.str("CUSTNAME")?.let { member.name = it }
    c.str("SEX")?.let { member.sex = it }
    c.str("EMAIL")?.let { member.email = it }
    c.str("BIRTHDAY")?.let { member.birthday = it }
    c.str("LASTNAME")?.let { member.lastName = it }
    c.str("FIRSTNAME")?.let { member.firstName = it }
    password?.let { member.password = it }
    ok()
}

/** Data: account to the version the app holds; answers the portraits that are newer (or all, for version 0). */
private fun portraitGet(c: Call): Any = c.withMember { member ->
    val asked = c.obj("Data")?.entrySet()?.associate { it.key to it.value.asInt } ?: mapOf(member.phone to 0)
    val data = asked.mapNotNull { (phone, version) ->
        val holder = c.state.members[phone] ?: return@mapNotNull null
        val image = c.mine().portraits[phone] ?: return@mapNotNull null
        if (version == 0 || version != holder.portraitVersion) phone to image else null
    }.toMap()
    ok("Data" to data)
}

private fun portraitEdit(c: Call): Any = c.withMember { member ->
    val image = c.str("Data") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing image")
    c.mine().portraits[member.phone] = image
    member.portraitVersion++
    ok("Version" to member.portraitVersion)
}

private fun portraitDelete(c: Call): Any = c.withMember { member ->
    c.mine().portraits.remove(member.phone)
    member.portraitVersion++
    ok("Data" to emptyMap<String, String>())
}

private fun eligibility(c: Call): Any = c.withMember { member ->
    if (member.phone in c.mine().holds) fail(NOT_ALLOW_CHANGE_PHONE_OR_DELETE_ACCOUNT, "The account has an open ride or payment")
    else ok()
}

/** Moves the account to NewUserId after the code sent there; Password becomes the account's password. The old sessions end. */
private fun changePhone(c: Call): Any = c.withMember { member ->
    val phone = c.str("NewUserId") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing phone number")
    val password = c.str("Password") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing password")
    when {
        member.phone in c.mine().holds -> fail(NOT_ALLOW_CHANGE_PHONE_OR_DELETE_ACCOUNT, "The account has an open ride or payment")
        phone in c.state.members -> fail(ResultCode.FAIL, "This phone number is registered already")
        else -> c.state.checkOtp(phone, c.str("OTP"), null, OTP_CHANGE_PHONE, use = true) ?: run {
            val moved = Member(phone, password, member.cAliasId, member.referCode).also {
                it.name = member.name; it.lastName = member.lastName; it.firstName = member.firstName
                it.sex = member.sex; it.birthday = member.birthday; it.email = member.email
                it.countryCode = c.str("CountryCode") ?: member.countryCode; it.portraitVersion = member.portraitVersion
                it.privacyAccepted = member.privacyAccepted
            }
            c.state.members.remove(member.phone)
            c.state.members[phone] = moved
            c.state.sessions.removeAll { it.phone == member.phone }
            c.mine().favourites.remove(member.phone)?.let { c.mine().favourites[phone] = it }
            c.mine().portraits.remove(member.phone)?.let { c.mine().portraits[phone] = it }
            ok()
        }
    }
}

/** Deletes the account: the member, its sessions and what it saved. */
private fun disable(c: Call): Any = c.withMember { member ->
    if (member.phone in c.mine().holds) return@withMember fail(NOT_ALLOW_CHANGE_PHONE_OR_DELETE_ACCOUNT, "The account has an open ride or payment")
    c.state.members.remove(member.phone)
    c.state.sessions.removeAll { it.phone == member.phone }
    c.mine().favourites.remove(member.phone)
    c.mine().portraits.remove(member.phone)
    ok()
}

private fun favouritesGet(c: Call): Any = c.withMember { member -> ok("Data" to c.mine().favourites[member.phone].orEmpty()) }

/**
 * Adds the address (no Id) or replaces the one with its Id. A member has one home and one
 * company: saving another of those types replaces the earlier one. Answers the whole list.
 */
private fun favouriteEdit(c: Call): Any = c.withMember { member ->
    val address = c.obj("Data")?.deepCopy() ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing address")
    val list = c.mine().favourites.getOrPut(member.phone) { ArrayList() }
    val id = address.get("Id")?.takeUnless { it.isJsonNull }?.asInt?.takeIf { it > 0 }
    val type = address.get("Type")?.takeUnless { it.isJsonNull }?.asInt ?: FAVOURITE_OTHER
    if (id != null && list.none { it.get("Id").asInt == id }) return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such address")
    list.removeAll { it.get("Id").asInt == id || (type != FAVOURITE_OTHER && it.get("Type")?.asInt == type) }
    address.addProperty("Id", id ?: c.mine().nextFavouriteId++)
    address.addProperty("Type", type)
    list.add(address)
    ok("Data" to list)
}

private fun favouriteDelete(c: Call): Any = c.withMember { member ->
    val ids = c.ints("Id").toSet()
    val list = c.mine().favourites[member.phone] ?: ArrayList()
    list.removeAll { it.get("Id").asInt in ids }
    ok("Data" to list)
}

/** The texts the server holds for one language file ("en-us.json", "zh-cn.json", "zh-tw.json"). */
private fun language(c: Call): Any {
    val file = c.params["file"].orEmpty()
    if (file !in setOf("en-us.json", "zh-cn.json", "zh-tw.json")) return fail(ResultCode.CAN_NOT_GET_DATA, "No such language")
    return ok("Text" to c.mine().languageTexts[file].orEmpty())
}

/** The feedback types of the ShowType asked for (all, without one). */
private fun suggestionTypes(c: Call): Any {
    val showType = c.int("ShowType")
    return ok("Data" to c.mine().suggestionTypes.filter { showType == null || it["ShowType"] == showType })
}

/** Keeps the feedback with the sender; RespText asks for the answer text of its type. */
private fun suggest(c: Call): Any = c.withMember { member ->
    val data = c.obj("Data") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing feedback")
    val msgId = data.get("MsgId")?.takeUnless { it.isJsonNull }?.asInt
    val type = c.mine().suggestionTypes.firstOrNull { it["MsgId"] == msgId }
        ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Unknown feedback type")
    if (data.get("Context")?.takeUnless { it.isJsonNull }?.asString.isNullOrBlank()) return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing content")
    c.mine().suggestions.add(data.deepCopy().also { it.addProperty("From", member.phone) })
    ok("RespText" to if (c.str("RespText") == "true") type["RespText"] else null)
}

/** The insurer's sign-up page and the signature (HMAC-SHA256 of account and member id) that the page checks. */
private fun insuranceWelcome(c: Call): Any = c.withMember { member ->
    val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(c.mine().insuranceKey, "HmacSHA256")) }
    val signature = mac.doFinal("${member.phone}|${member.cAliasId}".toByteArray()).joinToString("") { "%02x".format(it) }
    c.mine().insuranceSignatures[member.phone] = signature
    ok("Data" to mapOf("Url" to "${c.baseUrl}Insurance/Welcome", "Signature" to signature))
}

/** The member's friends (CustInfoObj: account, the name the member gave, the friend's portrait version). */
private fun friendsGet(c: Call): Any = c.withMember { member -> ok("Data" to friendList(c, member)) }

private fun friendList(c: Call, member: Member) = c.mine().friends[member.phone].orEmpty().map { (phone, name) ->
    mapOf("CustAcct" to phone, "CustName" to name, "PortraitVer" to c.state.members[phone]?.portraitVersion)
}

/** Adds a member as a friend, or renames one, under NickName; only members can be friends. */
private fun friendEdit(c: Call): Any = c.withMember { member ->
    val phone = c.str("FriendAcct") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing friend")
    if (phone !in c.state.members || phone == member.phone) return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "Not a member")
    c.mine().friends.getOrPut(member.phone) { LinkedHashMap() }[phone] = c.str("NickName") ?: phone
    ok("Data" to friendList(c, member))
}

/** Whether the phone (CUSTACCT) belongs to a member. */
private fun memberExists(c: Call): Any = c.withMember { ok("IsMember" to (c.str("CUSTACCT") in c.state.members)) }
