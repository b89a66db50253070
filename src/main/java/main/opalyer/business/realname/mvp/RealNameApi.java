/*
 * Wraps two blocking calls to the user service: one reads the current user's real-name record and
 * one submits a new identity and name. Both read the login token from MyApplication.utilityData
 * and run on the calling thread, so callers must keep them off the main thread.
 */
package main.opalyer.business.realname.mvp;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import com.velnelia.opalyer.MyApplication;
import com.velnelia.opalyer.NetWork.Data.DParamValue;
import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.Data.UrlParam;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.DefaultHttp;
import com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac.ImpOrgWebBase;
import main.opalyer.business.realname.data.RealNameInfoBean;

public final class RealNameApi {

	public final RealNameInfoBean getRealNameInfo(String af) {
		try {
			HashMap<String, String> hashMap = new HashMap<>();
			String token = MyApplication.utilityData.login.token;
			hashMap.put("token", token);
			hashMap.put("af", af);

			String url = MyApplication.webConfig.apiApart + "user/v2/user/get_real_name_info";
			ImpOrgWebBase resultSyn = new DefaultHttp().createGet().url(url).setParam(hashMap);
			DResult dResult = resultSyn.getResultSyn();
			if (dResult != null) {
				if (dResult.isSuccess()) {
					Gson gson = new Gson();
					// The data part is turned back into JSON and parsed again, which maps whatever
					// structure the response decoded into onto RealNameInfoBean fields.
					RealNameInfoBean dBean = gson.fromJson(gson.toJson(dResult.getData()), RealNameInfoBean.class);
					if (dBean != null) {
						dBean.check();
					}
					return dBean;
				}
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// Null means a missing or failed response or any exception; callers cannot tell these
		// apart.
		return null;
	}

	public final DResult<Object> setRealName(String id, String name, String af) {
		String setRealNameUrl = MyApplication.webConfig.apiApart + "user/v2/user/set_real_name";
		// The timestamp is in whole seconds; 1234567 ms becomes 1234.
		long timestamp = System.currentTimeMillis() / 1000;
		List<DParamValue> baseUrlInfoLogin = UrlParam.getBaseUrlInfoLogin(MyApplication.utilityData.login.token, "", "set_real_name", timestamp, MyApplication.utilityData.login.oneId);
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("af", af);
		hashMap.put("id", id);
		hashMap.put("name", name);
		String token = MyApplication.utilityData.login.token;
		hashMap.put("token", token);
		try {
			ImpOrgWebBase resultSyn = new DefaultHttp().createPostEncrypt().url(setRealNameUrl).setExpress(UrlParam.getHashValues(baseUrlInfoLogin)).setParam(hashMap);
			DResult dResult = resultSyn.getResultSyn();
			if (dResult != null) {
				// A non-null result is returned even when it reports failure, so callers must
				// inspect its status.
				return dResult;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
