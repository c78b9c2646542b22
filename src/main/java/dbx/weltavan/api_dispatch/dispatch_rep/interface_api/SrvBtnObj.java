/*
 * Server fields are boxed and read-only except SIName, so they may be null when the reply omits
 * them. The two transient flags are skipped by both Gson parsing and Java serialization, so their
 * values live only on the object the app set them on.
 */
package dbx.weltavan.api_dispatch.dispatch_rep.interface_api;

import java.io.Serializable;

/**
 * A service button of the home page (SrvBtn): id, its group (SICID), name, period, whether it is enabled and online,
 * icon, texts, link and tags. available and myService are the app's own marks (shown as usable,
 * chosen by the member), not sent by the server.
 */
public class SrvBtnObj implements Serializable {
    private Integer SIID;
    private Integer SICID;
    /**
     * Start and end dates are kept as the strings the reply sent; nothing here parses them.
     */
    private String SDate;
    private String EDate;
    private Boolean IsEnable;
    private Boolean Online;
    private String SIName;
    private String Icon;
    private String Intro;
    private String PubText;
    private Integer LinkType;
    private String LinkUrl;
    private String TraceTag;
    private String OrderTag;
    private String TopOrderTag;
    private String UpdDate;
    /**
     * Starts true when the object is built with its constructor, as Gson does with this class.
     * After Java deserialization, transient fields take their defaults, so available and myService
     * both come back false.
     */
    private transient boolean available = true;
    private transient boolean myService;

    public Integer getSIID() { return SIID; }
    public Integer getSICID() { return SICID; }
    public String getSDate() { return SDate; }
    public String getEDate() { return EDate; }
    public Boolean getEnable() { return IsEnable; }
    public Boolean getOnline() { return Online; }
    public String getSIName() { return SIName; }
    public void setSIName(String SIName) { this.SIName = SIName; }
    public String getIcon() { return Icon; }
    public String getIntro() { return Intro; }
    public String getPubText() { return PubText; }
    public Integer getLinkType() { return LinkType; }
    public String getLinkUrl() { return LinkUrl; }
    public String getTraceTag() { return TraceTag; }
    public String getOrderTag() { return OrderTag; }
    /**
     * Returns TopOrderTag despite the shorter name.
     */
    public String getTopOrder() { return TopOrderTag; }
    public String getUpdDate() { return UpdDate; }
    public boolean isAvailable() { return available; }
    public void setAvailable(boolean available) { this.available = available; }
    public boolean isMyService() { return myService; }
    public void setMyService(boolean myService) { this.myService = myService; }
}
