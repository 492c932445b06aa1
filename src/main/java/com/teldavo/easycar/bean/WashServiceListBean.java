/*
 * Response wrapping status, info and a list of wash services.
 */
package com.teldavo.easycar.bean;

import java.util.List;

public class WashServiceListBean {
	public String status;
	public String info;
	public List<WashServiceBean> data;
}
