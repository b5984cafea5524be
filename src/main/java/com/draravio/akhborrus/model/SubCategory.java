/*
 * A sub-category of a NewsCategory: its key, two display flags and its articles in
 * Sub_Category_Data.
 */
package com.draravio.akhborrus.model;

import java.util.ArrayList;

public class SubCategory {
	public String Sub_Category_Key;
	public boolean Should_Open_In_WebView;
	public boolean Should_display_Ad;
	public ArrayList<FinalDataModel> Sub_Category_Data = new ArrayList<FinalDataModel>();
}
