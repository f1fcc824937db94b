/*
 * Request state for the result screen: user id, start day and page number, all kept as strings.
 * The activity increments the page on load-more and resets it to '1' on refresh.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.TeamQueryResult;

public class QueryBeanTeam {
    private String day;
    private String uId;
    private String page;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
