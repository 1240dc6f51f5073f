/*
 * An image value that also carries a numeric type and a display name for grouping in the typed
 * browser; the one-argument constructor leaves type 0 and typeName null.
 */
package com.quavanor.mobile.image;

public class ImageWithTypeVo extends ImageVo{
	private static final long serialVersionUID = 1L;
	public int type;
	public String typeName;
	
	public ImageWithTypeVo(String uri) {
		super(uri);
	}
	
	public ImageWithTypeVo(String uri,int type,String typeName){
		super(uri);
		this.type = type;
		this.typeName = typeName;
	}

	public static ImageWithTypeVo getInstance(String uri,int type, String typeName) {
		return new ImageWithTypeVo(uri,type, typeName);
	}
	
}
