/*
 * Wraps a GetTicketRes as rsp, so the TIP, LINK and TOKEN strings sit one level below the
 * envelope.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

public class GetTicketTokenRes extends PhoneNewBaseRes implements Serializable
{
    private GetTicketRes rsp;

    public GetTicketRes getRsp() {
        return rsp;
    }

    public void setRsp(GetTicketRes rsp) {
        this.rsp = rsp;
    }
}
