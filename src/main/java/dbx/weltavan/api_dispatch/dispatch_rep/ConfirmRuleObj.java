/*
 * Serializable confirmation rule carrying an id, a title, a message template, a close value and
 * the list of buttons to show. DispatchConfirmRuleRep returns one of these as Data.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;
import java.util.List;

public class ConfirmRuleObj implements Serializable {

    private String MsgTemplate;
    private Integer ConfirmRuleId;

    public Integer getConfirmRuleId() {
        return ConfirmRuleId;
    }

    public void setConfirmRuleId(Integer confirmRuleId) {
        ConfirmRuleId = confirmRuleId;
    }

    private String MsgTitle;

    public String getMsgTitle() {
        return MsgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        MsgTitle = msgTitle;
    }

    public String getMsgTemplate() {
        return MsgTemplate;
    }

    public void setMsgTemplate(String msgTemplate) {
        MsgTemplate = msgTemplate;
    }

    /**
     * It is an Integer, so null stands for an unset value rather than zero, and unboxing a null
     * value throws NullPointerException.
     */
    private Integer CloseSec;

    public Integer getCloseSec() {
        return CloseSec;
    }

    public void setCloseSec(Integer closeSec) {
        CloseSec = closeSec;
    }

    public List<ConfirmBtnObj> getConfirmBtn() {
        return ConfirmBtn;
    }

    public void setConfirmBtn(List<ConfirmBtnObj> confirmBtn) {
        ConfirmBtn = confirmBtn;
    }

    /**
     * Declared after its accessors, this list is null until setConfirmBtn is called, so callers
     * must check it before iterating.
     */
    private List<ConfirmBtnObj> ConfirmBtn;
}
