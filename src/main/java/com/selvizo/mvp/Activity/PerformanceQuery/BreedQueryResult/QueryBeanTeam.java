/*
 * Plain holder for a day, a page number and a user id, all kept as strings with matching getters
 * and setters.
 */
package com.selvizo.mvp.Activity.PerformanceQuery.BreedQueryResult;

public class QueryBeanTeam {

    private String day;
    private String page;
    private String uId;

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
