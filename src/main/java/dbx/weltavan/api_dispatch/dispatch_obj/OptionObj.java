package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

/**
 * 參數項目
 */
public class OptionObj implements Serializable {

    //<editor-fold desc="#項目ID">
    /**
     * 項目ID
     */
    private String OPID;

    /**
     * Both the id and the value are strings. Any typed meaning has to be parsed where the value is
     * used.
     */
    public String getOPID() {
        return OPID;
    }

    public void setOPID(String OPID) {
        this.OPID = OPID;
    }
    //</editor-fold>

    //<editor-fold desc="#項目值">
    /**
     * 項目值
     */
    private String OPVAL;

    public String getOPVAL() {
        return OPVAL;
    }

    public void setOPVAL(String OPVAL) {
        this.OPVAL = OPVAL;
    }
    //</editor-fold>


}
