// Stand-in for ActionType of the idddx Thrift SDK (no registry serves it): the constants used here.
package com.idddx.sdk.dynamic.service.thrift;

public enum ActionType
{
    CLICK, DOWNLOAD, INSTALL, OPEN_DYNAMIC_PREVIEW, START_APP;
    
    public int getValue()
    {
        return ordinal() + 1;
    }
}
