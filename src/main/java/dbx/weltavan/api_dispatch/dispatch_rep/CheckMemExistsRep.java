/*
 * Response holding three nullable Boolean flags beside the inherited Result. Null means a flag was
 * never set.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class CheckMemExistsRep extends BaseRep {
    private Boolean IsMember;

    /**
     * The accessors drop the Is prefix, so bean-style tools see properties named member and
     * idleAcct, while the fields are IsMember and IsIdleAcct.
     */
    public Boolean getMember() {
        return IsMember;
    }

    public void setMember(Boolean member) {
        IsMember = member;
    }

    private Boolean IsIdleAcct;

    public Boolean getIdleAcct() {
        return IsIdleAcct;
    }

    public void setIdleAcct(Boolean idleAcct) {
        IsIdleAcct = idleAcct;
    }

    private Boolean HasBindCard;

    public Boolean getHasBindCard() {
        return HasBindCard;
    }

    public void setHasBindCard(Boolean hasBindCard) {
        HasBindCard = hasBindCard;
    }


}
