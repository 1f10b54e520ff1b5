/*
 * Holds a single bank ID string through plain accessors with no Jackson key annotations.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;

/** 银行ID */
public class BankIdVO extends ResponseVO implements Serializable {

	private String bankID; // 银行ID

	public String getBankID() {
		return bankID;
	}

	public void setBankID(String bankID) {
		this.bankID = bankID;
	}

}
