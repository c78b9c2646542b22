/*
 * Request holder that adds five optional text fields to the base signing fields: start address,
 * end address, department, projects and remark. Each setter stores its string unchanged, so any
 * encoding or filtering the block comment describes has to happen before a value is set or after
 * it is read. An unset field stays null.
 */
package dbx.weltavan.api_signing.signing_req;

//UpdTransDatabyMobile
public class UpdTransDatabyMobileReq extends SigningBaseReq{
    //當使⽤用戶在⼿手機上編輯版有需求更更新起迄點地址或備註時，
    //APP可統⼀一經由此API連同其他項⽬目資訊發送更更新；⼼心跳以⾸首次呼叫為準，時間內⾏行行為可無限次呼叫。
    //UpdTransDatabyMobile
    /*
    （非必填欄位）
    StartAddr_Emp：為上傳字串，上傳「起點地址」，⼤大交易時使⽤用，uinicode編碼，不可帶入遭外界惡意修改之語法；預防⽤用戶更更改搭乘狀態或地點紀錄。
    EndAddr_Emp：為上傳字串，上傳「終點地址」，⼤大交易時使⽤用，uinicode編碼，不可帶入遭外界惡意修改之語法；預防⽤用戶更更改搭乘狀態或地點紀錄。
    Department：為上傳字串，上傳部⾨門資訊，不可帶入遭外界惡意修改之語法，唯本資訊將會顯⽰示在明細之上，請注意不可帶入遭外界惡意修改之語法；預防⽤用戶更更改搭乘狀態或地點紀錄。
    Projects：為上傳字串，上傳專案名稱與代號，不可帶入遭外界惡意修改之語法，唯本資訊將會顯⽰示在明細之上，請注意不可帶入遭外界惡意修改之語法；預防⽤用戶更更改搭乘狀態或地點紀錄。
    Remark：為上傳字串，上傳交易備註註記，不可帶入遭外界惡意修改之語法，唯本資訊將會顯⽰示在明細之上，請注意不可帶入遭外界惡意修改之語法；預防⽤用戶更更改搭乘狀態或地點紀錄。
    */
    private String StartAddr_Emp;
    private String EndAddr_Emp;
    private String Department;
    private String Projects;
    private String Remark;

    /**
     * Getters return the stored reference directly, so an optional field the caller never set
     * comes back as null rather than as an empty string.
     */
    public String getStartAddr_Emp() {
        return StartAddr_Emp;
    }

    public void setStartAddr_Emp(String startAddr_Emp) {
        StartAddr_Emp = startAddr_Emp;
    }

    public String getEndAddr_Emp() {
        return EndAddr_Emp;
    }

    public void setEndAddr_Emp(String endAddr_Emp) {
        EndAddr_Emp = endAddr_Emp;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getProjects() {
        return Projects;
    }

    public void setProjects(String projects) {
        Projects = projects;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }


}
