/*
 * Roots the tree as a list of ERLInfoItemObj rows. The list is null until setItems is called, and
 * each row carries content entries and their options.
 */
package dbx.weltavan.api_dispatch.erl_info_obj;

import java.io.Serializable;
import java.util.List;

public class ERLInfoObj implements Serializable {

    private List<ERLInfoItemObj> Items;

    public List<ERLInfoItemObj> getItems() {
        return Items;
    }

    public void setItems(List<ERLInfoItemObj> items) {
        Items = items;
    }
}
