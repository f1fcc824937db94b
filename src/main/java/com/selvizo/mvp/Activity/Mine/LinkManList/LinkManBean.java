/*
 * Holds one page of contacts together with lastEndNum, the cursor the list activity sends back
 * when it loads more.
 */
package com.selvizo.mvp.Activity.Mine.LinkManList;

import java.util.List;

public class LinkManBean {
    private String lastEndNum;
    private List<LinkManListBean> list;

    public String getLastEndNum() {
        return lastEndNum;
    }

    public void setLastEndNum(String lastEndNum) {
        this.lastEndNum = lastEndNum;
    }

    public List<LinkManListBean> getList() {
        return list;
    }

    public void setList(List<LinkManListBean> list) {
        this.list = list;
    }
}
