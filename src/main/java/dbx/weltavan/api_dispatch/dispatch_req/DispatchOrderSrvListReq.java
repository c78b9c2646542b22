/*
 * Carries one SrvType beside the inherited base fields. Being a primitive int, it reads 0 until
 * set and is never null.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class DispatchOrderSrvListReq extends DispatchBaseReq implements Serializable{
    private int SrvType;

    public int getSrvType() {
        return SrvType;
    }

    public void setSrvType(int srvType) {
        SrvType = srvType;
    }
}
