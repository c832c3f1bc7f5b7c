package com.obnetia.framework.plugin;

import org.json.JSONObject;

/**
 * Stand-in for the game framework's public plug-in type (the host program that loads this
 * plug-in): hooks that a channel may take; by default they do nothing.
 */
public class IPublicPlugin {

    public void OnlineMessage(JSONObject msg) {
    }

    public void addListen(PublicPluginCallback listener) {
    }

    public interface PublicPluginCallback {
    }
}
