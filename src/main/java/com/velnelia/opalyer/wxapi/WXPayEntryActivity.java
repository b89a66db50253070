/*
 * Receives WeChat payment results that the WeChat SDK delivers to this activity, either when it is
 * created or through onNewIntent, and turns them into feedback for the user. A success code leads
 * to a server-side order query, and only a confirmed status of 1 reaches handleOrderResult. That
 * method reports the order, refreshes user info through YibaoPayManager and updates the screen
 * beneath before finishing. The pending order sits in the shared static map
 * WeichatConfig.SUCESSPAY, and each path that finishes the activity clears it through
 * notifyPayResult.
 */
package com.velnelia.opalyer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velnelia.opalyer.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.velnelia.opalyer.CustomControl.LoadingDialog;
import com.velnelia.opalyer.MainActive;
import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.Root.OrderReporter;
import com.velnelia.opalyer.Root.ResourceUtil;
import com.velnelia.opalyer.Root.ToastUtil;
import com.velnelia.opalyer.Root.TrackingUtil.EventTracker;
import com.velnelia.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatConfig;
import com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp.QueryOrderPresenter;
import com.velnelia.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import com.velnelia.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import com.velnelia.opalyer.homepager.self.gameshop.yibaopay.YibaoPayManager;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
	private IWXAPI wxApi;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
		// handleIntent parses the SDK's extras and calls back onReq or onResp on this handler.
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent consistent with the result that is being
		// handled now.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}
	@Override
	public void onReq(BaseReq req)
	{

	}
	@Override
	public void onResp(BaseResp resp)
	{
		// 5: WeChat pay response
		if(resp.getType() == 5)
		{
			// Zero is the SDK's success code; -1 is handled as a failure, and every other non-zero
			// code, such as a user cancel, falls to the last branch.
			if(resp.errCode == 0)
			{
				// WeChat's word is not enough: the order counts as paid only when the server says so
				QueryOrderPresenter queryOrderPresenter = new QueryOrderPresenter(this);
				queryOrderPresenter.showLoadingDialog();
				// With no pending order recorded, an empty id is queried, so the server decides
				// the outcome instead of a null dereference here.
				queryOrderPresenter.queryOrder(WeichatConfig.SUCESSPAY == null ? "" : WeichatConfig.SUCESSPAY.get("orderId"));
				// The callback is attached after queryOrder starts, so it relies on the presenter
				// calling it back asynchronously.
				queryOrderPresenter.setQueryOrderCallback(new QueryOrderPresenter.QueryOrderCallback()
				{
					@Override
					public void OnFinishEvent(QueryOrderBean data)
					{
						// Any status other than 1, for example 0, is treated as a payment failure,
						// even though WeChat reported success.
						if (data.getStatus() == 1)
						{
							handleOrderResult(data);
						}
						else
						{
							ToastUtil.show(WXPayEntryActivity.this, ResourceUtil.getString(WXPayEntryActivity.this, R.string.pay_fail));
							notifyPayResult();
							finish();
						}
					}

					@Override
					public void onGetPayFail()
					{
						notifyPayResult();
						finish();
					}
				});
			}
			else if (resp.errCode == -1)
			{
				EventTracker.onEvent(this, "微信支付失败");
				ToastUtil.show(this,ResourceUtil.getString(this, R.string.pay_fail));
				notifyPayResult();
				finish();
			}
			else
			{
				EventTracker.onEvent(this, "微信支付取消");
				ToastUtil.show(this, ResourceUtil.getString(this, R.string.pay_cancel));
				notifyPayResult();
				finish();
			}
		}
	}
	private void handleOrderResult(final QueryOrderBean data)
	{
		final LoadingDialog dialog= new LoadingDialog(this,R.style.App_Progress_dialog_Theme);
		dialog.setMessage(ResourceUtil.getString(this,R.string.get_info_message));
		dialog.show();
		// The handler binds to the looper of the thread running this method, so the UI updates
		// below run there even if userInfoOver fires elsewhere.
		final Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (null != WeichatConfig.SUCESSPAY)
				{
					// 支付成功后回调统计接口
					String goodId = WeichatConfig.SUCESSPAY.get("goodId");
					// goodNum and unitPrice must hold integer strings, or Integer.valueOf throws
					// NumberFormatException before the report is sent.
					int nums = Integer.valueOf(WeichatConfig.SUCESSPAY.get("goodNum"));
					int price = Integer.valueOf(WeichatConfig.SUCESSPAY.get("unitPrice"));
					OrderReporter.reportOrder(MyApplication.utilityData.login.uid, WeichatConfig.SUCESSPAY.get("orderId"), price, WeichatConfig.SUCESSPAY.get("goodName") + "WEICHAR", goodId, nums);
					// Clearing the map here stops the same order from being reported twice if
					// another result arrives.
					WeichatConfig.SUCESSPAY = null; //支付完成置为空
				}
				// this screen is on top until it finishes, so the screen that paid is the one under it
				if (MyApplication.getPreviousActivity() instanceof RechargeShopActivity)
				{
					RechargeShopActivity rss = (RechargeShopActivity) MyApplication.getPreviousActivity();
					// Without order data, no tip is shown; an empty successInfo falls back to the
					// default buy tip.
					if(data.getData()!=null){
						String successInfo=data.getData().getSuccessInfo();
						rss.showBuyTip(TextUtils.isEmpty(successInfo)?ResourceUtil.getString(R.string.buy_game_tip7):successInfo);
					}
				}
				if (MyApplication.getPreviousActivity() instanceof MainActive)
				{
					((MainActive) MyApplication.getPreviousActivity()).refreshSelfPage();
				}
				notifyPayResult();
				// The dialog is dismissed only after the previous screen has been updated, so the
				// user sees loading until the refresh finishes.
				dialog.dismiss();
				finish();
			}
		};
		// The listener is registered before refreshUserInfo starts, so its completion signal
		// cannot be missed.
		YibaoPayManager.setUserInfoListener(new YibaoPayManager.UserInfoListener()
		{
			@Override
			public void userInfoOver()
			{
				Message message = handler.obtainMessage();
				handler.sendMessage(message);
			}
		});
		YibaoPayManager.refreshUserInfo();
		//微信支付成功后 回调支付回调通知
		EventTracker.onEvent(this, "微信支付成功");
	}
	private void notifyPayResult()
	{
		// Dropping the pending order means a later response with no order falls back to querying
		// an empty id.
		WeichatConfig.SUCESSPAY = null;
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
