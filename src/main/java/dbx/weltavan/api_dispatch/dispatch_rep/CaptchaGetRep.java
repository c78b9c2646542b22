/*
 * Response wrapping one CaptchaObj as Data beside the inherited Result; it is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.CaptchaObj;

public class CaptchaGetRep extends BaseRep{
    private CaptchaObj Data;

    public CaptchaObj getData() {
        return Data;
    }

    public void setData(CaptchaObj data) {
        Data = data;
    }
}
