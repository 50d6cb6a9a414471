/*
 * Plain data for one recommended entry, filled from recommend.json by field name; filePath is
 * normally derived from downloadUrl.
 */
package com.xw.wallpaper.model;

/**
 * 推荐列表中的一项
 */
public class RecommendItem
{
    public int position;
    public int productId;
    public int resourceType;
    public String name;
    public String description;
    public String iconUrl;
    public String downloadUrl;
    public String packageName;
    public String filePath;
    public String md5;
}
