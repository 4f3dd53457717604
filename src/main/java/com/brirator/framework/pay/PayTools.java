/*
 * Maps the IMSI from SysConfig to a PayDef operator code by its leading five digits; a null or
 * empty IMSI gives PAY_OPERATOR_UNKNOW.
 */
package com.brirator.framework.pay;

import android.text.TextUtils;

import com.brirator.framework.utils.SysConfig;

/**
 * PayTools
 */
public class PayTools {

	/**
	 * 根据IMSI获取运营商
	 */
	public static int getPayOperator() {
		String imsi = SysConfig.getImsi();
		if (TextUtils.isEmpty(imsi)) {
			return PayDef.PAY_OPERATOR_UNKNOW;
		}
		// Checks are prefix matches in this order, so an IMSI starting 46007 returns
		// PAY_OPERATOR_CMCC; a prefix outside all three groups falls through to
		// PAY_OPERATOR_UNKNOW.
		if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46004") || imsi.startsWith("46007") || imsi.startsWith("46008")) {
			return PayDef.PAY_OPERATOR_CMCC;
		}
		if (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009")) {
			return PayDef.PAY_OPERATOR_UNICOM;
		}
		if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
			return PayDef.PAY_OPERATOR_TELECOM;
		}
		return PayDef.PAY_OPERATOR_UNKNOW;
	}
}
