/*
 * Order-info response: the SigningBaseRep status fields plus an ol list of OrderList entries,
 * which is null until set.
 */
package dbx.weltavan.api_signing.signing_rep;

import dbx.weltavan.v9.base.model.api_object.OrderList;

import java.io.Serializable;
import java.util.List;

public class GetOrderInfoRep extends SigningBaseRep implements Serializable {

    private List<OrderList> ol; //叫車單號(JobID)List

    public List<OrderList> getOl() {
        return ol;
    }

    public void setOl(List<OrderList> ol) {
        this.ol = ol;
    }
}
