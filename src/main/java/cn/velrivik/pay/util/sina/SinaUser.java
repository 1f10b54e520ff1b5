/*
 * Keeps one static current-user instance that exposes its user id.
 */
package cn.velrivik.pay.util.sina;

/**
 * 当前登录的新浪微博用户
 */
public class SinaUser {
	public static SinaUser currentUser = new SinaUser();

	private String user_id;

	public String getUser_id() {
		return user_id;
	}
}
