package com.tencent.ysdk.module.antiaddiction.model;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): an anti-addiction instruction. ret 0 means there is one to carry out.
 */
public class AntiAddictRet {

    public static final int TYPE_TIPS = 1;
    public static final int TYPE_LOGOUT = 2;

    public int ret;
    public String ruleFamily;
    public int type;
    public String title;
    public String content;

    @Override
    public String toString() {
        return "AntiAddictRet{ret=" + ret + ", ruleFamily=" + ruleFamily + ", type=" + type + ", title=" + title + "}";
    }
}
