/*
 * Response that bundles a list of OptionObj country-code entries, one PreloadParamObj and a list
 * of JobSvcExplainInfoObj, on top of BaseRep.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.dispatch_obj.JobSvcExplainInfoObj;
import dbx.weltavan.api_dispatch.dispatch_obj.OptionObj;
import dbx.weltavan.api_dispatch.dispatch_obj.PreloadParamObj;

import java.util.ArrayList;
import java.util.List;

public class GetDefaultRep extends BaseRep {

    /**
     * Starts empty, like JobSvcExplainInfo, so an unset list reads as empty rather than null.
     */
    private List<OptionObj> CountryCode = new ArrayList<OptionObj>();

    /**
     * Unlike the two lists, stays null until setParam is called.
     */
    private PreloadParamObj Param;
    private List<JobSvcExplainInfoObj> JobSvcExplainInfo = new ArrayList<>();


    public List<OptionObj> getCountryCode() {
        return CountryCode;
    }

    /**
     * Stores the given reference as it is, so later changes to the caller's list show through
     * here.
     */
    public void setCountryCode(List<OptionObj> countryCode) {
        CountryCode = countryCode;
    }


    public PreloadParamObj getParam() {
        return Param;
    }

    public void setParam(PreloadParamObj param) {
        Param = param;
    }


    public List<JobSvcExplainInfoObj> getJobSvcExplainInfo() {
        return JobSvcExplainInfo;
    }

    public void setJobSvcExplainInfo(List<JobSvcExplainInfoObj> jobSvcExplainInfo) {
        JobSvcExplainInfo = jobSvcExplainInfo;
    }
}
