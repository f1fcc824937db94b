/*
 * Holds one product a contact is linked to as two text values; the id can be set but not read back
 * here, while the name can be both set and read.
 */
package com.selvizo.mvp.Activity.Mine.LinkManDetail;

/**
 * One product a contact is interested in.
 */
public class LinkManProductBean {

    private String productId;
    private String productName;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
