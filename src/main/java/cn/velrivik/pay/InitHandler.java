/*
 * Handles the network replies of the launch screen's start-up checks and decides what comes next.
 * A reply to the MD5 check leads either to the version check or to a dialog. A reply with location
 * data stores any new city, channel and area data and then opens the home page. Each dialog is
 * tagged with setFirstData, and LuanchActivity's click callbacks match those tags to retry or to
 * close.
 */
package cn.velrivik.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;

import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.api.BaseHandler;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.data.database.PayDataStore;
import cn.velrivik.pay.data.vo.CityDataVO;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

class InitHandler extends BaseHandler {
	
	public InitHandler(Activity activity) {
		super(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		LuanchActivity activity = (LuanchActivity) activityRef.get();
		// The activity is held weakly and may be gone by the time the reply arrives; then the
		// result is dropped.
		if (activity == null) {
			return;
		}
		if (msg.what == MessageCodes.LOCATION_LISTS) {
			if (response.success) {
				LuanchActivity.hintView.setText(null);
				CityDataVO cityDataVO = (CityDataVO) response.data;
				// Data is rewritten only when the server marks it as updated with "1". The version
				// is saved only if the store reports a successful write, so a failed write leaves
				// the old version in prefs.
				if ("1".equals(cityDataVO.getUpdate())) {
					PayDataStore dbHelper = new PayDataStore(activityRef.get());
					boolean result = dbHelper.updateInitializationDatas(cityDataVO.getCities(), cityDataVO.getChannels(), cityDataVO.getAreas());
					if (result) {
						activity.prefs.edit().putString("initializationDataVO",cityDataVO.getVersion()).commit();
					}
				}
				// The home page opens after any successful reply, whether or not data was
				// rewritten.
				Intent intent = new Intent(activityRef.get(), HomepageActivity.class);
				activityRef.get().startActivity(intent);
				activityRef.get().finish();
			} else {
				// The retry dialog appears only when no data version has been stored yet.
				// Otherwise the stored data is used and the home page opens.
				if ("0".equals(activity.prefs.getString("initializationDataVO", "0"))) {
					// With this tag, the first button asks for the location lists again and the
					// second closes the activity.
					ThreeButtonDialog tipsDialog = new ThreeButtonDialog(activity,activity);
					tipsDialog.setFirstData("INITIALIZATION_FAIL");
					tipsDialog.show();
					tipsDialog.getTitleView().setText("提示");
					tipsDialog.getContentView().setText("数据初始化失败，是否重试？");
					tipsDialog.revealPreviousButton().setText("重试");
					tipsDialog.revealNextButton().setText("退出");
				} else {
					activityRef.get().startActivity(new Intent(activityRef.get(), HomepageActivity.class));
					activityRef.get().finish();
				}
			}
		} else if (msg.what == MessageCodes.CHECK_MD5) {
			// 校验MD5的返回消息
			if (response.success) {// MD5校验和服务端一致
				// 检查最新版本
				activity.requestVersionCheck();
			} else {
				// Result code "300000" gets a one-button dialog that can't be cancelled. Its tag
				// matches no retry branch in LuanchActivity, so the button closes the activity.
				if ("300000".equals(response.resultCode)) {
					ThreeButtonDialog tipsDialog = new ThreeButtonDialog(activity, activity);
					tipsDialog.setCancelable(false);
					tipsDialog.setFirstData("MD5_CHECK_FAIL");
					tipsDialog.show();
					tipsDialog.getTitleView().setText("提示");
					tipsDialog.getContentView().setText("客户端文件已损毁或被篡改，请到正规渠道下载并重新安装！");
					tipsDialog.revealPreviousButton().setText("退出");
				}else{
					// Any other failure shows the server's message from response.data. Retry
					// repeats the MD5 check and exit closes the activity.
					ThreeButtonDialog tipsDialog = new ThreeButtonDialog(activity, activity);
					tipsDialog.setCancelable(false);
					tipsDialog.setFirstData("MD5_CHECK_NET_FAIL_DIALOG_TAG");
					tipsDialog.show();
					tipsDialog.getTitleView().setText("提示");
					tipsDialog.getContentView().setText(response.data.toString());
					tipsDialog.revealPreviousButton().setText("重试");
					tipsDialog.revealNextButton().setText("退出");
				}
			}
		} 
	}
}
