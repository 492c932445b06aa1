package com.teldavo.easycar.bean;

public class GetUsedCarPriceBean {
	/**
	 * 获取二手车市场价
	 */

	public String status; // 0表示正常返回
	/**
	 * This bean has its own error fields; the sample below reports success with status "0".
	 */
	public String error_code;

	public String error_msg;

	/**
	 * Prices are strings in units of ten thousand yuan, so "0.85" is 8,500 yuan.
	 */
	public String high_price;// 高价，单位万元
	public String low_price;// 低价，单位万元
	public String individual_price;// 最优个人价格
	public String dealer_price;// 商家指导价格
	public String good_price;// 最新上架二手车价格
	public String eval_price;// 市场估值
	public String dealer_buy_price;// 商家回收价格
	public String price;// 平均交易价格 ，单位万元

}

/*
 * {"status":"0","error_code":"","error_msg":"","high_price":"0.96",
 * "low_price":"0.79","individual_price":"0.84","dealer_price":"0.88",
 * "good_price":"1.20","eval_price":"0.92","dealer_buy_price":"0.76",
 * "price":"0.85"}
 */
