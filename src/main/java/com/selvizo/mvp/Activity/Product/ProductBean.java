/*
 * Serializable holder for one product row. Every field is a String, copied one-for-one by the
 * presenter from the server's map, including numeric values and the ismajor flag.
 */
package com.selvizo.mvp.Activity.Product;

import java.io.Serializable;

public class ProductBean implements Serializable{
    /**
     * Passed to the details screen under the key "productId" when a row is tapped.
     */
    private String product_id;
    private String product_title;
    private String interest;
    private String product_intro;
    private String product_img;
    /**
     * The adapter treats only the exact value "1" as a major product; any other value, including
     * null, gives a plain row.
     */
    private String ismajor;
    private String deadline;
    /**
     * The adapter shows this after the label "起投:", and deadline after "期限:", without any
     * formatting.
     */
    private String mininvest;
    private String redirect_url;

    public String getMininvest() {
        return mininvest;
    }

    public void setMininvest(String mininvest) {
        this.mininvest = mininvest;
    }

    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getIsmajor() {
        return ismajor;
    }

    public void setIsmajor(String ismajor) {
        this.ismajor = ismajor;
    }

    public String getProduct_img() {
        return product_img;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public String getProduct_intro() {
        return product_intro;
    }

    public void setProduct_intro(String product_intro) {
        this.product_intro = product_intro;
    }

    public String getInterest() {
        return interest;
    }

    public void setInterest(String interest) {
        this.interest = interest;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
