/*
 * Envelope with a return code and message as strings plus a nested EasyCardPayDataObj. Data is
 * null until set, so check it before reading the intent fields.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class EasyCardPayObj implements Serializable {

    private String ReturnCode;
    private String ReturnMsg;
    private EasyCardPayDataObj Data;

    public String getReturnCode() {
        return ReturnCode;
    }

    public void setReturnCode(String returnCode) {
        ReturnCode = returnCode;
    }

    public String getReturnMsg() {
        return ReturnMsg;
    }

    public void setReturnMsg(String returnMsg) {
        ReturnMsg = returnMsg;
    }

    public EasyCardPayDataObj getData() {
        return Data;
    }

    public void setData(EasyCardPayDataObj data) {
        Data = data;
    }
}
