/*
 * Keeps promotion text fields and a list of integer payment IDs in plain getter/setter pairs, with
 * no checks or derived values.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj;

import java.util.List;

public class CreditCardPromObj {
    private String BN;
    private String Content;
    /**
     * Unlike the banner object's list, this one is not initialised, so getPaymentID returns null
     * until a list is set.
     */
    private List<Integer> PaymentID;
    private String PCT;

    public String getBN() {
        return BN;
    }

    public void setBN(String BN) {
        this.BN = BN;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPCT() {
        return PCT;
    }

    public void setPCT(String PCT) {
        this.PCT = PCT;
    }

    public List<Integer> getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(List<Integer> paymentID) {
        PaymentID = paymentID;
    }
}
