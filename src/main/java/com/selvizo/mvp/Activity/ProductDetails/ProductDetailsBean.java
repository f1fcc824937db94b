/*
 * Holds the redirect URL of a product page as a serializable bean.
 */
package com.selvizo.mvp.Activity.ProductDetails;

import java.io.Serializable;

public class ProductDetailsBean implements Serializable {

	//页面跳转URL
	public String redirect_url;

	public String getRedirect_url() {
		return redirect_url;
	}

	public void setRedirect_url(String redirect_url) {
		this.redirect_url = redirect_url;
	}
}
