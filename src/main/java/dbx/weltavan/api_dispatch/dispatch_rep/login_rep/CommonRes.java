/*
 * Wraps one ParamObj in a BaseRep response; its accessors make the bean property paramObj rather
 * than Param.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.login_rep;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;

//     共用資訊
public class CommonRes extends BaseRep implements Serializable {

    private ParamObj Param;

    public ParamObj getParamObj() {
        return Param;
    }

    public void setParamObj(ParamObj param) {
        Param = param;
    }
}
