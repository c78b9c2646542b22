// Part of the stand-in for the app's backend, which can't be had: announcements and notices, push preferences, push click reports.
package standin.server

import com.google.gson.JsonObject

val notificationRoutes = listOf(
    post("AppApi/Announcement/GetAnnouncementList", ::announcementList),
    post("AppApi/Announcement/GetAnnouncement", ::popUpAnnouncement),
    post("AppApi/Announcement/EventReport", ::eventReport),
    post("AppApi/Announcement/Delete", ::deleteAnnouncement),
    post("AppApi/Settings/GetUserSetting", ::userSetting),
    post("AppApi/Settings/SetUserSetting", ::setUserSetting),
    post("MessageToAPP/ClickReport", ::clickReport),
)

/** An announcement as the app's AnnouncementNotificationInfoObj reads it; [popUp]: also shown as the pop-up on start. */
class Announcement(val id: Int, val title: String, val content: String, val popUp: Boolean = false) {
    var subtitle: String? = null
    var summary: String? = content.take(40)
    var contentType = 0
    var imgUrl: String? = null
    var detailBtnActionType: Int? = null
    var actionUrl: String? = null
    var actionPage: String? = null
    val startTimestamp = System.currentTimeMillis()
}

/** An AnnouncementEvent the app reported (the app's AnnouncementUserBehavior). */
class AnnouncementEvent(val phone: String, val id: Int?, val event: Int?)

/** The announcements the server holds, what each member read, deleted and reported, their settings, and the push clicks. */
class NoticeState {
    val announcements = ArrayList<Announcement>()
    val read = HashMap<String, MutableSet<Int>>()
    val deleted = HashMap<String, MutableSet<Int>>()
    val events = ArrayList<AnnouncementEvent>()
    /** A member's UserSetting, by group ("NotificationSettings"...), as the app last set it. */
    val userSettings = HashMap<String, JsonObject>()
    /** The push message ids whose notifications were opened. */
    val clicks = ArrayList<Int>()

    fun visible(phone: String) = announcements.filter { it.id !in deleted[phone].orEmpty() }
}

fun notices(state: StandInState): NoticeState = state.part(NoticeState::class.java) { NoticeState() }

/** Home-page events (close, more, don't show again, got it) end an announcement's pop-up for the member. */
private val POP_UP_ANSWERS = 1..4
private const val READ_ALL = 9

private fun Announcement.info(isRead: Boolean) = mapOf(
    "Id" to id, "Title" to title, "Subtitle" to subtitle, "Summary" to summary, "Content" to content,
    "ContentType" to contentType, "ImgUrl" to imgUrl, "DetailBtnActionType" to detailBtnActionType,
    "ActionUrl" to actionUrl, "ActionPage" to actionPage, "StartTimestamp" to startTimestamp,
    "TimeDisplayText" to StandInState.dateTime(startTimestamp), "IsRead" to isRead, "SkipIntroPage" to false,
)

private fun unread(notices: NoticeState, phone: String) = notices.visible(phone).count { it.id !in notices.read[phone].orEmpty() }

/** The member's notices, newest first, without those deleted; and how many are unread. */
private fun announcementList(c: Call): Any = c.withMember { member ->
    val notices = notices(c.state)
    val read = notices.read[member.phone].orEmpty()
    ok("Data" to mapOf(
        "AnnouncementNotificationInfo" to notices.visible(member.phone).sortedByDescending { it.id }.map { it.info(it.id in read) },
        "UnreadCount" to unread(notices, member.phone),
    ))
}

/** The newest pop-up announcement the member has not answered yet (none: no "AnnouncementInfo"); its detail page reads "AnnouncementNotificationInfo". */
private fun popUpAnnouncement(c: Call): Any = c.withMember { member ->
    val notices = notices(c.state)
    val answered = notices.events.filter { it.phone == member.phone && it.event in POP_UP_ANSWERS }.mapNotNull { it.id }
    val announcement = notices.visible(member.phone).filter { it.popUp && it.id !in answered }.maxByOrNull { it.id }
    val info = announcement?.info(false)
    ok("Data" to mapOf("AnnouncementInfo" to info, "AnnouncementNotificationInfo" to info, "UnreadCount" to unread(notices, member.phone)))
}

/** Keeps the event; any event on an announcement marks it read, "read all" marks them all. */
private fun eventReport(c: Call): Any = c.withMember { member ->
    val notices = notices(c.state)
    val id = c.int("Id")
    val event = c.int("AnnouncementEvent")
    notices.events.add(AnnouncementEvent(member.phone, id, event))
    val read = notices.read.getOrPut(member.phone) { HashSet() }
    if (event == READ_ALL) read.addAll(notices.visible(member.phone).map { it.id }) else id?.let(read::add)
    ok()
}

/** Deletes the notice of "Id" for the member; no "Id": all of them. */
private fun deleteAnnouncement(c: Call): Any = c.withMember { member ->
    val notices = notices(c.state)
    val id = c.int("Id")
    val ids = notices.visible(member.phone).map { it.id }.filter { id == null || it == id }
    if (ids.isEmpty()) return@withMember fail(ResultCode.CAN_NOT_GET_DATA, "No such notice")
    notices.deleted.getOrPut(member.phone) { HashSet() }.addAll(ids)
    ok()
}

/** The settings the member set; a group never set is left out (the app then shows it on). */
private fun userSetting(c: Call): Any = c.withMember { member ->
    ok("Data" to notices(c.state).userSettings[member.phone])
}

/** Merges the groups and fields sent into the member's settings. */
private fun setUserSetting(c: Call): Any = c.withMember { member ->
    val sent = c.obj("UserSetting") ?: return@withMember fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing UserSetting")
    val kept = notices(c.state).userSettings.getOrPut(member.phone) { JsonObject() }
    for ((group, fields) in sent.entrySet()) {
        if (!fields.isJsonObject) continue
        val keptGroup = kept.getAsJsonObject(group) ?: JsonObject().also { kept.add(group, it) }
        fields.asJsonObject.entrySet().forEach { (name, value) -> keptGroup.add(name, value) }
    }
    ok()
}

private fun clickReport(c: Call): Any {
    val id = c.int("Id") ?: return fail(ResultCode.PARAMS_ERROR_OR_BLANK, "Missing Id")
    notices(c.state).clicks.add(id)
    return ok()
}
