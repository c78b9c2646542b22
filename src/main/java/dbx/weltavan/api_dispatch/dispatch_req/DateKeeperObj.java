/*
 * Pairs an Action string with a single Data string. It does not extend DispatchBaseReq, so it
 * carries no caller or token fields.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class DateKeeperObj {
    public enum ActionType {
        Get,
        Set
    }
    private String Action;
    private String Data;

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }
}
