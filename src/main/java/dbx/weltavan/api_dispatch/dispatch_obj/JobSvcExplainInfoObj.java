/*
 * Pairs a ride-service type code with a title and a link, so a client can list an explanation page
 * for each service type.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

/**
 * 其他服務項目說明網址
 */
public class JobSvcExplainInfoObj implements Serializable {

    //<editor-fold desc="#叫車類型">
    /**
     * 叫車類型
     */
    private Integer JobSvc;

    /**
     * JobSvc is a raw Integer code with no enum or range check here, and it is null until set.
     */
    public Integer getJobSvc() {
        return JobSvc;
    }

    public void setJobSvc(Integer jobSvc) {
        JobSvc = jobSvc;
    }
    //</editor-fold>

    //<editor-fold desc="#標題">
    /**
     * 標題
     */
    private String Title;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
    //</editor-fold>

    //<editor-fold desc="#網址">
    /**
     * 網址
     */
    private String Link;

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }
    //</editor-fold>

}
