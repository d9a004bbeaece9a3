/*
 * Holds one public, non-final static string that any class can read or reassign.
 */
package com.dorrelix.appclient;

public class ConstantValue {
	//客服电话
	public static String KFDH = "09012345678";
	
}
