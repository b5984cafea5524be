package com.draravio.akhborrus.model;

/**
 * An article of a sub-category.
 */
public class FinalDataModel {
	public String title;
	public String pubDate;
	public String image_url;
	/**
	 * Unlike the home list article, this carries no category_name.
	 */
	public String detail_description_url;
}
