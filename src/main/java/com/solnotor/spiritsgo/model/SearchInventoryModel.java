/*
 * Builds an inventory entry from one JSON object. It reads a name, an sku and a comma-separated
 * list of extra keys, then reads each listed key's value into a list of name/value entries.
 */
package com.solnotor.spiritsgo.model;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONObject;

public class SearchInventoryModel {
	String name;
	int sku;
	String displayval;

	ArrayList<DynamicInventoryModel> dynamicInventoryModelList = new ArrayList<DynamicInventoryModel>();

	public ArrayList<DynamicInventoryModel> getDynamicInventoryModelList() {
		return dynamicInventoryModelList;
	}

	/**
	 * The whole parse runs inside one try. If a key is missing or has the wrong type, the
	 * exception is printed and the object keeps the fields and list entries set before the
	 * failure.
	 */
	public SearchInventoryModel(JSONObject response) {
		try {
			name = response.getString("descript");
			sku = response.getInt("sku");
			displayval = response.getString("displayval");
			// n counts commas, so n + 1 is the largest number of tokens; for example, "size,proof"
			// gives n = 1 and a 2-slot array.
			int n = getCommaCount(displayval);

			String[] str = new String[n + 1];
			// StringTokenizer skips empty tokens, so "a,,b" yields only two entries even though
			// the array has room for three.
			StringTokenizer st = new StringTokenizer(displayval, ",");
			int i = 0;

			// each comma-separated name in displayval is also a key holding that parameter's value
			while (st.hasMoreTokens()) {

				str[i] = st.nextToken();
				DynamicInventoryModel dm = new DynamicInventoryModel();
				dm.setParamName(str[i]);
				dm.setParamValue(response.getString(str[i]));
				dynamicInventoryModelList.add(dm);
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private int getCommaCount(String value) {
		// Removes every character except commas and counts what is left; for example, "a,b,c"
		// becomes ",," and gives 2.
		return value.replaceAll("[^,]", "").length();
	}

	public int getSku() {
		return sku;
	}

	public String getName() {
		return name;
	}

	public String getDisplayval() {
		return displayval;
	}

}
