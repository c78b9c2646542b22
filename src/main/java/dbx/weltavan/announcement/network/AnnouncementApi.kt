/*
 * Retrofit interface for the ID lookup: it POSTs the request as a JSON body, relative to the
 * repo's base URL, and emits the parsed result.
 */
package dbx.weltavan.announcement.network

import dbx.weltavan.announcement.api_model.AnnouncementRequest
import dbx.weltavan.announcement.api_model.AnnouncementResult

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface AnnouncementApi {

    @POST("AppApi/AppActivityAnnouncement/GetIDs")
    fun getIDs(@Body body: AnnouncementRequest): Observable<AnnouncementResult>
}
