/*
 * Plain holder pairing an integer login_status with a msg string.
 */
package com.velnelia.opalyer.Data.Login.data;

public class LoginStatus {
    public int login_status;
    public String msg;
}
