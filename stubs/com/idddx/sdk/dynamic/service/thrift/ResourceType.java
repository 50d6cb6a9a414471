// Stand-in for ResourceType of the idddx Thrift SDK (no registry serves it): the constants used here.
package com.idddx.sdk.dynamic.service.thrift;

public enum ResourceType
{
    RT_ZIP;
    
    public int getValue()
    {
        return ordinal() + 1;
    }
}
