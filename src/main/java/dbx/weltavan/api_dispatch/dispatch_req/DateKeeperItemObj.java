/*
 * Response-side holder that extends BaseRep with a list of DateKeeperDataObj key and value
 * entries.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

import dbx.weltavan.api_dispatch.dispatch_rep.BaseRep;

import java.io.Serializable;
import java.util.List;

public class DateKeeperItemObj extends BaseRep implements Serializable {
    /**
     * Items has no initializer, so it is null until setItems is called.
     */
    private List<DateKeeperDataObj> Items;

    public List<DateKeeperDataObj> getItems() {
        return Items;
    }

    public void setItems(List<DateKeeperDataObj> items) {
        Items = items;
    }

}
