package com.solnotor.spiritsgo.model;

public class ChartLegendModel {
	
	String labelText;
	Integer labelColor;


	public String getLabelText() {
		return labelText;
	}
	/**
	 * The parameter is named colorName, but the value is stored as the legend's text.
	 */
	public void setLabelText(String colorName) {
		this.labelText = colorName;
	}
	public Integer getLabelColor() {
		return labelColor;
	}
	public void setLabelColor(Integer labelColor) {
		this.labelColor = labelColor;
	}

	
}
