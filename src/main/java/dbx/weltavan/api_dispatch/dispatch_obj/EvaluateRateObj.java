/*
 * Pairs a boxed rating value with the list of reasons attached to it.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EvaluateRateObj implements Serializable {
    private Integer Rate; //評分指數
    /**
     * Starts as an empty list, so getReasons is non-null unless setReasons(null) is called; the
     * getter hands out the live list, not a copy.
     */
    private List<EvaluateReasonObj> Reasons = new ArrayList<>();

    public Integer getRate() {
        return Rate;
    }

    public void setRate(Integer rate) {
        Rate = rate;
    }

    public List<EvaluateReasonObj> getReasons() {
        return Reasons;
    }

    public void setReasons(List<EvaluateReasonObj> reasons) {
        Reasons = reasons;
    }
}
