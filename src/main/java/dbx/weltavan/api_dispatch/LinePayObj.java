package dbx.weltavan.api_dispatch;

import java.io.Serializable;

/**
 * ReturnCode is kept as a String, so compare it as text, not as a number. Info is null until set.
 */
public class LinePayObj implements Serializable {
    private String ReturnCode;
    private String ReturnMessage;
    private LinePayInfoObj Info;

    /**
     * LinePay ReturnCode
     *
     * @return The ReturnCode
     */
    public String getReturnCode() {
        return ReturnCode;
    }

    /**
     * LinePay ReturnCode
     *
     * @param ReturnCode The ReturnCode
     */
    public void setReturnCode(String ReturnCode) {
        this.ReturnCode = ReturnCode;
    }

    /**
     * LinePay ReturnMessage
     *
     * @return The ReturnMessage
     */
    public String getReturnMessage() {
        return ReturnMessage;
    }

    /**
     * LinePay ReturnMessage
     *
     * @param ReturnMessage The ReturnMessage
     */
    public void setReturnMessage(String ReturnMessage) {
        this.ReturnMessage = ReturnMessage;
    }

    /**
     * LinePay Info
     * @return The Info
     */
    public LinePayInfoObj getInfo() {
        return Info;
    }

    /**
     * LinePay Info
     * @param Info The Info
     */
    public void setInfo(LinePayInfoObj Info) {
        this.Info = Info;
    }
}
