/*
 * A mutable holder for one legend entry: a text label and a color held as a boxed Integer. Both
 * stay null until set and are stored exactly as given.
 */
package com.solnotor.spiritsgo.model;

public class ChartLegendModel {
	
	String labelText;
	Integer labelColor;


	public String getLabelText() {
		return labelText;
	}
	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}
	public Integer getLabelColor() {
		return labelColor;
	}
	public void setLabelColor(Integer labelColor) {
		this.labelColor = labelColor;
	}

	
}
