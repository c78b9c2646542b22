/*
 * Adds a list of SweetRemind entries, Data, to the PhoneNewBaseRes fields.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.models.SweetRemind;

import java.util.List;

public class SoSweetRemindRes extends PhoneNewBaseRes {
    /**
     * Data has no initializer, so getData returns null until setData stores a list reference.
     */
    private List<SweetRemind> Data;

    public List<SweetRemind> getData() {
        return Data;
    }

    public void setData(List<SweetRemind> data) {
        Data = data;
    }
}
