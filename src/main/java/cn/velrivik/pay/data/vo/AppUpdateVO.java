/*
 * Carries the result of an app update check: latest version, optional-update flag, download link,
 * file size and description, each a string under an upper-case JSON key. Response code and content
 * come from ResponseVO.
 */
package cn.velrivik.pay.data.vo;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class AppUpdateVO extends ResponseVO {
	
	//最新的版本号
	private String version;
	//是否选择更新
	private String isOptional;
	//下载app连接
	private String url;
	//文件的大小
	private String size;
	//版本信息
	private String description;

	/**
	 * Because the override stores into a private field of its own, the VERSION key fills this
	 * field and ResponseVO's version stays null on this type.
	 */
	@Override
	@JsonProperty("VERSION")
	public String getVersion() {
		return version;
	}

	@Override
	@JsonSetter("VERSION")
	public void setVersion(String version) {
		this.version = version;
	}

	@JsonProperty("ISOPTIONAL")
	public String getIsOptional() {
		return isOptional;
	}

	@JsonSetter("ISOPTIONAL")
	public void setIsOptional(String isOptional) {
		this.isOptional = isOptional;
	}

	@JsonProperty("URL")
	public String getUrl() {
		return url;
	}

	@JsonSetter("URL")
	public void setUrl(String url) {
		this.url = url;
	}

	@JsonProperty("SIZE")
	public String getSize() {
		return size;
	}

	@JsonSetter("SIZE")
	public void setSize(String size) {
		this.size = size;
	}

	@JsonProperty("DESCRIPTION")
	public String getDescription() {
		return description;
	}

	@JsonSetter("DESCRIPTION")
	public void setDescription(String description) {
		this.description = description;
	}
	
	
	
	
}
