package com.obnetia.framework.plugin;

import com.obnetia.framework.bean.DcPayParam;

/**
 * Stand-in for the game framework's pay plug-in type (the host program that loads this plug-in).
 */
public interface IPayPlugin {

    void pay(DcPayParam payParam);
}
