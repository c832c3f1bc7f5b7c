package com.tencent.ysdk.module.user;

/**
 * Stand-in for Tencent YSDK (the sign-in and billing service, not served): a relation query's result.
 */
public class UserRelationRet {
}
