/*
 * Resolves resource ids at run time from plain names through getIdentifier, each accessor fixing
 * the resource type and the application's own package.
 */
package com.xw.utils;

import android.content.Context;

/**
 * 按名称查找应用包中的资源
 */
public class ResourceUtils
{
    private final Context context;
    
    private ResourceUtils(Context context)
    {
        this.context = context;
    }
    
    public static ResourceUtils getInstance(Context context)
    {
        return new ResourceUtils(context);
    }
    
    private int find(String name, String type)
    {
        // Returns 0 when no resource has that name and type.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
    
    public int getId(String name)
    {
        return find(name, "id");
    }
    
    public int getLayoutId(String name)
    {
        return find(name, "layout");
    }
    
    public int getArrayId(String name)
    {
        return find(name, "array");
    }
    
    public int getStringId(String name)
    {
        return find(name, "string");
    }
    
    public int getColor(String name)
    {
        // An unknown name gives id 0, which getColor rejects with Resources.NotFoundException.
        return context.getResources().getColor(find(name, "color"));
    }
}
