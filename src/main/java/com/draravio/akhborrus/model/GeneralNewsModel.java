package com.draravio.akhborrus.model;

import java.util.ArrayList;

/**
 * The general feed: the articles of the home list.
 */
public class GeneralNewsModel {
	/**
	 * Starts empty; clearing it gives the home list its no-articles message.
	 */
	public ArrayList<GenerateNewsDataModel> general_news = new ArrayList<GenerateNewsDataModel>();
}
