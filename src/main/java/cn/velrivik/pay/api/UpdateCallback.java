/*
 * Handles the version check result and drives the whole update flow. A message carrying an
 * AppUpdateVO is compared against the installed version name. The launch screen then either
 * continues via reloadInitData or shows a ThreeButtonDialog. The dialog's firstData tag ("must",
 * "optional", "downloadSuccess", "noSdCard") decides what each button does. Download cancel,
 * completion, failure and progress arrive as further messages that update the Downloader's dialog.
 * versionInfo and forceUpdate are set by the version message and must exist before a download
 * starts.
 */
package cn.velrivik.pay.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;

import cn.velrivik.pay.LuanchActivity;
import cn.velrivik.pay.R;
import cn.velrivik.pay.data.vo.AppUpdateVO;
import cn.velrivik.pay.response.HttpRequest;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.AppUtil;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.pay.widget.dialog.DialogCallback;
import cn.velrivik.pay.widget.dialog.ThreeButtonDialog;

public class UpdateCallback extends BaseHandler implements DialogCallback {

	private ThreeButtonDialog dialog;
	private Downloader downloader;
	AppUpdateVO versionInfo;
	/**
	 * True when the server marks the version with isOptional "0"; it decides whether declining or
	 * failing ends the activity.
	 */
	private boolean forceUpdate = false;
	public UpdateCallback(Activity activity) {
		super(activity);
		
	}
	
	public UpdateCallback(Fragment fragment) {
		super(fragment);
	}

	@Override
	public void handleMessage(Message msg) {

		if (msg.what == MessageCodes.PHONE_VERSION) {// 处理版本更新之后的情况
			// Clears the launch screen's static hint text before any result is shown.
			LuanchActivity.hintView.setText(null);
			Logger.logDebug("版本检测成功");
			response = (HttpRequest) msg.obj;
			if (response.success) {// 如果比对成功
				versionInfo = (AppUpdateVO) response.data;
				forceUpdate = "0".equals(versionInfo.getIsOptional());
				String currentVersion = AppUtil.getVersionName(context);
				// Any difference from the installed version name triggers the prompt, not only a
				// higher version: server "2.0" against installed "2.1" still prompts.
				if (versionInfo.getVersion() != null && !"".equals(versionInfo.getVersion()) && !currentVersion.equals(versionInfo.getVersion())) {
					// The prompt is skipped only for an optional update, checked from an activity,
					// whose version equals the stored ignored version; the launch then continues.
					if((!forceUpdate
							&& activityRef != null 
							&& context.getSharedPreferences("userInfo", context.MODE_PRIVATE).getString("ignoreClientVersion", "").equals(versionInfo.getVersion())) ){
						((LuanchActivity) activityRef.get()).reloadInitData();
					} else {
						dialog = new ThreeButtonDialog(context, this);
						dialog.setFirstData("0".equals(versionInfo.getIsOptional()) ? "must" : "optional");
						dialog.setCancelable(false);
						dialog.show();
						dialog.getTitleView().setText("版本更新");
	
						if ("0".equals(versionInfo.getIsOptional())) {
							dialog.getContentView().setText(
									"为了确保您的正常使用，您必须升级后才能继续使用。\n更新内容：" + versionInfo.getDescription()
											+ "\n安装包大小：" + versionInfo.getSize() + " M");
							dialog.revealPreviousButton().setText("升级");
							dialog.revealNextButton().setText("退出");
						} else {
							dialog.getContentView().setText(
									"更新内容：" + versionInfo.getDescription() + "\n安装包大小：" + versionInfo.getSize() + " M");
	
							// The ignore checkbox appears only in the activity-driven check, not
							// in a manual check started from a fragment.
							if (activityRef != null) {
								CheckBox checkbox = new CheckBox(context);
								checkbox.setButtonDrawable(R.drawable.general_checkbox_style);
								checkbox.setText("忽略此版本");
								checkbox.setTextColor(Color.BLACK);
								if(context.getSharedPreferences("userInfo", context.MODE_PRIVATE).getString("ignoreClientVersion", "").equals(versionInfo.getVersion())) {
									checkbox.setChecked(true);
								}
								
								checkbox.setOnCheckedChangeListener(new IgnoreVersionListener(this));
								
								dialog.getContentLayout().addView(checkbox);
							}
							dialog.revealPreviousButton().setText("马上升级");
							dialog.revealNextButton().setText("下次再说");
						}
					}
				} else {
					// Already current: the launch flow continues, while a manual check from a
					// fragment just reports that the app is up to date.
					if (activityRef != null) {
						((LuanchActivity) activityRef.get()).reloadInitData();
					} else if (fragmentRef != null) {// 手动版本检测
						AppUtil.showMessageDialog(context, "已经是最新版本！");
					}
				}
			} else {
				// On failure the response data's text is shown as the message.
				AppUtil.showMessageDialog(context, response.data.toString());
				if (activityRef != null) {
					((LuanchActivity) activityRef.get()).reloadInitData();
				}
			}
		} else if (msg.what == MessageCodes.CANCEL) {
			Logger.logDebug("取消版本检测");
		} else if (msg.what == 9931025) {
			Logger.logDebug("取消新版本下载");
			// A cancelled download drops both the dialog and the downloader, so a later download
			// builds a new Downloader.
			downloader.dialog.dismiss();
			downloader.dialog = null;
			downloader = null;

			if (forceUpdate) {
				if (activityRef != null) {
					activityRef.get().finish();
				} else if (fragmentRef != null) {
					fragmentRef.get().getActivity().finish();
				}
			} else {
				if (activityRef != null) {
					((LuanchActivity) activityRef.get()).reloadInitData();
				}
			}
		} else if (msg.what == 9931024) {
			Logger.logDebug("客户端下载完成");
			// The downloader is kept here because onPreviousClick reads its apkFile to start the
			// install.
			downloader.dialog.dismiss();
			downloader.dialog = null;
			showDownloadSuccessDialog();
		} else if (msg.what == 9931026) {
			Logger.logDebug("客户端下载失败");
			downloader.dialog.dismiss();
			downloader.dialog = null;
			// Dropping the downloader on failure makes a retry from the "noSdCard" dialog create a
			// new one.
			downloader = null;
			showNoSdCardDialog("下载失败！");
		} else if (msg.what == 9931027) {// 下载数据加载中
			Logger.logDebug("下载加载中...");
			// arg1 carries the percentage and obj the status text for this progress message.
			downloader.progressBar.setProgress(msg.arg1);
			downloader.messageText.setText((String) msg.obj);
		}

	}

