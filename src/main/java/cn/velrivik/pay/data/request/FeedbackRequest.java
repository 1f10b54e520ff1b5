/*
 * Holds user feedback text and a contact string, and exposes them to Jackson as "suggestContent"
 * and "contactWay".
 */
package cn.velrivik.pay.data.request;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class FeedbackRequest {
	
	private String suggestContent;
	
	private String contactWay;
	
	/**
	 * Keeps both values exactly as passed; nothing here limits their length or requires a contact.
	 */
	public FeedbackRequest(String suggestContent,
			String contactWay) {
		this.suggestContent = suggestContent;
		this.contactWay = contactWay;
	}

	@JsonProperty("suggestContent")
	public String getSuggestContent() {
		return suggestContent;
	}

	@JsonSetter("suggestContent")
	public void setSuggestContent(String suggestContent) {
		this.suggestContent = suggestContent;
	}

	@JsonProperty("contactWay")
	public String getContactWay() {
		return contactWay;
	}

	@JsonSetter("contactWay")
	public void setContactWay(String contactWay) {
		this.contactWay = contactWay;
	}

	
}
