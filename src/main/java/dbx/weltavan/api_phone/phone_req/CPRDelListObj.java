/*
 * Wraps a list of CPRDelObj entries, datas, which stays null until set; the setter keeps the
 * caller's list reference rather than a copy.
 */
package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;
import java.util.List;

public class CPRDelListObj implements Serializable {
    private List<CPRDelObj> datas;

    public List<CPRDelObj> getDatas() {
        return datas;
    }

    public void setDatas(List<CPRDelObj> datas) {
        this.datas = datas;
    }
}
