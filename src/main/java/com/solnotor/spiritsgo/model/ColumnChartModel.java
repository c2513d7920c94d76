/*
 * A mutable holder for one column: a String x value, a Double y value and a String tooltip.
 * Nothing links the three, so callers must keep the tooltip consistent with the y value
 * themselves.
 */
package com.solnotor.spiritsgo.model;

public class ColumnChartModel {
	String X_AxisValue;
	Double Y_AxisValue;
	String ToolTipValue;
	public String getX_AxisValue() {
		return X_AxisValue;
	}
	public void setX_AxisValue(String x_AxisValue) {
		X_AxisValue = x_AxisValue;
	}
	public Double getY_AxisValue() {
		return Y_AxisValue;
	}
	public void setY_AxisValue(Double y_AxisValue) {
		Y_AxisValue = y_AxisValue;
	}
	public String getToolTipValue() {
		return ToolTipValue;
	}
	public void setToolTipValue(String toolTipValue) {
		ToolTipValue = toolTipValue;
	}
	

	
}
