/*
 * Concrete factory that constructs a new builder on every call, so callers never receive a shared
 * builder instance.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac;

public class DefaultHttp  extends AbsractWebFactory  {
  @Override
  public OrgWebGet createGet() {
    return new OrgWebGet();
  }

  @Override
  public OrgWebPost createPost() {
    return  new OrgWebPost();
  }

  @Override
  public OrgWebPostEncrypt createPostEncrypt()
  {
    return  new OrgWebPostEncrypt();
  }
}
