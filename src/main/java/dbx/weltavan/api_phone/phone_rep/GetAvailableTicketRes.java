/*
 * Holds a list of TicketObj in Data, which has no initializer and stays null until setData is
 * called.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;
import java.util.List;

public class GetAvailableTicketRes extends PhoneNewBaseRes implements Serializable
{
    private List<TicketObj> Data;

    public List<TicketObj> getData() {
        return Data;
    }

    public void setData(List<TicketObj> ticket) {
        this.Data = ticket;
    }
}
