package com.selvizo.mvp.Bean;

/**
 * One row of a key/value list. beanType: 0 a key/value row, 1 a title, 2 a divider line.
 */
public class KeyValueBean {
    private String key;
    private String value;
    private int beanType;

    public KeyValueBean(String key, String value, int beanType) {
        this.key = key;
        this.value = value;
        this.beanType = beanType;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getBeanType() {
        return beanType;
    }

    public void setBeanType(int beanType) {
        this.beanType = beanType;
    }
}
