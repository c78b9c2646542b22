package dbx.weltavan.api_dispatch;

import java.io.Serializable;

/**
 * Info block of a LINE Pay reply, held by LinePayObj. Every field starts null and is only set
 * through its setter.
 */
public class LinePayInfoObj implements Serializable {
    /**
     * OrderId is a String here, unlike the Integer orderId that DispatchPost passes along.
     */
    private String OrderId;
    private String TransactionId;
    private String RegKey;
    private String PaymentAccessToken;
    /**
     * PaymentUrl holds separate Web and App strings, either of which may be null.
     */
    private LinePayPaymentUrlObj PaymentUrl;

    /**
     * OrderId
     *
     * @return The OrderId
     */
    public String getOrderId() {
        return OrderId;
    }

    /**
     * OrderId
     *
     * @param OrderId The OrderId
     */
    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    /**
     * TransactionId
     *
     * @return The TransactionId
     */
    public String getTransactionId() {
        return TransactionId;
    }

    /**
     * TransactionId
     *
     * @param TransactionId The TransactionId
     */
    public void setTransactionId(String TransactionId) {
        this.TransactionId = TransactionId;
    }

    /**
     * RegKey
     *
     * @return The RegKey
     */
    public String getRegKey() {
        return RegKey;
    }

    /**
     * RegKey
     *
     * @param RegKey The RegKey
     */
    public void setRegKey(String RegKey) {
        this.RegKey = RegKey;
    }

    /**
     * PaymentAccessToken
     *
     * @return The PaymentAccessToken
     */
    public String getPaymentAccessToken() {
        return PaymentAccessToken;
    }

    /**
     * PaymentAccessToken
     *
     * @param PaymentAccessToken The PaymentAccessToken
     */
    public void setPaymentAccessToken(String PaymentAccessToken) {
        this.PaymentAccessToken = PaymentAccessToken;
    }

    /**
     * PaymentUrl
     *
     * @return The PaymentUrl
     */
    public LinePayPaymentUrlObj getPaymentUrl() {
        return PaymentUrl;
    }

    /**
     * PaymentUrl
     *
     * @param PaymentUrl The PaymentUrl
     */
    public void setPaymentUrl(LinePayPaymentUrlObj PaymentUrl) {
        this.PaymentUrl = PaymentUrl;
    }
}
