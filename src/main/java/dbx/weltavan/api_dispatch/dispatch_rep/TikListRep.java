/*
 * Adds to BaseRep a list of TicketObj that starts empty, and whose getter returns the live list
 * rather than a copy.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TikListRep extends BaseRep implements Serializable {

    private List<TicketObj> Data=new ArrayList<>();

    public List<TicketObj> getData() {
        return Data;
    }

    public void setData(List<TicketObj> data) {
        Data = data;
    }

}
