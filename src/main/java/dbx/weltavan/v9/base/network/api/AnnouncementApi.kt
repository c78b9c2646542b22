/*
 * Declares Retrofit POST calls for the user's message list, one message's content, event reporting
 * and message deletion, all under AppApi/Announcement. Nothing is sent until the returned
 * Observable is subscribed.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_request.AnnouncementDeleteRequest
import dbx.weltavan.v9.base.model.api_request.EventReportRequest
import dbx.weltavan.v9.base.model.api_request.GetAnnouncementRequest
import dbx.weltavan.v9.base.model.api_request.GetNotificationInfoRequest
import dbx.weltavan.v9.base.model.api_result.GetAnnouncementResult
import dbx.weltavan.v9.base.model.api_result.GetNotificationInfoResult
import dbx.weltavan.v9.base.model.base.BaseResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths here have no leading slash, so they resolve against the base URL's path.
 */
interface AnnouncementApi {

    /** 我的訊息清單 */
    @POST("AppApi/Announcement/GetAnnouncementList")
    fun postGetNotificationInfo(@Body body: GetNotificationInfoRequest): Observable<GetNotificationInfoResult>

    /** 訊息內容 */
    @POST("AppApi/Announcement/GetAnnouncement")
    fun postGetAnnouncement(@Body body: GetAnnouncementRequest): Observable<GetAnnouncementResult>

    /**
     * Like postDelete, this returns only BaseResult, so the caller sees a status without any
     * payload.
     */
    @POST("AppApi/Announcement/EventReport")
    fun postEventReport(@Body body: EventReportRequest): Observable<BaseResult>

    /** 刪除訊息 */
    @POST("AppApi/Announcement/Delete")
    fun postDelete(@Body body: AnnouncementDeleteRequest): Observable<BaseResult>
}
