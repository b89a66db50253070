/*
 * Runs the real-name API calls on a background scheduler and hands results to
 * RealNameSettingActivity on the main thread. The isOnDestroy flag, set by detachView, stops
 * success callbacks from reaching an activity that has gone away.
 */
package main.opalyer.business.realname.mvp;

import main.opalyer.NetWork.Data.DResult;
import main.opalyer.business.base.presenter.impl.BasePresenter;
import main.opalyer.business.base.view.ivew.BaseView;
import main.opalyer.business.realname.RealNameSettingActivity;
import main.opalyer.business.realname.data.RealNameInfoBean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class RealNameSettingPresenter extends BasePresenter {

	private RealNameApi realNameApi =new RealNameApi();

	@Override
	public void attachView(BaseView mvpView) {
		// Any view other than RealNameSettingActivity fails this cast.
		attachActivity((RealNameSettingActivity) mvpView);
	}

	@Override
	public BaseView getMvpView() {
		return (BaseView)this.getMvpActivity();
	}

	public void attachActivity(RealNameSettingActivity activity) {
		super.attachView(activity);
	}

	@Override
	public void detachView() {
		super.detachView();
		// Set after the base detach, so callbacks already queued check it before touching the
		// activity.
		isOnDestroy =true;
	}

	public RealNameSettingActivity getMvpActivity() {
		BaseView mvpView = super.getMvpView();
		return (RealNameSettingActivity) mvpView;
	}

	public final void loadRealNameInfo(final String af) {
		// The emitted empty string is ignored; it only starts the chain so the lookup runs on
		// Schedulers.c().
		Observable.just("").map((Func1<String , RealNameInfoBean>) new Func1() {
			@Override
			public Object call(Object obj) {
				return this.fetchInfo((String)obj);
			}

			public final RealNameInfoBean fetchInfo(String str) {
				return realNameApi.getRealNameInfo(af);
			}
		}).subscribeOn(Schedulers.c()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) new Action1<RealNameInfoBean>() {
			@Override
			public void call(RealNameInfoBean obj) {
				handleInfo((RealNameInfoBean)obj);
			}

			public final void handleInfo(RealNameInfoBean realNameInfo) {
				// A null record, from any failure, is dropped without telling the activity.
				if ((realNameInfo != null) && !isOnDestroy) {
					getMvpActivity().getRealNameInfoSuccess(realNameInfo);
				}

			}
		});
	}

	public final void submitRealName(final String id, final String name, final String af) {
		Observable.just("").map((Func1) new Func1() {
			@Override
			public Object call(Object obj) {
				return fetchResult((String)obj);
			}

			public final DResult<Object> fetchResult(String str) {
				return realNameApi.setRealName(id, name, af);
			}
		}).subscribeOn(Schedulers.c()).observeOn(AndroidSchedulers.mainThread()).subscribe((Action1) new Action1() {
			@Override
			public void call(Object obj) {
				handleResult((DResult) obj);
			}

			public final void handleResult(DResult<Object> dResult) {
				if (dResult != null) {
					// The loading dialog is closed for every outcome, including a null result.
					getMvpActivity().cancelLoadingDialog();
					// Only status 1 counts as success; any other status shows the server's
					// message.
					if (!isOnDestroy && dResult.getStatus() == 1) {
						getMvpActivity().setRealNameSuccess(dResult);
						return;
					}
					getMvpActivity().showMsg(dResult.getMsg());
					return;
				}
				getMvpActivity().cancelLoadingDialog();
			}
		});
	}



}
