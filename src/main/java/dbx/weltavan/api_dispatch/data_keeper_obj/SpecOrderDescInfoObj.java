package dbx.weltavan.api_dispatch.data_keeper_obj;

public class SpecOrderDescInfoObj {
    /**
     * Held as free text. Nothing here restricts it to the codes listed on the accessors, so
     * unknown codes pass through.
     */
    private String SpecType;
    private String ValInfo;

    /**
     * 特殊派遣說明類型(
     1.D1
     2.AZ
     3.T2
     4.NA
     5.DE
     6.W1
     7.D2
     8.SD
     9.AV
     10.NK)
     */
    public String getSpecType() {
        return SpecType;
    }

    /**
     * 特殊派遣說明類型(
     1.D1
     2.AZ
     3.T2
     4.NA
     5.DE
     6.W1
     7.D2
     8.SD
     9.AV
     10.NK)
     */
    public void setSpecType(String specType) {
        SpecType = specType;
    }

    public String getValInfo() {
        return ValInfo;
    }

    public void setValInfo(String valInfo) {
        ValInfo = valInfo;
    }
}
