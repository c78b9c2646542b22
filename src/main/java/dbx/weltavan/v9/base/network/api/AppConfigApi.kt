/*
 * Declares a GET for a static JSON config document, resolved from the host root.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.login.model.AppDefaultResult

import io.reactivex.Observable

import retrofit2.http.GET

interface AppConfigApi {

    @GET("/Document/AppResource/Config/app_default.json")
    fun getDefaultData(): Observable<AppDefaultResult>

}
