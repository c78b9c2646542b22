/*
 * Request form of a key and value exchange: an Action string plus a list of DateKeeperDataObj
 * items, with the inherited caller and token fields.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import java.io.Serializable;
import java.util.List;

public class DisDateKeeperObj extends DispatchBaseReq implements Serializable {
    public enum ActionType {
        Get,
        Set
    }
    private String Action;
    private List<DateKeeperDataObj> Items;

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public List<DateKeeperDataObj> getItems() {
        return Items;
    }

    public void setItems(List<DateKeeperDataObj> items) {
        Items = items;
    }

    @Override
    public String toString() {
        // Items prints through List.toString, which uses DateKeeperDataObj's default
        // Object.toString for each entry. A null Items prints as null.
        return "DisDateKeeperObj{" +
                "Action='" + Action + '\'' +
                ", Items=" + Items +
                '}';
    }
}
