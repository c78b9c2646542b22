/*
 * Serializable entry with an IVENO string, an Integer CauseId and a Memo, whose equals can match a
 * CallTaxiDataObj.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.CallTaxiDataObj;
import dbx.weltavan.util.StringUtil;

import java.io.Serializable;

public class RefuseDTOObj implements Serializable {

    private String IVENO;
    private Integer CauseId;
    private String Memo;


    public String getIVENO() {
        return IVENO;
    }

    public void setIVENO(String iveno) {
        IVENO = iveno;
    }

    public Integer getCauseId() {
        return CauseId;
    }

    public void setCauseId(Integer causeId) {
        CauseId = causeId;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }


    /**
     * For a CallTaxiDataObj, compares IVENO exactly with its getCM(), so 123 against 123 is true,
     * and gives false when the StringUtil check rejects IVENO; any other argument falls back to
     * Object identity.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof CallTaxiDataObj) {
            if (!StringUtil.isStrNullOrEmpty(IVENO))
                return IVENO.equals(((CallTaxiDataObj) o).getCM());
            else
                return false;
        } else {
            return super.equals(o);
        }
    }
}
