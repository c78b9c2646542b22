/*
 * Serializable BaseRep response with a trade code, message and amount, an optional TicketObj, two
 * string lists and an Integer-keyed map of extra text.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QRCodePayLaunchResultRes extends BaseRep implements Serializable{

    private Integer TradeCode;
    private String TradeMsg;
    private Integer AuthAmt;
    /**
     * TicketObj is used without an import, so it resolves to this package.
     */
    private TicketObj UseTikInfo;
    /**
     * The two string lists start null, unlike ExtInfo, so callers must null-check them before
     * iterating.
     */
    private List<String> UseHappyGoInfo;
    private List<String> UseUUPONInfo;
    /**
     * Wrapped with Collections.synchronizedMap so single get and put calls lock the map; iterating
     * still needs a synchronized block on the map, and setExtInfo may swap in a map without this
     * wrapping.
     */
    private Map<Integer,String> ExtInfo = Collections.synchronizedMap(new HashMap<Integer, String>());


    public Integer getTradeCode() {
        return TradeCode;
    }

    public void setTradeCode(Integer tradeCode) {
        TradeCode = tradeCode;
    }

    public String getTradeMsg() {
        return TradeMsg;
    }

    public void setTradeMsg(String tradeMsg) {
        TradeMsg = tradeMsg;
    }

    public Integer getAuthAmt() {
        return AuthAmt;
    }

    public void setAuthAmt(Integer authAmt) {
        AuthAmt = authAmt;
    }

    public TicketObj getUseTikInfo() {
        return UseTikInfo;
    }

    public void setUseTikInfo(TicketObj useTikInfo) {
        UseTikInfo = useTikInfo;
    }

    public List<String> getUseHappyGoInfo() {
        return UseHappyGoInfo;
    }

    public void setUseHappyGoInfo(List<String> useHappyGoInfo) {
        UseHappyGoInfo = useHappyGoInfo;
    }

    public List<String> getUseUUPONInfo() {
        return UseUUPONInfo;
    }

    public void setUseUUPONInfo(List<String> useUUPONInfo) {
        UseUUPONInfo = useUUPONInfo;
    }

    public Map<Integer, String> getExtInfo() {
        return ExtInfo;
    }

    public void setExtInfo(Map<Integer, String> extInfo) {
        ExtInfo = extInfo;
    }
}
