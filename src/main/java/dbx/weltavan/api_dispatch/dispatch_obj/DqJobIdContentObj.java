/*
 * Describes one dispatch job: its ID, a state description, the original fare as text, a flag for
 * offering a favourite-driver option, a list of key/value detail rows and a marketing event. Apart
 * from the flag, every field is null until set.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;
import java.util.List;

public class DqJobIdContentObj implements Serializable {
    private String JobId;
    private String TraStateDesc;
    /**
     * Kept as a string, so any fare arithmetic must parse it first.
     */
    private String OriginalFare;
    /**
     * Boxed but initialised to false, so it stays non-null unless setShowFavoriteDriverOpt(null)
     * is called.
     */
    private Boolean ShowFavoriteDriverOpt=false;
    /**
     * Null until set; each entry is one DicDataObj key/value row.
     */
    private List<DicDataObj> Detail;
    private MarketingEvent MarketingEvent;

    public String getJobId() {
        return JobId;
    }

    public void setJobId(String jobId) {
        JobId = jobId;
    }

    public String getTraStateDesc() {
        return TraStateDesc;
    }

    public void setTraStateDesc(String traStateDesc) {
        TraStateDesc = traStateDesc;
    }

    public String getOriginalFare() {
        return OriginalFare;
    }

    public void setOriginalFare(String originalFare) {
        OriginalFare = originalFare;
    }

    public Boolean getShowFavoriteDriverOpt() {
        return ShowFavoriteDriverOpt;
    }

    public void setShowFavoriteDriverOpt(Boolean showFavoriteDriverOpt) {
        ShowFavoriteDriverOpt = showFavoriteDriverOpt;
    }

    public List<DicDataObj> getDetail() {
        return Detail;
    }

    public void setDetail(List<DicDataObj> detail) {
        Detail = detail;
    }

    public MarketingEvent getMarketingEvent() {
        return MarketingEvent;
    }

    public void setMarketingEvent(MarketingEvent marketingEvent) {
        this.MarketingEvent = marketingEvent;
    }
}
