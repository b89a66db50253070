/*
 * Fluent request-builder contract: configuration methods return the builder so calls chain, then
 * one terminal method sends the request either through a listener (DResult or raw String) or
 * synchronously, returning a parsed DResult, the body string or the raw OkHttp Response.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac;

import com.velnelia.opalyer.NetWork.Data.DResult;
import com.velnelia.opalyer.NetWork.OrgOkhttp.impcallback.OrgWebOnListener;

import java.util.HashMap;

import okhttp3.Response;

public interface ImpOrgWebBase {
  ImpOrgWebBase url(String url);
  ImpOrgWebBase     setNeedSetTimeOut( boolean isset);
  ImpOrgWebBase    setParam(HashMap<String, String> hashMap);
  ImpOrgWebBase setParam(HashMap<String, String> hashMap, boolean isUrlEncode);
  ImpOrgWebBase setTimeout(int timeout);
  ImpOrgWebBase setCache(int cacheTime);
  ImpOrgWebBase setExpress(String express);
  void execute(final OrgWebOnListener<DResult> listener);
  void executeGetS(final OrgWebOnListener<String> listener);
  Response getOkHttpResponse()throws Exception;
  DResult getResultSyn()throws Exception;
  String getResultSynBeString(boolean isUrlEncode)throws Exception;
  String getResultSynBeString()throws Exception;
}
