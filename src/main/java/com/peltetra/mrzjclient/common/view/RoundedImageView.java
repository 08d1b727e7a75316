/*
 * A ShaderImageView whose drawing helper is a RoundedShaderImage. Measuring, image forwarding and
 * drawing all come from the base class.
 */
package com.peltetra.mrzjclient.common.view;

import android.content.Context;
import android.util.AttributeSet;

public class RoundedImageView extends ShaderImageView{
	
	public RoundedImageView(Context context){
		super(context);
	}
	
	public RoundedImageView(Context context,AttributeSet attrs)
	{
		super(context, attrs);
	}
	
	public RoundedImageView(Context context,AttributeSet attrs,int defStyle){
		super(context, attrs, defStyle);
	}
	
	@Override
	public ShaderImageBase createPathHelper() {
		return new RoundedShaderImage();
	}
}
