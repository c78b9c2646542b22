/*
 * Wraps a list of CTDDelObj entries, datas, which stays null until set; the setter keeps the
 * caller's list reference rather than a copy.
 */
package dbx.weltavan.api_phone.phone_req;

import java.io.Serializable;
import java.util.List;

public class CTDDelListObj implements Serializable {
    private List<CTDDelObj> datas;

    public List<CTDDelObj> getDatas() {
        return datas;
    }

    public void setDatas(List<CTDDelObj> datas) {
        this.datas = datas;
    }
}
