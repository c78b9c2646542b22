/*
 * Response wrapper that adds a serializable portrait-download payload to the fields of
 * PhoneNewBaseRes.
 */
package dbx.weltavan.response;

import dbx.weltavan.api_phone.phone_rep.PhoneNewBaseRes;
import dbx.weltavan.api_phone.phone_rep.PortraitDownloadRes;

import java.io.Serializable;

public class PortraitDownloadResponse extends PhoneNewBaseRes implements Serializable {

    private PortraitDownloadRes rsp;

    public PortraitDownloadRes getRsp() {
        return rsp;
    }

    public void setRsp(PortraitDownloadRes rsp) {
        this.rsp = rsp;
    }
}
