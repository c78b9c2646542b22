package dbx.weltavan.api_dispatch;

import java.io.Serializable;

/**
 * Both fields are kept as strings; callers parse them if they need numbers.
 */
public class ExTypeValuationInfoObj implements Serializable {
    private String CarType;
    private String ValInfo;

    /**
     * 車種代號
     * @return The CarType
     */
    public String getCarType() {
        return CarType;
    }

    /**
     * 車種代號
     * @param CarType The CarType
     */
    public void setCarType(String CarType) {
        this.CarType = CarType;
    }

    /**
     * 數值
     * @return The ValInfo
     */
    public String getValInfo() {
        return ValInfo;
    }

    /**
     * 數值
     * @param ValInfo The ValInfo
     */
    public void setValInfo(String ValInfo) {
        this.ValInfo = ValInfo;
    }

}
