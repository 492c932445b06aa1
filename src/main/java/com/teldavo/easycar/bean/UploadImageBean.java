/*
 * Response to an image upload: status and info, plus the stored image paths.
 */
package com.teldavo.easycar.bean;

public class UploadImageBean {
	public String info;
	public String status;
	public UploadImageData data;
	public class UploadImageData {
		public String imagePath;
		public String breviaryImagePath;
	}
}
