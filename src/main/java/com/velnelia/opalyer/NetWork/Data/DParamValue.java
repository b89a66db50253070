/*
 * Holds one key=value pair. The String constructor splits on "=", so "a=b" gives a and b, while
 * "a=" or "a=b=c" give key a with an empty value, and a null input leaves both fields null.
 */
package com.velnelia.opalyer.NetWork.Data;

public class DParamValue {
	public DParamValue()
	{
		this.param = "";
		this.value = "";
	}
	public DParamValue(String param, String value) {
		this.param = param;
		this.value = value;
	}

	public String getValues(){
		return this.param+"="+this.value;
	}


	public DParamValue(String ss) {
		try {
			String[] s = ss.split("=");
			if(s.length == 2){
			this.param = s[0];
            this.value = s[1];
			}else
			{
				this.param = s[0];
				this.value = "";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public String param;
	public String value;
}
