/*
 * Pairs a nullable Integer car type code with a text value, through plain accessors with no
 * checks.
 */
package dbx.weltavan.api_dispatch.data_keeper_obj;

public class ExCarTypeInfoObj {
    private Integer CarType;
    private String ValInfo;

    public Integer getCarType() {
        return CarType;
    }

    public void setCarType(Integer carType) {
        CarType = carType;
    }

    public String getValInfo() {
        return ValInfo;
    }

    public void setValInfo(String valInfo) {
        ValInfo = valInfo;
    }
}
