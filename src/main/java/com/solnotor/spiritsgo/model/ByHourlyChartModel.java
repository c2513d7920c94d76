/*
 * A mutable holder that pairs a text label with two boxed Double figures, item cost and profit.
 * Each field stays null until set, and the setters store values without checks.
 */
package com.solnotor.spiritsgo.model;

public class ByHourlyChartModel {
	String label;
	Double itemCost;
	Double profit;
	public Double getProfit() {
		return profit;
	}
	public void setProfit(Double profit) {
		this.profit = profit;
	}
	public Double getItemCost() {
		return itemCost;
	}
	public void setItemCost(Double itemCost) {
		this.itemCost = itemCost;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}

	
	
	

}
