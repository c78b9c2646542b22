/*
 * Builds the card-binding web page URL from the session values in CommonBean, and passes token
 * refresh and cleanup on to the login API helper, which the presenter reaches through the
 * Interactor interface.
 */
package dbx.weltavan.v9.payment.addcreditcard

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * 新增信用卡Interactor
 */
class AddCreditCardInteractor(
    private val commonBean: CommonBean,
    private val loginApiHelper: LoginApiContract
) : AddCreditCardContract.Interactor {
    /**
     * The query parameters are joined in a fixed order, and only KeyToken and Signature are
     * URL-encoded, so the account and access token are inserted as they are.
     */
    override fun getWebViewPaymentUrl(cardType: Int): String {
        val accessToken = commonBean.serverAccessToken.accessToken
        val appApi = commonBean.signature.appApi
        val stringBuilder = StringBuilder()
        try {
            // For cardType 0 the nullable Int appends the text null, giving CardType=null; any
            // other value appends its number, for example CardType=2.
            stringBuilder.append(Constants.Http.HTTP_DISGW_DOMAIN_SERVER)
                .append("AppApi/Credit/Bind")
                .append("?UserId=")
                .append(commonBean.account)
                .append("&KeyToken=")
                .append(URLEncoder.encode(commonBean.serverAccessToken.keyToken, "UTF-8"))
                .append("&Source=")
                .append("0")
                .append("&CardType=")
                .append(if (cardType == 0) null else cardType)
                .append("&HidHeader=")
                .append(true)
                .append("&AccessToken=")
                .append(accessToken)
                .append("&Signature=")
                .append(URLEncoder.encode(appApi, "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            // If encoding fails, the partly built URL is cleared so callers get an empty string,
            // never half a URL.
            stringBuilder.delete(0, stringBuilder.length)
        }
        return stringBuilder.toString()
    }

    /**
     * This only delegates, so the login API helper alone decides whether onSuccess or onError
     * runs.
     */
    override fun checkRefreshTokenFlow(onSuccess: () -> Unit, onError: (String) -> Unit) {
        loginApiHelper.checkRefreshTokenFlow(onSuccess, onError)
    }

    override fun dispose() {
        loginApiHelper.dispose()
    }
}
