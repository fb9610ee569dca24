/*
 * Holds one subscriber's queried account details as plain string fields, each with a matching
 * getter and setter. Nothing is validated or converted: every value, null included, is stored and
 * returned exactly as given, so fee, date and code formats are whatever the filling code supplies.
 * The class is Serializable and declares no serialVersionUID, so Java derives one from its
 * structure; adding, removing or retyping a field makes earlier serialized copies unreadable.
 */
package com.neu.preaccept.model;

import java.io.Serializable;

/**
* <p>功   能:用户信息</>
*/
public class UserInformation implements Serializable{

	private String SubscrbID;//原用户ID(查询出来的)
	private String SubscrbStat;//用户状态
	private String Brand;//品牌
	private String ProvCode;//省份编码

	private String CityCode;//城市编码
	private String openDate;//入网时间
	private String LandLvl;//入网方式
	private String RoamStat;//漫游类型

	private String productId;//产品id
	private String productName;//产品名称
	private String nextProductId;//下月产品id
	private String nextProductName;//下月产品名称
	private String Simcard;//sim产品
	

	private String VpnName;//集团名称

	/**
	 * CreditVale has no description; its getter and setter use the same spelling, so renaming the
	 * field means renaming getCreditVale and setCreditVale with it.
	 */
	private String CreditVale;
	private String SubscrbType;//用户类型
	private String InteNetType;//宽带类型

	private String UserCardID;//卡类型ID
	/**
	 * Kept as text, not a number, so any arithmetic on the arrears must parse it first and handle
	 * null or non-numeric values.
	 */
	private String ArrearageFee;//欠费(Arrears)

	/**
	 * Declared apart from the other fields, with its accessors placed first. It has no link to
	 * Brand, and each of the two is set on its own.
	 */
	private  String serviceClassCode;//用户品牌

	public String getServiceClassCode() {
		return serviceClassCode;
	}

	public void setServiceClassCode(String serviceClassCode) {
		this.serviceClassCode = serviceClassCode;
	}

	public String getSubscrbID() {
		return SubscrbID;
	}
	/**
	 * Several fields start with a capital letter. The setters assign them without this because
	 * Java names are case-sensitive, so the lowercase parameter does not hide the field.
	 */
	public void setSubscrbID(String subscrbID) {
		SubscrbID = subscrbID;
	}
	public String getSubscrbStat() {
		return SubscrbStat;
	}
	public void setSubscrbStat(String subscrbStat) {
		SubscrbStat = subscrbStat;
	}
	public String getBrand() {
		return Brand;
	}
	public void setBrand(String brand) {
		Brand = brand;
	}
	public String getProvCode() {
		return ProvCode;
	}
	public void setProvCode(String provCode) {
		ProvCode = provCode;
	}
	public String getCityCode() {
		return CityCode;
	}
	public void setCityCode(String cityCode) {
		CityCode = cityCode;
	}
	public String getOpenDate() {
		return openDate;
	}
	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}
	public String getLandLvl() {
		return LandLvl;
	}
	public void setLandLvl(String landLvl) {
		LandLvl = landLvl;
	}
	public String getRoamStat() {
		return RoamStat;
	}
	public void setRoamStat(String roamStat) {
		RoamStat = roamStat;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getNextProductId() {
		return nextProductId;
	}
	public void setNextProductId(String nextProductId) {
		this.nextProductId = nextProductId;
	}
	public String getNextProductName() {
		return nextProductName;
	}
	public void setNextProductName(String nextProductName) {
		this.nextProductName = nextProductName;
	}
	public String getSimcard() {
		return Simcard;
	}
	public void setSimcard(String simcard) {
		Simcard = simcard;
	}
	public String getVpnName() {
		return VpnName;
	}
	public void setVpnName(String vpnName) {
		VpnName = vpnName;
	}
	public String getCreditVale() {
		return CreditVale;
	}
	public void setCreditVale(String creditVale) {
		CreditVale = creditVale;
	}
	public String getSubscrbType() {
		return SubscrbType;
	}
	public void setSubscrbType(String subscrbType) {
		SubscrbType = subscrbType;
	}
	public String getInteNetType() {
		return InteNetType;
	}
	public void setInteNetType(String inteNetType) {
		InteNetType = inteNetType;
	}
	public String getUserCardID() {
		return UserCardID;
	}
	public void setUserCardID(String userCardID) {
		UserCardID = userCardID;
	}
	public String getArrearageFee() {
		return ArrearageFee;
	}
	public void setArrearageFee(String arrearageFee) {
		ArrearageFee = arrearageFee;
	}

}
