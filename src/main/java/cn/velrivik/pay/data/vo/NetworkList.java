package cn.velrivik.pay.data.vo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 网点列表
 */
public class NetworkList extends ResponseVO {

	/**
	 * Null when the response has no "NETWORKS" key.
	 */
	private List<NetworkInfo2> networks;

	/**
	 * Upper-case key, consistent with the entries in NetworkInfo2.
	 */
	@JsonProperty("NETWORKS")
	public List<NetworkInfo2> getNetworks() {
		return networks;
	}

	@JsonSetter("NETWORKS")
	public void setNetworks(List<NetworkInfo2> networks) {
		this.networks = networks;
	}

}
