// Stand-in for Huawei HMF's OnCompleteListener (not served): told when a Task has finished, either way.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
