package com.obnetia.framework.callback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the game framework's SdkCallback (the host program that loads this plug-in):
 * the answer of one of the maker's server requests.
 */
public interface SdkCallback {

    void onSuccess(JSONObject jsonObject);

    void onSuccess(JSONArray jsonArray);

    void onFail(JSONObject jsonObject);

    void onComplete();
}
