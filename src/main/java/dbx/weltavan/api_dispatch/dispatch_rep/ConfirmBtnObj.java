/*
 * Serializable description of one confirmation button, with an action type string, a label and a
 * nullable default flag. ConfirmRuleObj holds a list of these.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class ConfirmBtnObj implements Serializable {

    private String ActionType;

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }

    private String Label;

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    private Boolean IsDefault;

    /**
     * Bean-style tools see this flag as the property default, not IsDefault.
     */
    public Boolean getDefault() {
        return IsDefault;
    }

    public void setDefault(Boolean aDefault) {
        IsDefault = aDefault;
    }


}
