// Stand-in for Huawei HMF's OnFailureListener (not served): given a Task's exception when it failed.
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
