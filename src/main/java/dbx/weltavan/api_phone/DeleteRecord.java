/*
 * Wraps a list of DeleteData entries that starts empty, so getDatas is non-null until setDatas
 * replaces the reference.
 */
package dbx.weltavan.api_phone;

import java.util.ArrayList;
import java.util.List;

public class DeleteRecord {
    private List<DeleteData> datas = new ArrayList<>();

    public List<DeleteData> getDatas() {
        return datas;
    }

    public void setDatas(List<DeleteData> datas) {
        this.datas = datas;
    }
}
