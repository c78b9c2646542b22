/*
 * Fetches fixed language JSON files for en-us, zh-cn and zh-tw by GET; the leading slash resolves
 * each path from the host root, and all three decode into LanguageResult.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_result.LanguageResult

import io.reactivex.Observable

import retrofit2.http.GET

interface LanguageApi {

    @GET("/Document/AppResource/Language/en-us.json")
    fun getLanguageEnUs(): Observable<LanguageResult>

    @GET("/Document/AppResource/Language/zh-cn.json")
    fun getLanguageZhCn(): Observable<LanguageResult>

    @GET("/Document/AppResource/Language/zh-tw.json")
    fun getLanguageZhTw(): Observable<LanguageResult>

}
