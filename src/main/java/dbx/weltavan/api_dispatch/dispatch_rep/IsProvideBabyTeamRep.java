/*
 * Serializable BaseRep response with a nullable yes-or-no flag and a message string.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import java.io.Serializable;

public class IsProvideBabyTeamRep extends BaseRep implements Serializable {

    private Boolean IsProvide;//否是否提供寶貝團隊服務

    private String RemindMsg;//否提醒訊息

    /**
     * Named getProvide/setProvide, so JavaBeans tools see a property called provide, not
     * IsProvide; the Boolean may be null.
     */
    public Boolean getProvide() {
        return IsProvide;
    }

    public void setProvide(Boolean provide) {
        IsProvide = provide;
    }

    public String getRemindMsg() {
        return RemindMsg;
    }

    public void setRemindMsg(String remindMsg) {
        RemindMsg = remindMsg;
    }


}
