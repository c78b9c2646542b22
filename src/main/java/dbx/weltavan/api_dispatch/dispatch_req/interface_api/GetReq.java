/*
 * A request body of five update-time strings, one per list, each with a plain getter and setter
 * and no checks of its own; a field stays null until its setter runs. The class adds these five to
 * whatever DispatchBaseReq already carries.
 */
package dbx.weltavan.api_dispatch.dispatch_req.interface_api;

import dbx.weltavan.api_dispatch.dispatch_req.DispatchBaseReq;

/**
 * Request of AppApi/Interface/Get: the last update time the app holds of each list it asks for.
 */
public class GetReq extends DispatchBaseReq {
    /**
     * Field names begin with a capital letter, so a serializer that keys on field names writes
     * CardAUpdTime rather than cardAUpdTime; renaming a field changes the key that is sent.
     */
    private String CardAUpdTime;
    private String CardBUpdTime;
    private String SrvBtnCLUpdTime;
    private String SrvBtnUpdTime;
    private String NotiUpdTime;

    public String getCardAUpdTime() {
        return CardAUpdTime;
    }

    public void setCardAUpdTime(String cardAUpdTime) {
        this.CardAUpdTime = cardAUpdTime;
    }

    public String getCardBUpdTime() {
        return CardBUpdTime;
    }

    public void setCardBUpdTime(String cardBUpdTime) {
        this.CardBUpdTime = cardBUpdTime;
    }

    public String getSrvBtnCLUpdTime() {
        return SrvBtnCLUpdTime;
    }

    public void setSrvBtnCLUpdTime(String srvBtnCLUpdTime) {
        this.SrvBtnCLUpdTime = srvBtnCLUpdTime;
    }

    public String getSrvBtnUpdTime() {
        return SrvBtnUpdTime;
    }

    public void setSrvBtnUpdTime(String srvBtnUpdTime) {
        this.SrvBtnUpdTime = srvBtnUpdTime;
    }

    public String getNotiUpdTime() {
        return NotiUpdTime;
    }

    public void setNotiUpdTime(String notiUpdTime) {
        this.NotiUpdTime = notiUpdTime;
    }
}
