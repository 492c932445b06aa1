/*
 * Parsed reply to creating a wash order. It holds status, info and a data map of order fields
 * keyed by name, as in the sample reply below.
 */
package com.teldavo.easycar.bean;

import java.util.Map;

public class CreateWashCarOrderBean {

	/**
	 * 洗车
	 * 
	 */

	public String status;// 状态：
	public String info;// 描述信息
	/**
	 * Fields are read by key, for example data.get("orderNumber"); a key that is not present gives
	 * null.
	 */
	public Map<String, String> data;
}

// {"info":"成功","data":{"inputTime":1452414830000,"orderNumber":20160110072011100,
// "price":25,"judgeState":"1","judgeCode":"0","finishState":"1",
// "id":"24a4393faede4541a61d25ce755d8bb7","registrationTime":"2016/1/10 18:20",
// "payState":"1","word4":"0","car":"27785dd6978c4aa2bce2711759f2dcce",
// "word3":"2","insuranceInformationId":"","messageAccepter":"",
// "word5":"95bcecc03f7140469e68c37270e5c69d","state":"1","word1":"10",
// "phoneNo":"","word2":"95bc90e03f7140469e68c37270e5c69d","type":"0"
// },"status":"10000"}
