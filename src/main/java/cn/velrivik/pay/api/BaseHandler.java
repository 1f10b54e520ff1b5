/*
 * Handler for request results that dispatches each message on its what code. A cancel message
 * finishes the bound activity, or pops the bound fragment's back stack when it holds more than one
 * entry. Any other message whose HttpRequest failed goes to handleFailure. On result code
 * "800000", handleFailure clears the login state kept in the application object. It then finishes
 * the screen, hands off to PaymentActivity.confirmLogout, or rebuilds the homepage around a fresh
 * HomeFragment. Which path runs depends on the bound activity or fragment type.
 */
package cn.velrivik.pay.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;

import cn.velrivik.pay.R;
import cn.velrivik.pay.activity.HomepageActivity;
import cn.velrivik.pay.application.SumpayApplication;
import cn.velrivik.pay.home.HomeFragment;
import cn.velrivik.pay.response.HttpRequest;
import cn.velrivik.pay.constant.MessageCodes;
import cn.velrivik.pay.util.Logger;
import cn.velrivik.smpay.fragment.login.LoginFragment;
import cn.velrivik.smpay.activity.payment.PaymentActivity;

import java.lang.ref.WeakReference;

public class BaseHandler extends Handler {

	/**
	 * Only one of activityRef and fragmentRef is set, depending on the constructor; the other
	 * stays null, and every branch below tests for null to tell which kind of owner it serves.
	 */
	protected WeakReference<Activity> activityRef;
	protected WeakReference<Fragment> fragmentRef;
	protected HttpRequest response;
	protected Context context;

	public BaseHandler(Activity activity) {
		this.activityRef = new WeakReference<Activity>(activity);
		context = activity;
	}

	public BaseHandler(Fragment fragment) {
		this.fragmentRef = new WeakReference<Fragment>(fragment);
		// The context is taken from the fragment once, at construction, so it is the activity the
		// fragment was attached to at that moment.
		context = fragment.getActivity();
	}

	@Override
	public void handleMessage(Message msg) {

		// The response field is set before any branch, so it holds this message's object even for
		// cancel messages.
		response = (HttpRequest) msg.obj;

		if (MessageCodes.CANCEL== msg.what) {
			if (activityRef != null) {
				activityRef.get().finish();
			} else if (fragmentRef != null) {
				// The pop runs only with more than one entry, so the last fragment on the stack is
				// never removed.
				if (fragmentRef.get().getFragmentManager().getBackStackEntryCount() > 1) {
					fragmentRef.get().getFragmentManager().popBackStack();
				}
			}
		} else {
			if (null != response) {
				if (!response.success) {
					handleFailure(response);
				}
			}
		}
	}

	protected void handleFailure(HttpRequest response) {
		if (!response.success) {
			if (response.resultCode.equals("800000")) {
				if (activityRef != null) {
					Logger.logInfo("activity不为空");
					// Inside PaymentActivity the logout is handed to confirmLogout instead of
					// clearing state here.
					if (activityRef.get() instanceof PaymentActivity) {
						((PaymentActivity) activityRef.get()).confirmLogout(null, true);
					} else {
						SumpayApplication sumpayApplication = (SumpayApplication) activityRef.get().getApplication();
						sumpayApplication.setLoggedIn(false);
						sumpayApplication.setUserVo(null);
						sumpayApplication.setToken(null);
						// The caller of this activity receives 800000 as its result code before
						// the activity finishes.
						activityRef.get().setResult(800000);
						activityRef.get().finish();
					}
				}
				if (fragmentRef != null) {
					Logger.logInfo("fragment不为空");
					// Only a non-login fragment inside PaymentActivity goes to confirmLogout
					if (fragmentRef.get() instanceof LoginFragment || !(fragmentRef.get().getActivity() instanceof PaymentActivity)) {
						Logger.logError("不是登录界面");
						// A LoginFragment inside PaymentActivity only returns 800000 and finishes,
						// without touching the stored login state. A fragment in any activity
						// other than PaymentActivity or HomepageActivity gets no action at all.
						if (fragmentRef.get().getActivity() instanceof PaymentActivity) {
							fragmentRef.get().getActivity().setResult(800000);
							fragmentRef.get().getActivity().finish();
						} else if (fragmentRef.get().getActivity() instanceof HomepageActivity) {
							SumpayApplication sumpayApplication = (SumpayApplication) fragmentRef.get().getActivity().getApplication();
							sumpayApplication.setLoggedIn(false);
							sumpayApplication.setUserVo(null);
							sumpayApplication.setToken(null);
							// The homepage path also clears the signature, which the activity path
							// above leaves in place.
							sumpayApplication.setSignature(null);

							HomepageActivity homepageActivity = (HomepageActivity) fragmentRef.get().getActivity();
							FragmentManager fragmentManager = homepageActivity.getSupportFragmentManager();
							// Pops everything down to and including the saved back stack entry.
							// The new commit id is stored below, so the next reset pops this
							// HomeFragment in the same way.
							fragmentManager.popBackStack(homepageActivity.getBackStackId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
							FragmentTransaction transaction = fragmentManager.beginTransaction();

							HomeFragment myUsedFragment = new HomeFragment();
							transaction.replace(R.id.contentFrameLayout, myUsedFragment, "homepage");
							transaction.addToBackStack("homepage");
							homepageActivity.setBackStackId(transaction.commit());
							
							((RadioButton) homepageActivity.getBottomRadioGroup().getChildAt(0)).setChecked(true);
							// Keeps the activity's recorded selection in step with the first
							// bottom button checked just above.
							homepageActivity.selectedRadioId=R.id.myUsedRb;

						}

					} else {
						// Reached only for a fragment that is not a LoginFragment and sits inside
						// PaymentActivity.
						Logger.logError("是登录界面");
						((PaymentActivity) fragmentRef.get().getActivity()).confirmLogout(null, true);
					}
				}
			}
		}
	}
}
