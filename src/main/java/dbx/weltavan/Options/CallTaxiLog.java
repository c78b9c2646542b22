/*
 * Plain mutable bean for one call log. Every value, times included, is held as text in whatever
 * form the caller sets, with no validation, parsing or conversion here.
 */
package dbx.weltavan.Options;

/**
 * Log of one taxi call that the old generation uploads (Tracking/InsTCallTaxiLog): the caller, the
 * menu function it came from, the result, the call and reply times and the address.
 */
public class CallTaxiLog {
    /**
     * No defaults: each field is null until its setter runs, unlike AddressInfo, whose parts start
     * empty.
     */
    private String phonenum;
    private String funsn;
    private String result;
    private String phonetime;
    private String sysrestime;
    private String calladdress;

    public String getPhonenum() { return phonenum; }
    public void setPhonenum(String phonenum) { this.phonenum = phonenum; }
    public String getFunsn() { return funsn; }
    public void setFunsn(String funsn) { this.funsn = funsn; }
    public String getResult() { return result; }
    public void setResult(String result) { this.result = result; }
    public String getPhonetime() { return phonetime; }
    public void setPhonetime(String phonetime) { this.phonetime = phonetime; }
    public String getSysrestime() { return sysrestime; }
    public void setSysrestime(String sysrestime) { this.sysrestime = sysrestime; }
    public String getCalladdress() { return calladdress; }
    public void setCalladdress(String calladdress) { this.calladdress = calladdress; }
}
