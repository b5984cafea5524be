package com.draravio.akhborrus.model;

import java.util.ArrayList;

/**
 * The detail feed: the articles of every category, by sub-category.
 */
public class NewsCategoryListModel {
	/**
	 * Starts empty rather than null.
	 */
	public ArrayList<NewsCategory> Category = new ArrayList<NewsCategory>();
}
