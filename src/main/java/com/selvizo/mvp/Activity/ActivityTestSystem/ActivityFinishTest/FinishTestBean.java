package com.selvizo.mvp.Activity.ActivityTestSystem.ActivityFinishTest;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Answer of FinishTestPresent.getLoad; the finish screen reads no field of its data.
 */
public class FinishTestBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