	/**
	 * Needs external storage mounted. An existing Downloader is reused, and any exception from
	 * downloadApk shows the same retry dialog as a failed download.
	 */
	private void startDownload(String downloadUrl, boolean forceUpdate) {
			if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {//首先判断有没有sd卡
				try {
					if(downloader==null){
						downloader = new Downloader(this, context, forceUpdate);
					}
					downloader.downloadApk(downloadUrl);
				} catch (Exception e) {
					e.printStackTrace();
					showNoSdCardDialog("下载失败！");
				}
			} else {
					showNoSdCardDialog("您的SD卡未装载，请先装载SD卡！");
				}
	}


	private void showDownloadSuccessDialog() {
		// Reuses the current dialog if one is still held; the button handlers null this field
		// after dismissing.
		if(dialog==null){
			dialog = new ThreeButtonDialog(context, this);
		}
		dialog.setFirstData("downloadSuccess");
		dialog.show();
		dialog.getTitleView().setText("提示");
		dialog.getContentView().setText("更新程序已下载完成");
		dialog.revealPreviousButton().setText("安装");
	}
	
	private void showNoSdCardDialog(String hintMessage) {
		if(dialog==null){
			dialog = new ThreeButtonDialog(context, this);
		}
		dialog.setFirstData("noSdCard");
		dialog.show();
		dialog.getTitleView().setText("提示");
		dialog.getContentView().setText(hintMessage);
		// Both variants offer a retry; only the second button differs, ending the activity when
		// the update is forced and continuing otherwise.
		if (forceUpdate) {
			dialog.revealPreviousButton().setText("重试");
			dialog.revealNextButton().setText("退出");
		} else {
			dialog.revealPreviousButton().setText("重试");
			dialog.revealNextButton().setText("继续");
		}
	}

	@Override
	public void onPreviousClick(ThreeButtonDialog dialog) {
		// The update prompt and the failure dialog share this button, so a first attempt and a
		// retry both start a download of versionInfo's URL.
		if ("must".equals(dialog.getFirstData()) || "optional".equals(dialog.getFirstData()) || "noSdCard".equals(dialog.getFirstData())) {
			dialog.dismiss();
			this.dialog=null;
			startDownload(versionInfo.getUrl(), forceUpdate);
		} else if ("downloadSuccess".equals(dialog.getFirstData())) {
			dialog.dismiss();
			this.dialog=null;
			// Hands the downloaded file to the system installer by its APK MIME type; the context
			// must be an Activity, since it is cast below to start and then finish.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(downloader.apkFile), "application/vnd.android.package-archive");// Android获得安装包的Mime
			
			((Activity)context).startActivity(intent);
			((Activity)context).finish();
		}
	}

	// 版本检测页面，在中间没有
	@Override
	public void onMiddleClick(ThreeButtonDialog dialog) {

	}

	//版本检测 新版本信息框
	@Override
	public void onNextClick(ThreeButtonDialog dialog) {
		// A forced update declined ends the activity.
		if ("must".equals(dialog.getFirstData())) {
			dialog.dismiss();
			this.dialog=null;
			((Activity)context).finish();
		} else if ("optional".equals(dialog.getFirstData())) {
			dialog.dismiss();
			this.dialog=null;
			if (activityRef != null) {
				((LuanchActivity) activityRef.get()).reloadInitData();
			}
		} else if ("noSdCard".equals(dialog.getFirstData())) {
			// After a failed download, declining ends the activity if the update is forced;
			// otherwise the launch continues as for an optional update.
			dialog.dismiss();
			this.dialog=null;
			if (forceUpdate) {
				((Activity)context).finish();
			} else {
				if (activityRef != null) {
					((LuanchActivity) activityRef.get()).reloadInitData();
				}
			}
		}
	}

}
