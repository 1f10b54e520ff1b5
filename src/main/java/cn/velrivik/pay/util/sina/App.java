package cn.velrivik.pay.util.sina;

/**
 * 微博分享的全局状态
 */
public class App {
	/** true 时发表评论(转发)，false 时发表新微博 */
	public static boolean repostFlag = false;
}
