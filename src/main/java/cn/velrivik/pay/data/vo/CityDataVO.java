/*
 * Bundles a city data response: a cache update version under UPDATE plus lists of channels,
 * business areas and cities, deserialized element by element into ChannelVO, AreaVO and
 * CityInfoVO. Response code and content come from ResponseVO.
 */
package cn.velrivik.pay.data.vo;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class CityDataVO extends ResponseVO {

	//缓存更新  版本号
	private String update;
	
	/**
	 * Each list stays null when its key is absent from the JSON, so check before iterating.
	 */
	private List<ChannelVO> channels;
	
	private List<AreaVO> areas;
	
	private List<CityInfoVO> cities;

	@JsonProperty("UPDATE")
	public String getUpdate() {
		return update;
	}

	@JsonSetter("UPDATE")
	public void setUpdate(String update) {
		this.update = update;
	}

	@JsonProperty("CHANNELS")
	public List<ChannelVO> getChannels() {
		return channels;
	}

	@JsonSetter("CHANNELS")
	public void setChannels(List<ChannelVO> channels) {
		this.channels = channels;
	}

	@JsonProperty("AREAS")
	public List<AreaVO> getAreas() {
		return areas;
	}

	@JsonSetter("AREAS")
	public void setAreas(List<AreaVO> areas) {
		this.areas = areas;
	}

	@JsonProperty("CITIES")
	public List<CityInfoVO> getCities() {
		return cities;
	}

	@JsonSetter("CITIES")
	public void setCities(List<CityInfoVO> cities) {
		this.cities = cities;
	}
	
	
	
	
	
}
