/*
 * Holds the outcome of one payment request as a mutable bean: the price point (type, id, code,
 * description, price), a result code with a readable reason, trade id, reason code, gift coins,
 * gift percent, discount and pass-through user data. The constructor starts each instance as a
 * failure with empty strings, -1 ids and a discount of 1, so a response that is never updated
 * reads as failed. The setPayResult* helpers set the code and reason together, and toHashMap turns
 * all fourteen fields into strings keyed by field name.
 */
package com.brirator.framework.pay;

import java.util.HashMap;

public class PayResponse {
	
	
	private String payType;				//返回支付类型 默认为空
	private int payAttribute;			//支付计费点属性 默认为-1
	private int payId;					//支付点ID 默认为-1
	private int payPrice;				//支付计费点价格 默认为0
	private String payCode;				//支付计费点代码 默认为空
	private String payDesc;				//支付计费点描述 默认为空
	private int payResult = PayDef.PAY_RESULT_FAIL;			//计费点返回结果 默认为1：支付失败
	private String tradeId;				//计费订单號 默认为空
										//0：支付成功
										//1：支付失败
	private String reason;				//计费结果描述 默认为空
	private String reasonCode;			//计费结果代码 默认为空
	private int giftCoinNum;			//购买后赠送(额外获得)的金币数 默认为0
	private float giftPercent;			//购买后赠送的金币比例 默认为0
	private float discount = 1;			//购买时折扣 默认为1(不打折)
	private String userdata;			//透传信息 默认为空
	
	
	/**
	 * Numeric fields go through String.valueOf, so a discount of 1 becomes "1.0" and a giftPercent
	 * of 0 becomes "0.0". payType is wrapped the same way, so a null payType is stored as the text
	 * "null". The other string fields are stored as they are, including null if a setter put null
	 * there.
	 */
	public HashMap<String, String> toHashMap(){
		HashMap<String, String>map = new HashMap<String, String>();
		map.put("payType", String.valueOf(payType));
		map.put("payAttribute", String.valueOf(payAttribute));
		map.put("payId", String.valueOf(payId));
		map.put("payPrice", String.valueOf(payPrice));
		map.put("payCode", payCode);
		map.put("payDesc", payDesc);
		map.put("payResult", String.valueOf(payResult));
		map.put("tradeId", tradeId);
		map.put("reason", reason);
		map.put("reasonCode", reasonCode);
		map.put("giftCoinNum", String.valueOf(giftCoinNum));
		map.put("giftPercent", String.valueOf(giftPercent));
		map.put("discount", String.valueOf(discount));
		map.put("userdata", userdata);
		return map;
	}
	
	/**
	 * Gives every string field "" so a fresh response holds no null strings; payResult and
	 * discount repeat their initializer values.
	 */
	public PayResponse() {
		this.payType = "";
		this.payAttribute = -1;
		this.payId = -1;
		this.payPrice = 0;
		this.payCode = "";
		this.payDesc = "";
		this.payResult = PayDef.PAY_RESULT_FAIL;
		this.tradeId = "";
		this.reason = "";
		this.reasonCode = "";
		this.giftCoinNum = 0;
		this.giftPercent = 0;
		this.discount = 1;
		this.userdata = "";
	}
	
	public int getPayResult() {
		return payResult;
	}

	/**
	 * Changes only the code; reason keeps its old text, unlike the named helpers below, which set
	 * both.
	 */
	public void setPayResult(int payResult) {
		this.payResult = payResult;
	}
	
	public void setPayResultSuccess(){
		this.payResult = PayDef.PAY_RESULT_SUCCESS;
		this.reason = "支付成功！";
	}
	
	public void setPayResultCancel(){
		this.payResult = PayDef.PAY_RESULT_CANCEL;
		this.reason = "支付取消！";
	}
	
	public void setPayResultFail(){
		this.payResult = PayDef.PAY_RESULT_FAIL;
		this.reason = "支付失败！";
	}
	
	/**
	 * This and the failure helpers after it all store PAY_RESULT_FAIL and differ only in reason,
	 * so only the reason text tells these cases apart.
	 */
	public void setPayResultFail_SellFinish(){
		this.payResult = PayDef.PAY_RESULT_FAIL;
		this.reason = "此价格的礼包已经卖完！请选择其他礼包！";
	}
	
	public void setPayResultFail_Initing(){
		this.payResult = PayDef.PAY_RESULT_FAIL;
		this.reason = "支付正在初始化，请稍后再试!";
	}
	
	public void setPayResultFail_IsAirMode(){
		this.payResult = PayDef.PAY_RESULT_FAIL;
		this.reason = "抱歉！飞行模式下无法支付！";
	}
	
	public void setPayResultFail_PayCodeError(){
		this.payResult = PayDef.PAY_RESULT_FAIL;
		this.reason = "计费信息获取错误，请选择其他礼包！";
	}
	
	public void setPayResultFail_Frequent(){
		this.payResult = PayDef.PAY_RESULT_FAIL;
		this.reason = "抱歉！您的支付太频繁！";
	}
	
	public void setPayResultFail_ReachDayLimit(){
		this.payResult = PayDef.PAY_RESULT_FAIL;
		this.reason = "支付失败，已达到当日限额！";
	}
	
	public void setPayResultFail_ReachMonthLimit(){
		this.payResult = PayDef.PAY_RESULT_FAIL;
		this.reason = "支付失败，已达到当月限额！";
	}

	public String getTradeId() {
		return tradeId;
	}

	/**
	 * Null becomes "", so tradeId stays non-null for toHashMap; setReason and setReasonCode do the
	 * same.
	 */
	public void setTradeId(String tradeId) {
		this.tradeId = (tradeId == null ? "" : tradeId);
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = (reason == null ? "" : reason);
	}

	public String getReasonCode() {
		return reasonCode;
	}

	public void setReasonCode(String reasonCode) {
		this.reasonCode = (reasonCode == null ? "" : reasonCode);
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public int getPayAttribute() {
		return payAttribute;
	}

	public int getPayId() {
		return payId;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}

	public int getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(int payPrice) {
		this.payPrice = payPrice;
	}

	public String getPayCode() {
		return payCode;
	}

	/**
	 * Unlike setTradeId, there is no null guard here, nor in setPayDesc or setUserdata, so a null
	 * passed in reaches toHashMap as a null map value.
	 */
	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public String getPayDesc() {
		return payDesc;
	}

	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}

	public int getGiftCoinNum() {
		return giftCoinNum;
	}

	public void setGiftCoinNum(int giftCoinNum) {
		this.giftCoinNum = giftCoinNum;
	}

	public float getGiftPercent() {
		return giftPercent;
	}

	public void setGiftPercent(float giftPercent) {
		this.giftPercent = giftPercent;
	}

	public float getDiscount() {
		return discount;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public String getUserdata() {
		return userdata;
	}

	public void setUserdata(String userdata) {
		this.userdata = userdata;
	}
}
