/*
 * Request bean wrapping one SuggestObj as Data plus a RespText flag, on top of the DispatchBaseReq
 * fields.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

/**
 * 使用者服務管理
 */
public class SuggestReq extends DispatchBaseReq {

    private SuggestObj Data;
    /**
     * Boxed Boolean, so it is null when unset, and getRespText then returns null.
     */
    private Boolean RespText;

    public SuggestObj getData() {
        return Data;
    }

    public void setData(SuggestObj data) {
        Data = data;
    }

    public Boolean getRespText() {
        return RespText;
    }

    public void setRespText(Boolean RespText) {
        this.RespText = RespText;
    }
}
