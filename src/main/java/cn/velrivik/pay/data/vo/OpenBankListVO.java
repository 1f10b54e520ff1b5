/*
 * Wraps the list of opening banks, each an OpenBankVO with a name and ID, read from the key
 * "openBankList"; the list is null if the key is absent.
 */
package cn.velrivik.pay.data.vo;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 开户行列表
 */
public class OpenBankListVO extends ResponseVO implements Serializable {
	private List<OpenBankVO> openBankList;

	@JsonProperty("openBankList")
	public List<OpenBankVO> getOpenBankList() {
		return openBankList;
	}

	@JsonSetter("openBankList")
	public void setOpenBankList(List<OpenBankVO> openBankList) {
		this.openBankList = openBankList;
	}

}
