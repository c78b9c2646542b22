/*
 * Carries a marketing event's numeric ID, a list of text items and a date label string, as
 * attached to a payment result in NcpmTranNoContentObj.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketingEvent implements Serializable {

    //<editor-fold desc="#事件ID">
    /**
     * 事件ID
     */
    private Integer EventId;

    public Integer getEventId() {
        return EventId;
    }

    public void setEventId(Integer EventId) {
        this.EventId = EventId;
    }
    //</editor-fold>

    //<editor-fold desc="#事件資料">
    /**
     * 事件資料
     */
    private ArrayList<String> Data;

    /**
     * Unlike the list fields in the other classes here, Data has no initial value, so it is null
     * until setData is called.
     */
    public ArrayList<String> getData() {
        return Data;
    }

    public void setData(ArrayList<String> data) {
        Data = data;
    }
    //</editor-fold>

    //<editor-fold desc="#標註日期文字">
    /**
     * 標註日期文字
     */
    private String LabelDate;

    public String getLabelDate() {
        return LabelDate;
    }

    public void setLabelDate(String labelDate) {
        LabelDate = labelDate;
    }
    //</editor-fold>
}
