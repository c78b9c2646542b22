/*
 * Response that can carry estimates either as a list in DataList or as a single EstimatedObj in
 * Data, plus an Integer SP. The two estimate fields are set independently.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.EstimatedObj;

import java.io.Serializable;
import java.util.List;

public class DispatchEstimatedRep extends BaseRep implements Serializable{
        private List<EstimatedObj> DataList;

    public List<EstimatedObj> getDataList() {
        return DataList;
    }

    public void setDataList(List<EstimatedObj> dataList) {
        DataList = dataList;
    }

    private EstimatedObj Data;
        public EstimatedObj getData() {
            return Data;
        }

        public void setData(EstimatedObj data) {
            Data = data;
        }

    /**
     * The field is public, so callers may read or write it directly as well as through the
     * accessors.
     */
    public Integer SP;
    public Integer getSP() {
        return SP;
    }

    public void setSP(Integer SP) {
        this.SP = SP;
    }
}
