package com.selvizo.mvp.Activity.PerformanceQuery.JobQueryResult;

/**
 * Filters of a result list query (workplace, person, date range, amount) and the page asked for,
 * all as text; empty filters are left out of the request.
 */
public class QueryBean {
    private String workPlaceId;
    private String userId;
    private String startDate;
    private String endDate;
    private String money;
    /**
     * Decimal text starting at "1"; load-more parses and increments it.
     */
    private String page;

    public String getWorkPlaceId() {
        return workPlaceId;
    }

    public void setWorkPlaceId(String workPlaceId) {
        this.workPlaceId = workPlaceId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
