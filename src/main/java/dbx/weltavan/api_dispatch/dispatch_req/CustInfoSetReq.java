/*
 * Request holding two Boolean flags, two Integer paid-type values and two SpecOrder strings, each
 * read and written through a plain getter and setter.
 */
package dbx.weltavan.api_dispatch.dispatch_req;

public class CustInfoSetReq extends DispatchBaseReq {

    /**
     * The Boolean fields are wrapper types, so besides true and false they can be null when never
     * set, which lets an unset flag differ from false.
     */
    private Boolean ShowBackPhone;
    private Boolean NotArrivalNotice;
    /**
     * PaidType1 and PaidType2 likewise start as null rather than 0.
     */
    private Integer PaidType1;
    private Integer PaidType2;
    private String SpecOrder1;
    private String SpecOrder2;

    public Boolean getShowBackPhone() {
        return ShowBackPhone;
    }

    public void setShowBackPhone(Boolean showBackPhone) {
        ShowBackPhone = showBackPhone;
    }

    public Boolean getNotArrivalNotice() {
        return NotArrivalNotice;
    }

    public void setNotArrivalNotice(Boolean notArrivalNotice) {
        NotArrivalNotice = notArrivalNotice;
    }

    public Integer getPaidType1() {
        return PaidType1;
    }

    public void setPaidType1(Integer paidType1) {
        PaidType1 = paidType1;
    }

    public Integer getPaidType2() {
        return PaidType2;
    }

    public void setPaidType2(Integer paidType2) {
        PaidType2 = paidType2;
    }

    public String getSpecOrder1() {
        return this.SpecOrder1;
    }

    public void setSpecOrder1(String specOrder1) {
        this.SpecOrder1 = specOrder1;
    }

    public String getSpecOrder2() {
        return this.SpecOrder2;
    }

    public void setSpecOrder2(String specOrder2) {
        this.SpecOrder2 = specOrder2;
    }
}
