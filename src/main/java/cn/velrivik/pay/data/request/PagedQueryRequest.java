/*
 * Carries a login token and customer number, plus a page index and a page size, for list calls
 * that return results page by page. All four are strings sent under Jackson keys of the same
 * names.
 */
package cn.velrivik.pay.data.request;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonSetter;

public class PagedQueryRequest implements Serializable{

	private String loginToken;
	private String cstNo;
	/**
	 * Page index and row count are strings, so callers pass values such as "1" and "20"; nothing
	 * here parses them or checks their bounds.
	 */
	private String pageIndex;
	private String pageRows;
	
	
	/**
	 * Arguments come in the order token, customer number, page index, page rows. The explicit
	 * super() only calls Object's constructor.
	 */
	public PagedQueryRequest(String loginToken, String cstNo, String pageIndex, String pageRows) {
		super();
		this.loginToken = loginToken;
		this.cstNo = cstNo;
		this.pageIndex = pageIndex;
		this.pageRows = pageRows;
	}

	@JsonProperty("pageRows")
	public String getPageRows() {
		return pageRows;
	}
	
	@JsonSetter("pageRows")
	public void setPageRows(String pageRows) {
		this.pageRows = pageRows;
	}

	@JsonProperty("loginToken")
	public String getLoginToken() {
		return loginToken;
	}
	
	@JsonSetter("loginToken")
	public void setLoginToken(String loginToken) {
		this.loginToken = loginToken;
	}

	@JsonProperty("cstNo")
	public String getCstNo() {
		return cstNo;
	}
	
	@JsonSetter("cstNo")
	public void setCstNo(String cstNo) {
		this.cstNo = cstNo;
	}

	@JsonProperty("pageIndex")
	public String getPageIndex() {
		return pageIndex;
	}
	
	@JsonSetter("pageIndex")
	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	
}
