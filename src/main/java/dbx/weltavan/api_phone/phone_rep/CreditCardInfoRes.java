/*
 * Wraps a CreditCardRes payload as rsp on top of PhoneNewBaseRes; rsp stays null until set.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

public class CreditCardInfoRes extends PhoneNewBaseRes implements Serializable {

    private CreditCardRes rsp;

    public CreditCardRes getRsp() {
        return rsp;
    }

    public void setRsp(CreditCardRes rsp) {
        this.rsp = rsp;
    }
}
