/*
 * Carries a TransactionId, an int Amount, a Currency string and an int JobSvc on top of the base
 * request.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class LinePayConfirmReq extends DispatchBaseReq {
    private String TransactionId;

    /**
     * No unit or currency conversion happens here. Amount is stored exactly as set, next to the
     * separate Currency text, and reads 0 if never set.
     */
    private int Amount;

    private String Currency;

    private int JobSvc;

    public int getJobSvc() {
        return JobSvc;
    }

    public void setJobSvc(int jobSvc) {
        JobSvc = jobSvc;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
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

}
