/*
 * Parsed member profile. goldNum, washGoldNum and signState are ints, unlike the string fields
 * elsewhere, and increaseCurve lists ThreasureGrowthItem points.
 */
package com.teldavo.easycar.bean;

import java.util.List;

public class MemberInfoBean {

	public String status;// 状态：
	public String info;// 描述信息
	public MemberInfoData data;

	public class MemberInfoData {
		public String imagePath; // 图片路径
		public String mobileNo; // 商户电话号码
		public int signState;
		public int goldNum; // 元宝数量
		public List<ThreasureGrowthItem> increaseCurve;//积分增长曲线
		public int washGoldNum; //洗车元宝数量

	}

}
