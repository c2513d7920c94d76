package com.solnotor.spiritsgo.model;

/**
 * One name/value pair of a search hit, named by the hit's "displayval".
 */
public class DynamicInventoryModel {

	String paramName;
	String paramValue;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamValue() {
		return paramValue;
	}

	public void setParamValue(String paramValue) {
		this.paramValue = paramValue;
	}
}
