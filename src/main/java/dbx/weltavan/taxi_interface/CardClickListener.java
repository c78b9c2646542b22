/*
 * Callback for card clicks: an action with its type, name, code and value, or closing an
 * AppCardObj.
 */
package dbx.weltavan.taxi_interface;

import dbx.weltavan.api_dispatch.dispatch_rep.interface_api.AppCardObj;

public interface CardClickListener {
    void clickAction(Integer actionType, String actionName, Integer actionCode, String actionValue);
    void clickClose(AppCardObj t);
}
