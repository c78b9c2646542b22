/*
 * Keeps banner text fields and a list of integer payment IDs, with one getter and one setter per
 * field and no validation.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj;

import java.util.ArrayList;
import java.util.List;

public class CreditCardBannerObj {
    private String BN;
    private String Txt;
    /**
     * Starts as an empty list, so getPaymentID returns a non-null list until setPaymentID replaces
     * it, possibly with null.
     */
    private List<Integer> PaymentID = new ArrayList<>();
    private String Content;

    public String getBN() {
        return BN;
    }

    public void setBN(String BN) {
        this.BN = BN;
    }

    public String getTxt() {
        return Txt;
    }

    public void setTxt(String txt) {
        Txt = txt;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public List<Integer> getPaymentID() {
        return PaymentID;
    }

    public void setPaymentID(List<Integer> paymentID) {
        PaymentID = paymentID;
    }
}
