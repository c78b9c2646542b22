/*
 * Serializable holder pairing an Integer service type code with a Boolean flag and a message
 * string, all null until their setters run, with no checks or derived values.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class SrvTypeAreaObj implements Serializable {

    private Integer SrvTypeCode;
    /**
     * Boxed Boolean, so an unset flag reads as null rather than false.
     */
    private Boolean ShowOIM;
    private String OrderInfoMsg;

    public Integer getSrvTypeCode() {
        return SrvTypeCode;
    }

    public void setSrvTypeCode(Integer srvTypeCode) {
        SrvTypeCode = srvTypeCode;
    }

    public Boolean getShowOIM() {
        return ShowOIM;
    }

    public void setShowOIM(Boolean showOIM) {
        ShowOIM = showOIM;
    }

    public String getOrderInfoMsg() {
        return OrderInfoMsg;
    }

    public void setOrderInfoMsg(String orderInfoMsg) {
        OrderInfoMsg = orderInfoMsg;
    }
}
