// Stand-in for OpenType of the idddx Thrift SDK (no registry serves it): the constants used here.
package com.idddx.sdk.dynamic.service.thrift;

public enum OpenType
{
    BROWSE;
    
    public int getValue()
    {
        return ordinal() + 1;
    }
}
