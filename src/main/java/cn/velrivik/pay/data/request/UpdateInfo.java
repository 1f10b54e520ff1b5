/*
 * Describes an available update (its version, update type and MD5 checksum) and exposes these to
 * Jackson under the upper-case keys VERSION, TYPE and MD5.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class UpdateInfo{
	private String version;//版本号
	private String type;//升级类型
	private String md5;//MD5码
	
	/**
	 * Stores the values as given; nothing here checks the MD5 string against any file.
	 */
	public UpdateInfo(String version,String type,String md5){
		this.version = version;
		this.type = type;
		this.md5 = md5;
	}

	@JsonProperty("VERSION")
	public String getVersion(){
		return version;
	}
	
	@JsonSetter("VERSION")
	public void setVersion(String version) {
		this.version = version;
	}
	
	@JsonProperty("TYPE")
	public String getType() {
		return type;
	}
	
	@JsonSetter("TYPE")
	public void setType(String type) {
		this.type = type;
	}
	
	@JsonProperty("MD5")
	public String getMd5() {
		return md5;
	}
	
	@JsonSetter("MD5")
	public void setMd5(String md5) {
		this.md5 = md5;
	}
	
	
}
