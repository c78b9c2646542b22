/*
 * Response for an order, holding a list of job results, extension info, a PaidType1 code and an
 * AutoDispatchObj beside the inherited Result.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.AutoDispatchObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DispatchOrderRep extends BaseRep implements Serializable{


    /**
     * The list starts empty, so getJobs returns null only if setJobs was passed null. setJobs
     * stores the given list itself, not a copy.
     */
    private List<OrderResultRes> Jobs=new ArrayList<>();

    public List<OrderResultRes> getJobs() {
        return Jobs;
    }

    public void setJobs(List<OrderResultRes> jobs) {
        Jobs = jobs;
    }

    private OrderExInfoObj ExtInfo;

    public OrderExInfoObj getExtInfo() {
        return ExtInfo;
    }

    public void setExtInfo(OrderExInfoObj extInfo) {
        ExtInfo = extInfo;
    }

    /**
     * It is a boxed Integer, so callers comparing it must handle null before unboxing.
     */
    private Integer PaidType1;

    public Integer getPaidType1() {
        return PaidType1;
    }

    public void setPaidType1(Integer paidType1) {
        PaidType1 = paidType1;
    }

    private AutoDispatchObj AutoDispatch;

    public AutoDispatchObj getAutoDispatch() {
        return AutoDispatch;
    }

    public void setAutoDispatch(AutoDispatchObj autoDispatch) {
        AutoDispatch = autoDispatch;
    }


}
