/*
 * Holds the supported-bank list bound to the upper-case JSON key "BANKS", storing and returning
 * the list reference as given, and null until set.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class OpenBankList extends ResponseVO implements Serializable {

	private List<OpenBank> openBankList;

	@JsonProperty("BANKS")
	public List<OpenBank> getOpenBankList() {
		return openBankList;
	}

	@JsonSetter("BANKS")
	public void setOpenBankList(List<OpenBank> openBankList) {
		this.openBankList = openBankList;
	}

}
