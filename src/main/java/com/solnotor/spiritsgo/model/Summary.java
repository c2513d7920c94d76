/*
 * A mutable record of identifying fields (sku, store, year), then a quantity, cost and price for
 * each of the twelve months, then who, tstamp, sent, storeID, corpID, tBLName and sku1. Every
 * accessor reads or writes one field directly with no checks. Keys with no matching field can be
 * collected in an ordered side map.
 */
package com.solnotor.spiritsgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Summary {

	/**
	 * A LinkedHashMap, so entries are returned in the order their names were first added. Nothing
	 * else in the class reads this map.
	 */
	private Map<String, Object> additionalProperties = new LinkedHashMap<String, Object>();
	/**
	 * All numeric fields are boxed, so null means "no value" and stays distinct from zero.
	 * Unboxing a null into an int or double throws NullPointerException.
	 */
	private Integer sku;
	private Integer store;
	/**
	 * year is kept as a String, so no numeric range or format is enforced.
	 */
	private String year;
	/**
	 * The next thirty-six fields follow the same pattern, month by month from January to December:
	 * an Integer quantity, then a Double cost, then a Double price.
	 */
	private Integer janqty;
	private Double jancost;
	private Double janprice;
	private Integer febqty;
	private Double febcost;
	private Double febprice;
	private Integer marqty;
	private Double marcost;
	private Double marprice;
	private Integer aprqty;
	private Double aprcost;
	private Double aprprice;
	private Integer mayqty;
	private Double maycost;
	private Double mayprice;
	private Integer junqty;
	private Double juncost;
	private Double junprice;
	private Integer julqty;
	private Double julcost;
	private Double julprice;
	private Integer augqty;
	private Double augcost;
	private Double augprice;
	private Integer sepqty;
	private Double sepcost;
	private Double sepprice;
	private Integer octqty;
	private Double octcost;
	private Double octprice;
	private Integer novqty;
	private Double novcost;
	private Double novprice;
	/**
	 * December closes the twelve month groups. Code that walks the months must follow the fixed
	 * jan-to-dec order of the fields, because no array or index ties them together.
	 */
	private Integer decqty;
	private Double deccost;
	private Double decprice;
	/**
	 * who and tstamp are stored as plain Strings, so no timestamp parsing or validation happens
	 * here.
	 */
	private String who;
	private String tstamp;
	/**
	 * sent is typed Object, so callers must check its runtime type before casting.
	 */
	private Object sent;
	private Integer storeID;
	private Integer corpID;
	private String tBLName;
	/**
	 * sku1 is a String, unlike the Integer sku; the two fields are independent and neither setter
	 * updates the other.
	 */
	private String sku1;

	public Integer getSku() {
		return sku;
	}

	public void setSku(Integer sku) {
		this.sku = sku;
	}

	public Integer getStore() {
		return store;
	}

	public void setStore(Integer store) {
		this.store = store;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public Integer getJanqty() {
		return janqty;
	}

	/**
	 * Each setter accepts null, which clears the month value back to "absent".
	 */
	public void setJanqty(Integer janqty) {
		this.janqty = janqty;
	}

	public Double getJancost() {
		return jancost;
	}

	public void setJancost(Double jancost) {
		this.jancost = jancost;
	}

	public Double getJanprice() {
		return janprice;
	}

	public void setJanprice(Double janprice) {
		this.janprice = janprice;
	}

	public Integer getFebqty() {
		return febqty;
	}

	public void setFebqty(Integer febqty) {
		this.febqty = febqty;
	}

	public Double getFebcost() {
		return febcost;
	}

	public void setFebcost(Double febcost) {
		this.febcost = febcost;
	}

	public Double getFebprice() {
		return febprice;
	}

	public void setFebprice(Double febprice) {
		this.febprice = febprice;
	}

	public Integer getMarqty() {
		return marqty;
	}

	public void setMarqty(Integer marqty) {
		this.marqty = marqty;
	}

	public Double getMarcost() {
		return marcost;
	}

	public void setMarcost(Double marcost) {
		this.marcost = marcost;
	}

	public Double getMarprice() {
		return marprice;
	}

	public void setMarprice(Double marprice) {
		this.marprice = marprice;
	}

	public Integer getAprqty() {
		return aprqty;
	}

	public void setAprqty(Integer aprqty) {
		this.aprqty = aprqty;
	}

	public Double getAprcost() {
		return aprcost;
	}

	public void setAprcost(Double aprcost) {
		this.aprcost = aprcost;
	}

	public Double getAprprice() {
		return aprprice;
	}

	public void setAprprice(Double aprprice) {
		this.aprprice = aprprice;
	}

	public Integer getMayqty() {
		return mayqty;
	}

	public void setMayqty(Integer mayqty) {
		this.mayqty = mayqty;
	}

	public Double getMaycost() {
		return maycost;
	}

	public void setMaycost(Double maycost) {
		this.maycost = maycost;
	}

	public Double getMayprice() {
		return mayprice;
	}

	public void setMayprice(Double mayprice) {
		this.mayprice = mayprice;
	}

	public Integer getJunqty() {
		return junqty;
	}

	public void setJunqty(Integer junqty) {
		this.junqty = junqty;
	}

	public Double getJuncost() {
		return juncost;
	}

	public void setJuncost(Double juncost) {
		this.juncost = juncost;
	}

	public Double getJunprice() {
		return junprice;
	}

	public void setJunprice(Double junprice) {
		this.junprice = junprice;
	}

	public Integer getJulqty() {
		return julqty;
	}

	public void setJulqty(Integer julqty) {
		this.julqty = julqty;
	}

	public Double getJulcost() {
		return julcost;
	}

	public void setJulcost(Double julcost) {
		this.julcost = julcost;
	}

	public Double getJulprice() {
		return julprice;
	}

	public void setJulprice(Double julprice) {
		this.julprice = julprice;
	}

	public Integer getAugqty() {
		return augqty;
	}

	public void setAugqty(Integer augqty) {
		this.augqty = augqty;
	}

	public Double getAugcost() {
		return augcost;
	}

	public void setAugcost(Double augcost) {
		this.augcost = augcost;
	}

	public Double getAugprice() {
		return augprice;
	}

	public void setAugprice(Double augprice) {
		this.augprice = augprice;
	}

	public Integer getSepqty() {
		return sepqty;
	}

	public void setSepqty(Integer sepqty) {
		this.sepqty = sepqty;
	}

	public Double getSepcost() {
		return sepcost;
	}

	public void setSepcost(Double sepcost) {
		this.sepcost = sepcost;
	}

	public Double getSepprice() {
		return sepprice;
	}

	public void setSepprice(Double sepprice) {
		this.sepprice = sepprice;
	}

	public Integer getOctqty() {
		return octqty;
	}

	public void setOctqty(Integer octqty) {
		this.octqty = octqty;
	}

	public Double getOctcost() {
		return octcost;
	}

	public void setOctcost(Double octcost) {
		this.octcost = octcost;
	}

	public Double getOctprice() {
		return octprice;
	}

	public void setOctprice(Double octprice) {
		this.octprice = octprice;
	}

	public Integer getNovqty() {
		return novqty;
	}

	public void setNovqty(Integer novqty) {
		this.novqty = novqty;
	}

	public Double getNovcost() {
		return novcost;
	}

	public void setNovcost(Double novcost) {
		this.novcost = novcost;
	}

	public Double getNovprice() {
		return novprice;
	}

	public void setNovprice(Double novprice) {
		this.novprice = novprice;
	}

	public Integer getDecqty() {
		return decqty;
	}

	public void setDecqty(Integer decqty) {
		this.decqty = decqty;
	}

	public Double getDeccost() {
		return deccost;
	}

	public void setDeccost(Double deccost) {
		this.deccost = deccost;
	}

	public Double getDecprice() {
		return decprice;
	}

	public void setDecprice(Double decprice) {
		this.decprice = decprice;
	}

	public String getWho() {
		return who;
	}

	public void setWho(String who) {
		this.who = who;
	}

	public String getTstamp() {
		return tstamp;
	}

	public void setTstamp(String tstamp) {
		this.tstamp = tstamp;
	}

	public Object getSent() {
		return sent;
	}

	public void setSent(Object sent) {
		this.sent = sent;
	}

	public Integer getStoreID() {
		return storeID;
	}

	public void setStoreID(Integer storeID) {
		this.storeID = storeID;
	}

	public Integer getCorpID() {
		return corpID;
	}

	public void setCorpID(Integer corpID) {
		this.corpID = corpID;
	}

	/**
	 * The accessors are named getTBLName and setTBLName while the field is tBLName.
	 */
	public String getTBLName() {
		return tBLName;
	}

	public void setTBLName(String tBLName) {
		this.tBLName = tBLName;
	}

	public String getSku1() {
		return sku1;
	}

	public void setSku1(String sku1) {
		this.sku1 = sku1;
	}

	/**
	 * Returns the live map, not a copy, so any change a caller makes shows up in this object.
	 */
	public Map<String, Object> getAdditionalProperties() {
		return this.additionalProperties;
	}

	/**
	 * put replaces any earlier value under the same name, and in a LinkedHashMap the entry keeps
	 * its original position in the order.
	 */
	public void setAdditionalProperty(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
