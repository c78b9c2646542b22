/*
 * Request bean holding a single AddressObj as Data, added to the inherited DispatchBaseReq fields.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.models.AddressObj;

/**
 * [運維]新增特殊地址與電話號碼至特定系統假人
 */
public class SpecialAddressReq extends DispatchBaseReq {


    private AddressObj Data;

    public AddressObj getData() {
        return Data;
    }

    public void setData(AddressObj Data) {
        this.Data = Data;
    }
}
