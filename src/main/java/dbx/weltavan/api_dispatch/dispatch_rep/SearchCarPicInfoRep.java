/*
 * BaseRep response carrying one PicUrl string, which is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class SearchCarPicInfoRep extends BaseRep{

    private String PicUrl;

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }
}
