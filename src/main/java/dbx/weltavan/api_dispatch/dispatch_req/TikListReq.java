/*
 * Plain mutable request holder that extends DispatchBaseReq and is marked Serializable. It carries
 * CUSTACCT, Top, an OrderCompRes and NcpmType, each read and written only through its own getter
 * and setter.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;

public class TikListReq extends DispatchBaseReq implements Serializable  {
    private String CUSTACCT;
    /**
     * Top and NcpmType are boxed Integers, so they read as null rather than 0 until a setter runs.
     * Code that unboxes them has to handle that case.
     */
    private Integer Top;
    private OrderCompRes OrderInfo;
    private Integer NcpmType;
    public TikListReq() {

    }

    public String getCUSTACCT() {
        return CUSTACCT;
    }

    public void setCUSTACCT(String CUSTACCT) {
        this.CUSTACCT = CUSTACCT;
    }

    public Integer getTop() {
        return Top;
    }

    public void setTop(Integer top) {
        Top = top;
    }

    public OrderCompRes getOrderInfo() {
        return OrderInfo;
    }

    public void setOrderInfo(OrderCompRes orderInfo) {
        OrderInfo = orderInfo;
    }

    public Integer getNcpmType() {
        return NcpmType;
    }

    public void setNcpmType(Integer ncpmType) {
        NcpmType = ncpmType;
    }
}
