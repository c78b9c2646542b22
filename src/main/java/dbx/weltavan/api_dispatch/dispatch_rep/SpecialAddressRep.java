/*
 * BaseRep response with a Valid flag and an AddressObj in Data.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.models.AddressObj;

public class SpecialAddressRep extends BaseRep {
    /**
     * Valid is primitive, so it reads false when never set, while Data stays null.
     */
    private boolean Valid;

    private AddressObj Data;

    public boolean isValid() {
        return Valid;
    }

    public void setValid(boolean valid) {
        Valid = valid;
    }

    public AddressObj getData() {
        return Data;
    }

    public void setData(AddressObj data) {
        Data = data;
    }
}
