/*
 * Response adding a numeric BindCode and a BindMsg text to the inherited Result; both are nullable
 * and set independently.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class DispatchHappyGoRep extends BaseRep {

    private Integer BindCode;

    public Integer getBindCode() {
        return BindCode;
    }

    public void setBindCode(Integer bindCode) {
        BindCode = bindCode;
    }

    private String BindMsg;

    public String getBindMsg() {
        return BindMsg;
    }

    public void setBindMsg(String bindMsg) {
        BindMsg = bindMsg;
    }


}
