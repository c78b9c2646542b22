/*
 * Collects a product name, an order id, a currency, an amount, a Capture flag, a pay type, two URL
 * strings and a JobSvc code on top of the base request.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class LinePayReserveReq extends DispatchBaseReq {
    private String ProductName;

    private String OrderId;

    private String Currency;

    /**
     * Amount and JobSvc are primitive ints and read 0 when unset. Every String field and the
     * Capture Boolean read null when unset.
     */
    private int Amount;

    /**
     * Boxed, so null is possible besides true and false. Callers that unbox it need to check for
     * null first.
     */
    private Boolean Capture;

    private String PayType;

    /**
     * ConfirmUrl and CancelUrl are plain Strings with no format check. Whatever is set is returned
     * unchanged.
     */
    private String ConfirmUrl;

    private String CancelUrl;

    private int JobSvc;

    public int getJobSvc() {
        return JobSvc;
    }

    public void setJobSvc(int jobSvc) {
        JobSvc = jobSvc;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        Currency = currency;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public Boolean getCapture() {
        return Capture;
    }

    public void setCapture(Boolean capture) {
        Capture = capture;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        PayType = payType;
    }

    public String getConfirmUrl() {
        return ConfirmUrl;
    }

    public void setConfirmUrl(String confirmUrl) {
        ConfirmUrl = confirmUrl;
    }

    public String getCancelUrl() {
        return CancelUrl;
    }

    public void setCancelUrl(String cancelUrl) {
        CancelUrl = cancelUrl;
    }

}
