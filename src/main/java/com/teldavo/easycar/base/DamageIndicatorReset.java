/*
 * Callback that resets the damage marker at a position once its picture is added.
 */
package com.teldavo.easycar.base;

/**
 * DamageIndicatorReset = 
 * 图片添加以后需要把对应的碰撞标记再重置
 *
 */
public interface DamageIndicatorReset {
	public void resetPicture(int position);

}
