/*
 * Holds one server answer: its status, message and typed data. Only status 1 passes isSuccess, so
 * an envelope that was never filled, whose status stays 0, counts as a failure.
 */
package com.velnelia.opalyer.NetWork.Data;

import com.velnelia.opalyer.Data.DataBase;

/**
 * The server's answer envelope: {"status":1,"msg":"...","data":...}. Status 1 is success.
 */
public class DResult<T> extends DataBase {
    public static final int SUCCESS = 1;

    /**
     * The default of 0 is a failure for isSuccess.
     */
    private int status;
    private String msg = "";
    private T data;

    public DResult() {
    }

    public DResult(int status, String msg, T data) {
        this.status = status;
        this.msg = msg;
        this.data = data;
    }

    public boolean isSuccess() {
        return status == SUCCESS;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * A missing "msg" reads as "".
     */
    @Override
    public void check() {
        // A null msg becomes "" before the base check, so code that reads msg never sees null.
        if (msg == null) {
            msg = "";
        }
        super.check();
    }
}
