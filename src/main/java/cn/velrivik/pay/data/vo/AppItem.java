/*
 * A plain bean with no JSON annotations. The no-argument constructor allows building it by
 * reflection.
 */
package cn.velrivik.pay.data.vo;

/**
 * 常用应用：名称（图标名）与是否选中（"true"/"false"）
 */
public class AppItem {

	private String name;
	/**
	 * A string rather than a boolean, so "true" must be compared with equals.
	 */
	private String isChecked;

	public AppItem() {
	}

	public AppItem(String name, String isChecked) {
		this.name = name;
		this.isChecked = isChecked;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(String isChecked) {
		this.isChecked = isChecked;
	}
}
