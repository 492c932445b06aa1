/*
 * Parsed WeChat Pay order. Unlike the other beans, its payload sits under object; it holds the
 * nonce, signature, prepay id and timestamp.
 */
package com.teldavo.easycar.bean;

public class GetSceneWeixinPayOrderBean {
	/**
	 * 获取app端微信支付订单
	 */
	public String status;
	public GetSceneWeixinPayOrderData object;
	public String info;
	
	public class GetSceneWeixinPayOrderData{
		
		public String nonceStr;//32位内的随机串
		public String sign; //签名数据
		public String prepayId; //微信支付订单
		public String timeStamp; //当前时间戳

	}
	

}
