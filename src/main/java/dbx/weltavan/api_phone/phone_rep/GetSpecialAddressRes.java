/*
 * Wraps a SpecialAddressRes payload as rsp on a PhoneNewBaseRes; rsp is null until set.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

public class GetSpecialAddressRes extends PhoneNewBaseRes implements Serializable
{
    private SpecialAddressRes rsp;

    public SpecialAddressRes getRsp() {
        return rsp;
    }

    public void setRsp(SpecialAddressRes rsp) {
        this.rsp = rsp;
    }
}
