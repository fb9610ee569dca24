/*
 * Maps a device code to a BaseKey by substring, testing KT8003, then HOD, then SR; empty or
 * unmatched codes yield null.
 */
package com.syrirex.sdk.union.Keys;

import android.text.TextUtils;

public class KeyFactory {
    
    public BaseKey getKey(String code)
    {
    	if(TextUtils.isEmpty(code))return null;
    	if(code.contains("KT8003"))
    	{
    		return  new Kaer();
    	}
    	else if(code.contains("HOD"))
    	{
    		return new Sunnda();
    	}
    	else if(code.contains("SR"))
    	{
    		return new Sunrise();
    	}
    	else return null;
    }
}
