/*
 * Adds one String, TransactionNo, to the PhoneNewBaseRes fields; it stays null until
 * setTransactionNo is called.
 */
package dbx.weltavan.api_phone.phone_rep;

public class QrCodePayLaunchRes extends PhoneNewBaseRes {
    private String TransactionNo;

    public String getTransactionNo() {
        return TransactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        TransactionNo = transactionNo;
    }
}
