/*
 * Holds a list of ExTypeValuationInfoObj in a field named Data, read and replaced through
 * getValInfodata and setValInfodata.
 */
package dbx.weltavan.api_phone.phone_rep;

import dbx.weltavan.api_dispatch.ExTypeValuationInfoObj;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExTypeValuationInfoRes extends PhoneNewBaseRes implements Serializable
{

    /**
     * Starts as an empty ArrayList; a field-based mapper such as Gson uses the name Data, not
     * ValInfodata.
     */
    private List<ExTypeValuationInfoObj> Data =new ArrayList<>();

    public List<ExTypeValuationInfoObj> getValInfodata() {
        return Data;
    }

    public void setValInfodata(List<ExTypeValuationInfoObj> data) {
        this.Data = data;
    }
}
