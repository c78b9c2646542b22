/*
 * Request holder that adds account, company, driver, mission, fare, payment-time, transaction,
 * destination, phone and UUID strings to the base signing fields. Every value is a String,
 * including fares and coordinates, so callers format numbers themselves and nothing here parses or
 * range-checks them. The first seven fields repeat those of ShowCompanyInfoReq.
 */
package dbx.weltavan.api_signing.signing_req;

//CreateOrderByMobile
public class CreateOrderByMobileReq extends SigningBaseReq {
    private String AccountID;
    private String CompanyID;
    /**
     * driverID and missionID are lower-case like their setter parameters, so those setters assign
     * through this; the upper-case fields are assigned directly.
     */
    private String driverID;
    /**
     * Fare amounts are held as text, so a value such as "150" is passed on exactly as it was set.
     */
    private String TaxiFee;
    private String SpcTaxiFee;
    private String missionID;
    /**
     * A value in that layout is 14 characters long, but nothing here checks its length or digits.
     */
    private String PayDateTime;//(YYYYMMDDhhmmss):2017XXXXXXXX
    private String TransactionNo;
    private String AppEndLocLongitude;//:目的地經度
    private String AppEndLocLatitude;//:目的地緯度
    private String Phone;
    /**
     * The setter parameter has the same name as this field, so the assignment must go through
     * this.UUID; without it the parameter would be assigned to itself.
     */
    private String UUID;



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

    public String getTransactionNo() {
        return TransactionNo;
    }

    public void setTransactionNo(String transactionNo) {
        TransactionNo = transactionNo;
    }

    public String getAppEndLocLongitude() {
        return AppEndLocLongitude;
    }

    public void setAppEndLocLongitude(String appEndLocLongitude) {
        AppEndLocLongitude = appEndLocLongitude;
    }

    public String getAppEndLocLatitude() {
        return AppEndLocLatitude;
    }

    public void setAppEndLocLatitude(String appEndLocLatitude) {
        AppEndLocLatitude = appEndLocLatitude;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

}
