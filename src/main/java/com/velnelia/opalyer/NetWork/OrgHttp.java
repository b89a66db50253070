/*
 * Keeps one lazily created OrgHttp in a static field, and getInstance makes it on first use.
 */
package com.velnelia.opalyer.NetWork;

public class OrgHttp {

    private static OrgHttp orgHttp;

    public OrgRetrofit orgRetrofit;

    private void OrgRetrofit(){
        orgHttp = new OrgHttp();
    }

    public static OrgHttp getInstance(){
        if(orgHttp == null){
            orgHttp = new OrgHttp();
        }
        return orgHttp;
    }


}
