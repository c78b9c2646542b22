/*
 * Short summary of a customer's membership: a numeric level and its description, an upgrade
 * progress number and an upgrade message, with a toString that prints all four.
 */
package dbx.weltavan.api_dispatch.dispatch_obj;

import java.io.Serializable;

public class CustInfoLiteObj implements Serializable {
    /**
     * Both int fields default to 0 when absent, so a level or progress of 0 may mean unset.
     */
    private int VIPLv;
    private String VIPLvDescription;
    private int UpgradeProgress;
    private String UpgradeMessage;

    @Override
    public String toString() {
        // Wraps the two strings in single quotes and prints null ones as 'null', e.g.
        // CustInfoLiteObj{VIPLv=2, VIPLvDescription='Gold', UpgradeProgress=40,
        // UpgradeMessage='null'}.
        return "CustInfoLiteObj{" +
                "VIPLv=" + VIPLv +
                ", VIPLvDescription='" + VIPLvDescription + '\'' +
                ", UpgradeProgress=" + UpgradeProgress +
                ", UpgradeMessage='" + UpgradeMessage + '\'' +
                '}';
    }

    public int getVIPLv() {
        return VIPLv;
    }

    public void setVIPLv(int VIPLv) {
        this.VIPLv = VIPLv;
    }

    public String getVIPLvDescription() {
        return VIPLvDescription;
    }

    public void setVIPLvDescription(String VIPLvDescription) {
        this.VIPLvDescription = VIPLvDescription;
    }

    public int getUpgradeProgress() {
        return UpgradeProgress;
    }

    public void setUpgradeProgress(int upgradeProgress) {
        UpgradeProgress = upgradeProgress;
    }

    public String getUpgradeMessage() {
        return UpgradeMessage;
    }

    public void setUpgradeMessage(String upgradeMessage) {
        UpgradeMessage = upgradeMessage;
    }
}
