// Stand-in for Huawei HMF's OnSuccessListener (not served): given a Task's result when it succeeded.
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
