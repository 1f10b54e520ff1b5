/*
 * Describes the running client (its own version, the operating system name and that system's
 * version) as three strings, each written and read under an upper-case key: CURRENTVERSION, SYSTEM
 * or SYSVERSION.
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class ClientVersionInfo {
	
	private String currentVersion;
	private String system;
	private String sysVersion;
	
	/**
	 * Stores the three values without validation, in the order client version, system, system
	 * version; all are strings, so swapped arguments still compile.
	 */
	public ClientVersionInfo(
			String currentVersion, String system, String sysVersion) {
		this.currentVersion = currentVersion;
		this.system  = system;
		this.sysVersion = sysVersion;
	}

	@JsonProperty("CURRENTVERSION")
	public String getCurrentVersion() {
		return currentVersion;
	}

	@JsonSetter("CURRENTVERSION")
	public void setCurrentVersion(String currentVersion) {
		this.currentVersion = currentVersion;
	}

	@JsonProperty("SYSTEM")
	public String getSystem() {
		return system;
	}
	
	@JsonSetter("SYSTEM")
	public void setSystem(String system) {
		this.system = system;
	}
	
	@JsonProperty("SYSVERSION")
	public String getSysVersion() {
		return sysVersion;
	}
	
	@JsonSetter("SYSVERSION")
	public void setSysVersion(String sysVersion) {
		this.sysVersion = sysVersion;
	}
	

}
