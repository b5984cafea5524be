package com.draravio.akhborrus.model;

import java.util.ArrayList;

/**
 * The left panel feed: the app's settings and the drawer's categories.
 */
public class LeftPanelModel {
	public SettingInfo setting_info;
	/**
	 * Group 0 of the drawer is the general (home) category.
	 */
	public ArrayList<LeftPanelCategory> Category = new ArrayList<LeftPanelCategory>();
}
