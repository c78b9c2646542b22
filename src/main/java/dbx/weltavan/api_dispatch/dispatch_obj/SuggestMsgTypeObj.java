/*
 * Describes one reply type for suggestions or problem reports: its ID and name, an owning CarId, a
 * ShowType code, a ShowOrder value and the response text.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

/**
 * 建議留言/回報問題回應類型
 */
public class SuggestMsgTypeObj implements Serializable {

    //<editor-fold desc="#回覆類型編號">
    /**
     * 回覆類型編號
     */
    private Integer MsgId;

    public Integer getMsgId() {
        return MsgId;
    }

    public void setMsgId(Integer msgId) {
        MsgId = msgId;
    }
    //</editor-fold>

    //<editor-fold desc="#回覆類型名稱">
    /**
     * 回覆類型名稱
     */
    private String MsgName;

    public String getMsgName() {
        return MsgName;
    }

    public void setMsgName(String msgName) {
        MsgName = msgName;
    }
    //</editor-fold>

    //<editor-fold desc="#業者編號">
    /**
     * 所屬業者
     */
    private Integer CarId;

    public Integer getCarId() {
        return CarId;
    }

    public void setCarId(Integer carId) {
        CarId = carId;
    }
    //</editor-fold>

    //region private Integer ShowType;
    private Integer ShowType;

    /**
     * ShowType has no documentation and no mapping in this class, so treat its values as opaque
     * codes.
     */
    public Integer getShowType() {
        return ShowType;
    }

    public void setShowType(Integer showType) {
        ShowType = showType;
    }
    //</editor-region>

    //<editor-fold desc="#顯示順序">
    /**
     * 顯示順序
     */
    private Integer ShowOrder;

    /**
     * ShowOrder is a boxed Integer, so sorting a list of these by it must handle null for any
     * entry where it was never set.
     */
    public Integer getShowOrder() {
        return ShowOrder;
    }

    public void setShowOrder(Integer showOrder) {
        ShowOrder = showOrder;
    }
    //</editor-fold>

    //<editor-fold desc="#回應文字">
    /**
     * 回應文字
     */
    private String RespText;

    public String getRespText() {
        return RespText;
    }

    public void setRespText(String respText) {
        RespText = respText;
    }
    //</editor-fold>
}
