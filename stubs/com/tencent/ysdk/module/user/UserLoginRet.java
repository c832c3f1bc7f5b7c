package com.tencent.ysdk.module.user;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): a login result. flag 0 is success.
 */
public class UserLoginRet {

    public int flag;
    public String msg;
    public int platform;
    public String open_id;
    public String access_token;
    public String pay_token;
    public String pf;
    public String pf_key;

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + ", msg=" + msg + ", platform=" + platform + ", open_id=" + open_id + "}";
    }
}
