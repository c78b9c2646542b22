/*
 * Serializable BaseRep response with a table of strings, an OnTime string and a CarsAzimuth value.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobTraceRep extends BaseRep implements Serializable {

    /**
     * The outer list starts empty; each inner list holds one row of strings.
     */
    private List<List<String>> Data = new ArrayList<List<String>>();
    private String OnTime;
    /**
     * Null until set; unboxing it while unset throws NullPointerException.
     */
    private Float CarsAzimuth;


    public List<List<String>> getData() {
        return Data;
    }

    public void setData(List<List<String>> data) {
        Data = data;
    }

    public String getOnTime() {
        return OnTime;
    }

    public void setOnTime(String onTime) {
        OnTime = onTime;
    }

    public void setCarsAzimuth(Float carsAzimuth) {
        CarsAzimuth = carsAzimuth;
    }

    public Float getCarsAzimuth() {
        return CarsAzimuth;
    }

}
