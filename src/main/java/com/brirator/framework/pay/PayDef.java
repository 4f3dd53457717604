/*
 * Holds payment constants: the folder name for payment files, short string codes naming payment
 * channels, and integer codes for a payment's result, billing attribute and mobile operator.
 */
package com.brirator.framework.pay;

/**
 * PayDef
 */
public class PayDef {
	//支付文档目录名
	public static final String  PAY_FILES_PATH 		= "wbPayFiles";

	//渠道类型
	public static final String PAY_TYPE_NOFEE               = "";
	/**
	 * Each channel code is a short lowercase string.
	 */
	public static final String PAY_TYPE_Xiaowo              = "wo";
	public static final String PAY_TYPE_Migu                = "gd"; //咪咕
	public static final String PAY_TYPE_Egame               = "egame";
	public static final String PAY_TYPE_Free                = "free";
	public static final String PAY_TYPE_AliPay              = "zfb";
	public static final String PAY_TYPE_WXPay               = "wx"; //微信支付
	public static final String PAY_TYPE_MM                  = "mm";  //MM支付

	//支付结果
	public static final int PAY_RESULT_SUCCESS             = 0;    // 支付结果 - 成功
	/**
	 * Result codes are distinct small integers, with zero meaning success.
	 */
	public static final int PAY_RESULT_FAIL                = 1;    // 支付结果 - 失败
	public static final int PAY_RESULT_CANCEL              = 2;    // 支付结果 - 取消

	//支付属性
	public static final int PAY_Attribute_Other			    = -1;   // 支付属性 - 其他
	/**
	 * Attribute codes run from -1 to 2, so -1 is the only negative value and marks the catch-all
	 * case.
	 */
	public static final int PAY_Attribute_Self				= 0;    // 支付属性 - 自有
	public static final int PAY_Attribute_Operator			= 1;    // 支付属性 - 运营商计费点
	public static final int PAY_Attribute_Channel			= 2;    // 支付属性 - 渠道计费点

	/**
	 * 支付运营商。
	 */
	public static final int PAY_OPERATOR_UNKNOW               = 0;//未知运营商
	/**
	 * Operator codes 1 to 3 name the three carriers, leaving 0 for the unknown case.
	 */
	public static final int PAY_OPERATOR_CMCC                 = 1;//中国移动
	public static final int PAY_OPERATOR_UNICOM               = 2;//中国联通
	public static final int PAY_OPERATOR_TELECOM              = 3;//中国电信

}
