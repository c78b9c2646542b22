/*
 * Holds the two insurance paths under "AppApi/Insurance": one for the welcome URL with signature
 * and one for subscription status.
 */
package dbx.weltavan.v9.base.network.path

/**
 * This is declared as an object, not a class with a companion, so members are read directly as
 * InsuranceApiPath.NAME.
 */
object InsuranceApiPath {
    private const val INSURANCE = "/Insurance"
    private const val GET_WELCOME_URL_WITH_SIGNATURE = "/GetWelcomeUrlWithSignature"
    private const val GET_SUBSCRIPTION_STATUS = "/GetSubscriptionStatus"
    /**
     * 保險Webview用
     */

    const val APP_API_INSURANCE_GET_WELCOME_PAGE = "AppApi${INSURANCE}${GET_WELCOME_URL_WITH_SIGNATURE}"

    const val APP_API_INSURANCE_GET_SUBSCRIPTION_STATUS = "AppApi${INSURANCE}${GET_SUBSCRIPTION_STATUS}"

}
