/*
 * Declares a Retrofit GET that queries an OTP by account from AppApi/DevPage.
 */
package dbx.weltavan.v9.base.network.api

import dbx.weltavan.v9.base.model.api_result.DevOTPResult

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface DevOTPApi {
    /**
     * If otpType is omitted, the query carries OtpType=3.
     */
    @GET("AppApi/DevPage/QueryOtp")

    fun getDevOtp(
            @Query("OtpType") otpType: String = "3",
            @Query("Account") phone: String): Observable<DevOTPResult>
}
