/*
 * Holds TIP, LINK and TOKEN strings with getters only, so they are filled by reflection such as
 * JSON mapping, never through this class's methods.
 */
package dbx.weltavan.api_phone.phone_rep;

import java.io.Serializable;

public class GetTicketRes extends PhoneNewBaseRes implements Serializable
{
    private String TIP;
    private String LINK;
    private String TOKEN;

    public String getLINK() {
        return LINK;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public String getTIP() {
        return TIP;
    }
}
