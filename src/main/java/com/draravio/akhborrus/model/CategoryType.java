package com.draravio.akhborrus.model;

/**
 * A drawer header: its name, and whether it is a category type (the general category), whose
 * click opens the home list instead of expanding.
 */
public class CategoryType {
	private String categoryName;
	/**
	 * Defaults to false, so a header expands like an ordinary category unless this is set.
	 */
	private boolean categoryType;

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public boolean isCategoryType() {
		return categoryType;
	}

	public void setCategoryType(boolean categoryType) {
		this.categoryType = categoryType;
	}
}
