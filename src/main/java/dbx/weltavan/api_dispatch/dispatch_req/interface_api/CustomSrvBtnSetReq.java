/*
 * Sends a list of Integer IDs, CustomBtnIds, with the base request fields, through a plain getter
 * and setter.
 */
package dbx.weltavan.api_dispatch.dispatch_req.interface_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

import java.util.List;

/**
 * 訂單服務因子設定
 */
public class CustomSrvBtnSetReq extends DispatchBaseReq {

    /**
     * Null until set, so null and an empty list stay distinct states. Nothing here removes
     * duplicate IDs.
     */
    private List<Integer> CustomBtnIds;   //訂單服務選項

    public List<Integer> getCustomBtnIds() {
        return CustomBtnIds;
    }

    public void setCustomBtnIds(List<Integer> customBtnIds) {
        CustomBtnIds = customBtnIds;
    }
}
