package main.opalyer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velnelia.opalyer.R;
import com.tencent.b.a.f.b_2;
import com.tencent.b.a.f.d;

import main.opalyer.CustomControl.LoadingDialog;
import main.opalyer.MainActive;
import main.opalyer.MyApplication;
import main.opalyer.Root.PayStats;
import main.opalyer.Root.ResUtils;
import main.opalyer.Root.ToastUtils;
import main.opalyer.Root.stats.EventStats;
import main.opalyer.business.base.gamepay.GamePayHelper;
import main.opalyer.business.base.gamepay.GamePayManager;
import main.opalyer.business.base.recharge.RechargeManager;
import main.opalyer.business.base.recharge.config.PayConstants;
import main.opalyer.business.channeltype.ChannelTypeActivity;
import main.opalyer.homepager.self.gameshop.paymentways.weichat.WeichatConfig;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.QueryOrderPresenter;
import main.opalyer.homepager.self.gameshop.queryorder.mvp.data.QueryOrderBean;
import main.opalyer.homepager.self.gameshop.rechargeshopnew.RechargeShopActivity;
import main.opalyer.homepager.self.gameshop.yibaopay.UserInfoUpdater;

public class WXPayEntryActivity extends Activity implements b_2
{
	private com.tencent.b.a.f.a_2 wxApi;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		wxApi = d.a(this, "YOUR_WX_APP_ID");
		wxApi.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		setIntent(intent);
		wxApi.a(intent, this);
	}
	@Override
	public void a(com.tencent.b.a.b.a_2 req)
	{

	}
	@Override
	public void a(com.tencent.b.a.b.b_2 resp)
	{
		// 5: WeChat pay response
		if(resp.a() == 5)
		{
			if(resp.a== 0)
			{
				if (null != WeichatConfig.SUCESSPAY && WeichatConfig.SUCESSPAY.containsKey(PayConstants.DIRECT_SUCCESS_KEY) && WeichatConfig.SUCESSPAY.get(PayConstants.DIRECT_SUCCESS_KEY).equals(PayConstants.DIRECT_SUCCESS_VALUE))
				{
					//支付成功
					notifyPayResult(true, "9000");
					finish();
					return;
				}
				QueryOrderPresenter queryOrderPresenter = new QueryOrderPresenter(this);
				queryOrderPresenter.showLoadingDialog();
				queryOrderPresenter.queryOrder(WeichatConfig.SUCESSPAY.get("orderId"));
				queryOrderPresenter.setOnQueryOrderListener(new QueryOrderPresenter.OnQueryOrderListener()
				{
					@Override
					public void OnFinishEvent(QueryOrderBean data)
					{
						handleOrderResult(data);
					}

					@Override
					public void onGetPayFail()
					{
						notifyPayResult(true, "8000");
						finish();
					}
				});
			}
			else if (resp.a== -1)
			{
				EventStats.onEvent(this, "微信支付失败");
				MyApplication.onPayFinished();
				if (MyApplication.getCurrentActivity() instanceof ChannelTypeActivity)
				{
					((ChannelTypeActivity) MyApplication.getCurrentActivity()).showPayResult(false);
				}else
				{
					ToastUtils.show(this,ResUtils.getString(this, R.string.pay_fail));
				}
				notifyPayResult(true, "6000");
				finish();
			}
			else
			{
				EventStats.onEvent(this, "微信支付取消");
				MyApplication.onPayFinished();
				ToastUtils.show(this, ResUtils.getString(this, R.string.pay_cancel));
				notifyPayResult(true, "6001");
				finish();
			}
		}
	}
	private void handleOrderResult(QueryOrderBean data)
	{
		final LoadingDialog dialog= new LoadingDialog(this,R.style.App_Progress_dialog_Theme);
		dialog.setMessage(ResUtils.getString(this,R.string.get_info_message));
		dialog.show();
		final Handler handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				String gindex = "";
				if (null != WeichatConfig.SUCESSPAY)
				{
					// 支付成功后回调统计接口
					String goodId = WeichatConfig.SUCESSPAY.get("goodId");
					int nums = Integer.valueOf(WeichatConfig.SUCESSPAY.get("goodNum"));
					int type = Integer.valueOf(WeichatConfig.SUCESSPAY.get("coinType"));
					int price = Integer.valueOf(WeichatConfig.SUCESSPAY.get("unitPrice"));
					gindex = WeichatConfig.SUCESSPAY.get("gindex");
					PayStats.reportPay(MyApplication.userData.login.uid, WeichatConfig.SUCESSPAY.get("orderId"), price, WeichatConfig.SUCESSPAY.get("goodName") + "WEICHAR", goodId, nums);
					WeichatConfig.SUCESSPAY = null; //支付完成置为空
				}
				MyApplication.onPayFinished();
				if (MyApplication.getCurrentActivity() instanceof RechargeShopActivity)
				{
					RechargeShopActivity rss = (RechargeShopActivity) MyApplication.getCurrentActivity();
					if(data.getData()!=null){
						String successInfo=data.getData().getSuccessInfo();
						String shareKey=data.getData().getInfoBean()!=null && !TextUtils.isEmpty(data.getData().getInfoBean().getShareId())?data.getData().getInfoBean().getShareId():"";
						rss.showPaySuccess(TextUtils.isEmpty(successInfo)?ResUtils.getAppString(R.string.buy_game_tip7):successInfo,shareKey);
					}
				}
				if (MyApplication.getCurrentActivity() instanceof ChannelTypeActivity)
				{
					((ChannelTypeActivity) MyApplication.getCurrentActivity()).showPayResult(true);
				}
				if (MyApplication.getCurrentActivity() instanceof MainActive)
				{
					((MainActive) MyApplication.getCurrentActivity()).onRechargeSuccess();
				}
					//这里执行计费
				if (GamePayHelper.charge(gindex, data))
				{
					notifyPayResult(true, "9000");
				}else
				{
					notifyPayResult(true, "12333");
				}
				dialog.dismiss();
			}
		};
		UserInfoUpdater.setListener(new UserInfoUpdater.OnUserInfoListener()
		{
			@Override
			public void userInfoOver()
			{
				Message message = handler.obtainMessage();
				handler.sendMessage(message);
			}
		});
		UserInfoUpdater.refreshUserInfo();
		//微信支付成功后 回调支付回调通知
		EventStats.onEvent(this, "微信支付成功");
	}
	private void notifyPayResult(boolean success, String code)
	{
		WeichatConfig.SUCESSPAY = null;
		if(GamePayManager.payCallback!=null)
		{
			GamePayManager.payCallback.onPayResult("7",success,code,"");
			GamePayManager.payCallback = null;
		}
		if(RechargeManager.rechargeCallback!=null)
		{
			RechargeManager.rechargeCallback.onRechargeResult(success,code,"");
			RechargeManager.rechargeCallback = null;
		}
	}
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
