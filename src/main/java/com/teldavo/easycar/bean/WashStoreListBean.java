/*
 * Response wrapping status, info and a list of wash stores.
 */
package com.teldavo.easycar.bean;

import java.util.List;

public class WashStoreListBean {
	public String status;
	public String info;
	public List<WashMerchantBean> data;
}
