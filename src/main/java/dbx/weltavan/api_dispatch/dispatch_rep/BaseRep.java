/*
 * Base for response types. It holds the shared Result, and every subclass becomes Serializable
 * through inheritance.
 */
package dbx.weltavan.api_dispatch.dispatch_rep;

import dbx.weltavan.api_dispatch.Result;

import java.io.Serializable;

public class BaseRep implements Serializable{
    private Result Result;

    public Result getResult() {
        return Result;
    }

    public void setResult(Result result) {
        Result = result;
    }
}
