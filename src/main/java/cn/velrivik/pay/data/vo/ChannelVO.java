/*
 * Represents a channel by ID, name and icon, mapped to CHANNEL* JSON keys; CityDataVO holds a list
 * of them, and equals treats the ID alone as its identity.
 */
package cn.velrivik.pay.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

import cn.velrivik.pay.util.Logger;

public class ChannelVO {

	private String channelID;

	private String channnelName;
	
	private String channelIcon;
	
	public ChannelVO() {
		super();
	}
	
	/**
	 * Sets only the ID, and since equals compares nothing else, such an instance can match a fully
	 * filled channel.
	 */
	public ChannelVO(String channelID) {
		super();
		this.channelID = channelID;
	}
	
	public ChannelVO(String channelID, String channnelName, String channelIcon) {
		super();
		this.channelID = channelID;
		this.channnelName = channnelName;
		this.channelIcon = channelIcon;
	}

	@JsonProperty("CHANNELID")
	public String getChannelID() {
		return channelID;
	}

	@JsonSetter("CHANNELID")
	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	@JsonProperty("CHANNELNAME")
	public String getChannnelName() {
		return channnelName;
	}

	@JsonSetter("CHANNELNAME")
	public void setChannnelName(String channnelName) {
		this.channnelName = channnelName;
	}
	
	@JsonProperty("CHANNELICON")
	public String getChannelIcon() {
		return channelIcon;
	}

	@JsonSetter("CHANNELICON")
	public void setChannelIcon(String channelIcon) {
		this.channelIcon = channelIcon;
	}



	/**
	 * Equal when the other object is a ChannelVO whose ID equals this one's; name and icon are
	 * ignored, so List.contains and indexOf match by ID. Both IDs are logged at debug level first.
	 */
	@Override
	public boolean equals(Object o) {
		if (o instanceof ChannelVO) {
			ChannelVO vo = (ChannelVO) o;
			Logger.logDebug("vo channel id is : " + vo.getChannelID());
			Logger.logDebug("channel id is : " + channelID);
			if (vo.getChannelID().equals(channelID)) {
				return true;
			}
		}
		return false;
	}
	
	
}
