/*
 * Declares no fields or methods. The commented sample shows a finished wash order reply, with
 * data, status and info at the top level.
 */
package com.teldavo.easycar.bean;

public class OrderBean {

	/**
	 * 洗车成功
	 * 
	 */

	
//	{"data":{"inputTime":1452498448000,"orderNumber":20160111051408100,"price":35,
//		"judgeState":"1","judgeCode":"0","finishState":"1","id":"f0b2ca52531e4043a7d2a7e60c89529c","registrationTime":"2016/1/11 14:14",
//		"payState":"1","word4":"","car":"27785dd6978c4aa2bce2711759f2dcce","word3":"1","insuranceInformationId":"",
//		"messageAccepter":"","word5":"","state":"1","word1":"","phoneNo":"","word2":"95bc90e03f7140469e68c37270e5c69d","type":"1"},
//		"status":"10000","info":"成功"}

}
