/*
 * Carries the list of network points from a response under the JSON key "NETWORKS", storing and
 * returning the list reference as given; it stays null until the setter runs.
 */
package cn.velrivik.pay.data.vo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

/**
 * 网点列表
 */
public class NetworkList extends ResponseVO {

	private List<NetworkPoint> networks;

	/**
	 * Upper-case key, consistent with the entries in NetworkPoint.
	 */
	@JsonProperty("NETWORKS")
	public List<NetworkPoint> getNetworks() {
		return networks;
	}

	@JsonSetter("NETWORKS")
	public void setNetworks(List<NetworkPoint> networks) {
		this.networks = networks;
	}

}
