/*
 * Response type for a successful save; it declares no fields of its own.
 */
package com.selvizo.mvp.Activity.Schedule.MulitScheduCreate;

import com.nx.httplibrary.deprecate.BaseBean;

public class MulitScheduCreateBean extends BaseBean {
}
