/*
 * Response adding two primitive flags to the inherited Result.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

public class EvaluateIsJobEvaluateRep extends BaseRep{
    /**
     * These are primitive booleans that start false, so an unset flag reads as false rather than
     * null. Their getters are isEvaluate and isCanEvaluate.
     */
    private boolean IsEvaluate=false;
    private boolean CanEvaluate=false;

    public boolean isEvaluate() {
        return IsEvaluate;
    }

    public void setEvaluate(boolean evaluate) {
        IsEvaluate = evaluate;
    }

    public boolean isCanEvaluate() {
        return CanEvaluate;
    }

    public void setCanEvaluate(boolean canEvaluate) {
        CanEvaluate = canEvaluate;
    }
}
