/*
 * A mutable holder for one slice: a String slice name, a color held as a String rather than the
 * Integer used by ChartLegendModel, and a Double net amount.
 */
package com.solnotor.spiritsgo.model;

public class NetAmountModel {
	String discSlice;
	String color;
	Double netAmount;
	public String getDiscSlice() {
		return discSlice;
	}
	public void setDiscSlice(String discSlice) {
		this.discSlice = discSlice;
	}
	public String getColor() {
		return color;
	}
	public void setColor(String color) {
		this.color = color;
	}
	public Double getNetAmount() {
		return netAmount;
	}
	public void setNetAmount(Double netAmount) {
		this.netAmount = netAmount;
	}
	
}
