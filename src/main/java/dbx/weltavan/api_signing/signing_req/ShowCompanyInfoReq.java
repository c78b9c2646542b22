/*
 * Request holder that adds account, company, driver and mission IDs, two fare strings and a
 * payment time to the base signing fields. These fields match the first seven of
 * CreateOrderByMobileReq, which does not extend this class, so a field added to one class is not
 * picked up by the other.
 */
package dbx.weltavan.api_signing.signing_req;

//ShowCompanyInfo
public class ShowCompanyInfoReq extends SigningBaseReq {
    private String AccountID;
    private String CompanyID;
    private String driverID;
    private String TaxiFee;
    private String SpcTaxiFee;
    private String missionID;
    /**
     * Stored as given; the layout in the trailing comment is not enforced, so a shorter or
     * non-numeric string is kept as it is.
     */
    private String PayDateTime;//(YYYYMMDDhhmmss):2017XXXXXXXX


    public String getAccountID() {
        return AccountID;
    }

    public void setAccountID(String accountID) {
        AccountID = accountID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String companyID) {
        CompanyID = companyID;
    }

    public String getDriverID() {
        return driverID;
    }

    public void setDriverID(String driverID) {
        this.driverID = driverID;
    }

    public String getTaxiFee() {
        return TaxiFee;
    }

    public void setTaxiFee(String taxiFee) {
        TaxiFee = taxiFee;
    }

    public String getSpcTaxiFee() {
        return SpcTaxiFee;
    }

    public void setSpcTaxiFee(String spcTaxiFee) {
        SpcTaxiFee = spcTaxiFee;
    }

    public String getMissionID() {
        return missionID;
    }

    public void setMissionID(String missionID) {
        this.missionID = missionID;
    }

    public String getPayDateTime() {
        return PayDateTime;
    }

    public void setPayDateTime(String payDateTime) {
        PayDateTime = payDateTime;
    }

}
