/*
 * Holds a customer account string and a binding code for one carrier. The @Deprecated annotation
 * flags any compiled use with a warning.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

/**
 * UUPON載具資訊 (已不使用)
 */
@Deprecated
public class UUPONInfoObj implements Serializable {

    //<editor-fold desc="#UUID">
    /**
     * UUID
     */
    private String CustAcct;

    public String getCustAcct() {
        return CustAcct;
    }

    public void setCustAcct(String custAcct) {
        CustAcct = custAcct;
    }
    //</editor-fold>

    //<editor-fold desc="#編號">
    /**
     * 編號
     */
    private String BindingCode;

    public String getBindingCode() {
        return BindingCode;
    }

    public void setBindingCode(String bindingCode) {
        BindingCode = bindingCode;
    }
    //</editor-fold>
}
