/*
 * One category of the detail feed: its key and its sub-categories, each holding its articles.
 */
package com.draravio.akhborrus.model;

import java.util.ArrayList;

public class NewsCategory {
	public String Category_Key;
	public ArrayList<SubCategory> Category_Data = new ArrayList<SubCategory>();
}
