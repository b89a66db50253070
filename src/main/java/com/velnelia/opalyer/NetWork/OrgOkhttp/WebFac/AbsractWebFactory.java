/*
 * Abstract factory declaring how to create the GET, POST and encrypted POST request builders.
 */
package com.velnelia.opalyer.NetWork.OrgOkhttp.WebFac;

public abstract class AbsractWebFactory {
  public abstract OrgWebGet createGet();
  public abstract OrgWebPost createPost();
  public abstract OrgWebPostEncrypt createPostEncrypt();
}
