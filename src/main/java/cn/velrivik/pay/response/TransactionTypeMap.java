/*
 * Maps transaction type code strings to display labels; codes "1105" and "1205" share the same
 * label, and an unknown code looks up null.
 */
package cn.velrivik.pay.response;

import java.util.HashMap;

class TransactionTypeMap extends HashMap<String, String> {
	TransactionTypeMap() {
		this.put("1095", "预授权完成");
		this.put("1105", "消费");
		this.put("1205", "消费");
		this.put("3095", "预授权完成撤销");
		this.put("3105", "消费撤销");
		this.put("5105", "退货");
		this.put("7000", "柜面充值");
		this.put("7001", "账务调整（账户出账）");
		this.put("7002", "账务调整（账户入账）");
		this.put("7005", "充值券充值");
		this.put("7105", "示例付充值");
	}
}
