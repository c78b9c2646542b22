/*
 * Builds the GET URL for the card-binding web page from the stored account, tokens and signature.
 * Token refresh and cleanup are passed through to the login API helper.
 */
package dbx.weltavan.v9.payment.addpay.fragment.addcreditcard

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.network.helper.login.LoginApiContract
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class AddCreditCardInteractor(private val commonBean:CommonBean,private val loginApiHelper: LoginApiContract) : AddCreditCardContract.Interactor {

    /**
     * The key token and signature are URL-encoded as UTF-8. If encoding throws, the builder is
     * emptied and an empty string is returned.
     */
    override fun getWebViewPaymentUrl(cardType:Int): String {
        val httpUrl = StringBuilder()
        val accessToken: String? = commonBean.serverAccessToken.accessToken
        val signature = commonBean.signature
        val appApi = signature.appApi

        try {
            httpUrl.append(Constants.Http.HTTP_DISGW_DOMAIN_SERVER)
            httpUrl.append("AppApi/Credit/Bind")
            httpUrl.append("?UserId=").append(commonBean.account)
            httpUrl.append("&KeyToken=").append(URLEncoder.encode(commonBean.serverAccessToken.keyToken, "UTF-8"))
            httpUrl.append("&Source=").append("0")
            // The if expression has type Int?, so a cardType of 0 appends the literal text null,
            // while 3 appends CardType=3.
            httpUrl.append("&CardType=").append(if(cardType == 0) null else cardType)
            httpUrl.append("&HidHeader=").append(true)
            httpUrl.append("&AccessToken=").append(accessToken)
            httpUrl.append("&Signature=").append(URLEncoder.encode(appApi, "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            httpUrl.delete(0, httpUrl.length)
        }

        return httpUrl.toString()
    }

    override fun checkRefreshTokenFlow(onSuccess: () -> Unit, onError: (String) -> Unit) {
        loginApiHelper.checkRefreshTokenFlow(onSuccess,onError)
    }

    /**
     * Releases whatever the login helper holds. The presenter calls this from onDestroyView.
     */
    override fun dispose() {
        loginApiHelper.dispose()
    }


}
