/*
 * Carries two nullable Boolean flags behind accessors named getCallTaxi and getCallEx, which
 * differ from the field names Taxi and Ex.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class AutoDispatchObj implements Serializable {
    /**
     * Boxed, so an unset flag reads as null, not false, and unboxing it without a check throws.
     */
    private Boolean Taxi;
    private Boolean Ex;

    public Boolean getCallTaxi() {
        return Taxi;
    }

    public void setCallTaxi(Boolean callTaxi) {
        Taxi = callTaxi;
    }

    public Boolean getCallEx() {
        return Ex;
    }

    public void setCallEx(Boolean callEx) {
        Ex = callEx;
    }
}
