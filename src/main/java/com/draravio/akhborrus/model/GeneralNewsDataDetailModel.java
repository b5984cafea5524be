package com.draravio.akhborrus.model;

/**
 * A home list article; category_name is the sub-category it belongs to.
 */
public class GeneralNewsDataDetailModel {
	public String title;
	public String pubDate;
	public String image_url;
	public String detail_description_url;
	/**
	 * The label built from this opens the sub-category of that name.
	 */
	public String category_name;
}
