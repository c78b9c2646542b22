/*
 * Wraps a CPRDelListObj in a field named TIDList, reached through getDelList and setDelList.
 */
package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;

public class CreditPayReceiptDelObj implements Serializable {
    /**
     * The field name and the accessor names differ, so a serializer that maps by field name uses
     * TIDList while one that maps by accessor uses DelList.
     */
    private CPRDelListObj TIDList;

    public CPRDelListObj getDelList() {
        return TIDList;
    }

    public void setDelList(CPRDelListObj delList) {
        TIDList = delList;
    }
}
