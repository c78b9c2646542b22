/*
 * Carries a list of MenuItemInfoObj entries on top of the PhoneNewBaseRes fields.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.api_dispatch.MenuItemInfoObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MenuItemInfoRes extends PhoneNewBaseRes implements Serializable {

    /**
     * Starts as an empty ArrayList, so a new instance returns a non-null list; the getter hands
     * out this live list, and the setter stores the caller's reference as given, null included.
     */
    protected List<MenuItemInfoObj> menuitemInfo = new ArrayList<MenuItemInfoObj>();

    public List<MenuItemInfoObj> getMenuitemInfo() {
        return menuitemInfo;
    }

    public void setMenuitemInfo(List<MenuItemInfoObj> menuitemInfo) {
        this.menuitemInfo = menuitemInfo;
    }

}
