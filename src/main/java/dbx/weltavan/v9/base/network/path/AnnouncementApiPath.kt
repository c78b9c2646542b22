/*
 * Holds the announcement endpoint paths as compile-time constants, each made by joining the shared
 * AppApi prefix, the /Announcement segment and one action segment.
 */
package dbx.weltavan.v9.base.network.path

class AnnouncementApiPath {
    companion object {
        private const val ANNOUNCEMENT = "/Announcement"
        private const val GET_ANNOUNCEMENT_LIST = "/GetAnnouncementList"
        private const val GET_ANNOUNCEMENT = "/GetAnnouncement"
        private const val DELETE = "/Delete"
        private const val EVENT_REPORT = "/EventReport"
        /**
         * For example this resolves to AppApi/Announcement/GetAnnouncementList; the segments stay
         * private, so callers see only the full paths.
         */
        const val APP_API_ANNOUNCEMENT_GET_ANNOUNCEMENT_LIST =
            AppApiPath.APP_API + ANNOUNCEMENT + GET_ANNOUNCEMENT_LIST
        const val APP_API_ANNOUNCEMENT_GET_ANNOUNCEMENT =
            AppApiPath.APP_API + ANNOUNCEMENT + GET_ANNOUNCEMENT
        const val APP_API_ANNOUNCEMENT_DELETE =
            AppApiPath.APP_API + ANNOUNCEMENT + DELETE
        const val APP_API_ANNOUNCEMENT_EVENT_REPORT =
            AppApiPath.APP_API + ANNOUNCEMENT + EVENT_REPORT
    }
}
