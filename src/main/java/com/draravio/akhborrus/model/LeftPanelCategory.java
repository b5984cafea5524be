package com.draravio.akhborrus.model;

import java.util.ArrayList;

/**
 * A drawer header: its key, whether it is the general (home) category, and its sub-category names.
 */
public class LeftPanelCategory {
	public String key;
	public boolean is_general_category;
	/**
	 * Sub-category names, in the order the drawer shows them.
	 */
	public ArrayList<String> data = new ArrayList<String>();
}
