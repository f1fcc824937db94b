package com.selvizo.mvp.Activity.CustomerServiceEvaluation;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * 客服页面的评价
 */

public class CustomerServiceEvaluationBean extends BaseBean {
}
