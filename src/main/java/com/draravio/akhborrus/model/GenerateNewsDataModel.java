/*
 * Wraps one home list article in its data field, one wrapper per entry of
 * GeneralNewsModel.general_news.
 */
package com.draravio.akhborrus.model;

public class GenerateNewsDataModel {
	public GeneralNewsDataDetailModel data;
}
