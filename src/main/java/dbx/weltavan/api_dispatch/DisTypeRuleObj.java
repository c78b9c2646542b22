/*
 * Holds one rule built from a list of on-address cities, a list of last paid types and a JobSvc
 * value. Both lists start empty, so their getters return a non-null list until a setter passes
 * null. JobSvc stays null until set.
 */
package dbx.weltavan.api_dispatch;

import java.util.ArrayList;
import java.util.List;

public class DisTypeRuleObj {

    private List<String> OnAddrCity = new ArrayList<>();
    private List<Integer> LastPaidType = new ArrayList<>();
    private Integer JobSvc;


    public List<String> getOnAddrCity() {
        return OnAddrCity;
    }

    public void setOnAddrCity(List<String> onAddrCity) {
        OnAddrCity = onAddrCity;
    }

    public List<Integer> getLastPaidType() {
        return LastPaidType;
    }

    public void setLastPaidType(List<Integer> lastPaidType) {
        LastPaidType = lastPaidType;
    }

    public Integer getJobSvc() {
        return JobSvc;
    }

    public void setJobSvc(Integer jobSvc) {
        JobSvc = jobSvc;
    }
}
