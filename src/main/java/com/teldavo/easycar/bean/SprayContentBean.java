package com.teldavo.easycar.bean;

/**
 * 喷漆 需要用户填写的部分
 * 
 *
 */
public class SprayContentBean {
	public String info;
	public SprayContentData data;
	public String status;
	/**
	 * Non-static inner class, so Gson builds it without a ready outer instance; keep it public
	 * with a no-arg form.
	 */
	public class SprayContentData {
		/**
		 * Each part comes as a _both and a _paint pair; the trailing notes list code values the
		 * strings may hold.
		 */
		public String back_guard_both;//车前防撞梁\内2\进口0\护板3\顶蓬拼接4
		public String back_guard_paint;//车前防撞梁\外1
		public String body_paint;//车身
		public String engine_cover_both;//机舱盖2\进口0\护板3\顶蓬拼接4
		public String engine_cover_paint;//机舱盖1
		public String front_guard_both;//车后防撞梁\内2\进口0\护板3\顶蓬拼接4
		public String front_guard_paint;//车后防撞梁\外1
		public String goldNum;//金币
		public String handle_paint;//手柄
		public String id;
		public String left_back_door_both;//左后门内
		public String left_back_door_paint;//左后门外
		public String left_back_guard_both;//左后轮内2\进口0\护板3\顶蓬拼接4
		public String left_back_guard_paint;//左后轮外1
		public String left_back_wing_both;//左后翼子板内
		public String left_back_wing_paint;//左后翼子板外无底刮
		public String left_boder_both;//左边梁内
		public String left_boder_paint;//左边梁外无底刮
		public String left_front_door_both;//左前门内
		public String left_front_door_paint;//左前门外
		public String left_front_guard_both;//左前轮内
		public String left_front_guard_paint;//左前轮外
		public String left_front_wing_both;//左前翼子板内
		public String left_front_wing_paint;//左前翼子板外无底刮
		public String left_rear_paint;//左尾灯
		public String right_back_door_both;//右后门内
		public String right_back_door_paint;//右后门外
		public String right_back_guard_both;//右后轮内2\进口0\护板3\顶蓬拼接4
		public String right_back_guard_paint;//右后轮外1
		public String right_back_wing_both;//右后翼子板内
		public String right_back_wing_paint;//右后翼子板外无底刮
		public String right_boder_both;//右边梁内
		public String right_boder_paint;//右边梁外无底刮
		public String right_front_door_both;//右前门内
		public String right_front_door_paint;//右前门外
		public String right_front_guard_both;//右前轮内
		public String right_front_guard_paint;//右前轮外
		public String right_front_wing_both;//右前翼子板内
		public String right_front_wing_paint;//右前翼子板外无底刮
		public String right_rear_paint;//右尾灯
		public String roof_both;//顶蓬内
		public String roof_paint;//顶蓬外
 		public String series_level_id;
		public String trunk_cover_both;//后备箱盖2\进口0\护板3\顶蓬拼接4
		public String trunk_cover_paint;//后备箱盖1
	}

}
