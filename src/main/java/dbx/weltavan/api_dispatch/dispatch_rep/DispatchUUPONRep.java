/*
 * Response adding one BindingUrl string to the inherited Result; it is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class DispatchUUPONRep extends BaseRep{
    private String BindingUrl;

    public String getBindingUrl() {
        return BindingUrl;
    }

    public void setBindingUrl(String bindingUrl) {
        BindingUrl = bindingUrl;
    }
}
