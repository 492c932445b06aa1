package com.teldavo.easycar.base;

/**
 * App内部使用的ACTION
 * 
 * @ClassName: Action
 */
public class Action {
	
	/** 选择ACTION */
	public static final String ACTION_PICK = "com.teldavo.easycar.base.ACTION_PICK";

	/** 多选ACTION */
	public static final String ACTION_MULTIPLE_PICK = "com.teldavo.easycar.base.ACTION_MULTIPLE_PICK"; 

	/** 退出登录ACTION */
	public static final String ACTION_LOGOUT = "com.teldavo.easycar.base.ACTION_LOGOUT";

	/** 退出应用ACTION */
	public static final String ACTION_QUIT = "com.teldavo.easycar.base.ACTION_QUIT";
	
	/** 支付ACTION */
	public static final String ACTION_PAY = "com.teldavo.easycar.base.ACTION_PAY";

}
