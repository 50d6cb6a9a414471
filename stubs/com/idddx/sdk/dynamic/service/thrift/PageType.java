// Stand-in for PageType of the idddx Thrift SDK (no registry serves it): the constants used here.
package com.idddx.sdk.dynamic.service.thrift;

public enum PageType
{
    DESIGNER_PAGE, POPUP_RECOMMEND_PAGE;
    
    public int getValue()
    {
        return ordinal() + 1;
    }
}
