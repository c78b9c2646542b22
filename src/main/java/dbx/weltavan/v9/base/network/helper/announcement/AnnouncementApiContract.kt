/*
 * Contract for announcement and notification endpoints: deleting announcements, reporting events,
 * loading announcements and fetching notification info. Most operations have two forms. One takes
 * a RetrofitNoKeyResultObserver for full control, and the other takes success and error-message
 * callbacks. dispose() releases outstanding requests.
 */
package dbx.weltavan.v9.base.network.helper.announcement

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.AnnouncementDeleteRequest
import dbx.weltavan.v9.base.model.api_request.EventReportRequest
import dbx.weltavan.v9.base.model.api_request.GetAnnouncementRequest
import dbx.weltavan.v9.base.model.api_request.GetNotificationInfoRequest
import dbx.weltavan.v9.base.model.api_result.GetAnnouncementResult
import dbx.weltavan.v9.base.model.api_result.GetNotificationInfoResult
import dbx.weltavan.v9.base.model.base.BaseResult

interface AnnouncementApiContract {

    fun postDelete(
        body: AnnouncementDeleteRequest, result: RetrofitNoKeyResultObserver<BaseResult>
    )

    fun postDelete(body: AnnouncementDeleteRequest, onSuccess: () -> Unit, onError: (String) -> Unit)

    fun postEventReport(body: EventReportRequest, result: RetrofitNoKeyResultObserver<BaseResult>)

    /**
     * Both callbacks default to no-ops, so callers can send an event report without handling its
     * outcome.
     */
    fun postEventReport(
        eventReportRequest: EventReportRequest,
        onSuccess: () -> Unit = {},
        onError: (String) -> Unit = {}
    )

    fun postGetAnnouncement(
        body: GetAnnouncementRequest, result: RetrofitNoKeyResultObserver<GetAnnouncementResult>
    )

    /**
     * onError defaults to a no-op, so callers may omit failure handling.
     */
    fun postGetAnnouncement(
        getAnnouncementRequest: GetAnnouncementRequest,
        onSuccess: (GetAnnouncementResult) -> Unit,
        onError: (String) -> Unit = {}
    )

    fun postGetNotificationInfo(
        body: GetNotificationInfoRequest,
        result: RetrofitNoKeyResultObserver<GetNotificationInfoResult>
    )

    fun postGetNotificationInfo(
        body: GetNotificationInfoRequest,
        onSuccess: (GetNotificationInfoResult) -> Unit,
        onError: (String) -> Unit
    )

    /**
     * Unlike the other notification overloads, this one takes no request body, so the
     * implementation must build the request itself.
     */
    fun postGetNotificationInfoApi(onSuccess: (GetNotificationInfoResult) -> Unit,
                                   onError: (String) -> Unit)

    fun dispose()
}
