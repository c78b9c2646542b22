/*
 * Adds a LoginObj payload, rsp, to the PhoneNewBaseRes fields; rsp stays null until setRsp is
 * called.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

public class LoginRes extends PhoneNewBaseRes implements Serializable {

    private LoginObj rsp;

    public LoginObj getRsp() {
        return rsp;
    }

    public void setRsp(LoginObj rsp) {
        this.rsp = rsp;
    }

}
