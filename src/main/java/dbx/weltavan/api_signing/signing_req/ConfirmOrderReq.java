/*
 * Request holder that adds a transaction number and a phone string to the base signing fields; the
 * accessors only store and return them.
 */
package dbx.weltavan.api_signing.signing_req;

//ConfirmOrder
public class ConfirmOrderReq extends SigningBaseReq{
    private String TransactionNo;
    private String Phone;

    public String getTransactionNo() {
        return TransactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        TransactionNo = transactionNo;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

}
