package com.teldavo.easycar.bean;

import java.util.List;

/**
 * 广告信息实体类
 * 
 * @ClassName: AdInfoListBean
 * @Description: 广告信息实体类
 */
public class AdInfoListBean {

	public String status;// 状态：
	public String info;// 描述信息
	public List<AdInfoListData> data;

	public class AdInfoListData {
		public String memo;// 图片描述
		public String title;// 图片标题
		public String carId;// 车源ID(type=0或者1的时候)
		/**
		 * type is a string code, so compare it with "0", "1" or "2", not with numbers.
		 */
		public String type;// （0：APP、1：车源、2：网页）
		public String imagePath;// 图片路径
	}

}
