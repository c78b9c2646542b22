/*
 * BaseRep response carrying one string, DLUrl, which is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class LoadingPICInfoRep extends BaseRep {

    private String DLUrl;

    public String getDLUrl() {
        return DLUrl;
    }

    public void setDLUrl(String dLUrl) {
        DLUrl = dLUrl;
    }

}
