/*
 * Keeps a picture list matched to damage bubbles: appendItem adds a path with its position and
 * reset callback, and removeItem drops a path.
 */
package com.teldavo.easycar.base;

/**
 * DamagePictureListAppend = 气泡和旁边的图片列表要对应，因此需要Interface IF
 *
 */
public interface DamagePictureListAppend {
	public void appendItem(String path,int position,DamageIndicatorReset resetInterface); 
	public void removeItem(String path);
}
