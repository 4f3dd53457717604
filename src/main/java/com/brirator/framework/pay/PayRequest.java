/*
 * Holds the fields of one payment request, with both ids defaulting to -1 and userdata to an empty
 * string, and flattens them into a string map.
 */
package com.brirator.framework.pay;

import java.util.HashMap;

public class PayRequest {
	
	private int id = -1;				//请求ID
	private int payId = -1;				//支付点ID
	private String userdata = "";		//透传信息
	
	/**
	 * The ids become decimal strings, so an untouched request yields id "-1", payId "-1" and
	 * userdata ""; a null passed to setUserdata is stored as a null map value.
	 */
	public HashMap<String, String> toHashMap(){
		HashMap<String, String>map = new HashMap<String, String>();
		map.put("id", String.valueOf(id));
		map.put("payId", String.valueOf(payId));
		map.put("userdata", userdata);
		return map;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPayId() {
		return payId;
	}

	public void setPayId(int payId) {
		this.payId = payId;
	}

	public String getUserdata() {
		return userdata;
	}

	public void setUserdata(String userdata) {
		this.userdata = userdata;
	}
}
