/*
 * Serializable BaseRep response that carries a single TransactionNo string, which stays null until
 * setTransactionNo is called.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class QrCodePayLaunchRes extends BaseRep implements Serializable {
    private String TransactionNo;

    public String getTransactionNo() {
        return TransactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        TransactionNo = transactionNo;
    }
}
