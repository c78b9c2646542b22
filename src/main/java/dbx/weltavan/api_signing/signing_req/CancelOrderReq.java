/*
 * Request holder for cancelling an order, with only the inherited base fields.
 */
package dbx.weltavan.api_signing.signing_req;

public class CancelOrderReq extends SigningBaseReq {
    //取消訂單
}
