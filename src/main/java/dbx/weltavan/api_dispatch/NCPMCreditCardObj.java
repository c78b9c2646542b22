package dbx.weltavan.api_dispatch;

import java.io.Serializable;

public class NCPMCreditCardObj implements Serializable {
    private String CT;
    private Boolean Default;

    /**
     * 信用卡末四碼
     * @return The CT
     */
    public String getCT() {
        return CT;
    }

    /**
     * 信用卡末四碼
     * @param CT The CT
     */
    public void setCT(String CT) {
        this.CT = CT;
    }

    /**
     * 是否為預設卡
     * @return The Default.
     */
    public Boolean getDefault() {
        // Default is a Boolean and stays null until set, so check for null before unboxing.
        return Default;
    }

    /**
     * 是否為預設卡
     * @param Default The Default
     */
    public void setDefault(Boolean Default) {
        this.Default = Default;
    }
}
