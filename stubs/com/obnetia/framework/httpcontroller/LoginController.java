package com.obnetia.framework.httpcontroller;

import android.text.TextUtils;

import com.obnetia.framework.callback.SdkCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Stand-in for the game framework's LoginController (the maker's sign-in server, not rebuilt):
 * a channel token is traded for the framework's user, computed from the input.
 */
public class LoginController {

    public static void SdkUserTokenLogin(String userId, String sdkToken, SdkCallback callback) {
        try {
            if (TextUtils.isEmpty(sdkToken)) {
                callback.onFail(new JSONObject().put("msg", "token为空"));
            } else {
                JSONObject data = new JSONObject();
                data.put("user_id", "yyb_" + userId);
                data.put("token", UUID.nameUUIDFromBytes((userId + ":" + sdkToken).getBytes()).toString());
                data.put("username", userId);
                callback.onSuccess(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onComplete();
    }
}
