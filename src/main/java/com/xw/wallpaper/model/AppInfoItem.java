/*
 * Holds one app of the author page, filled from JSON by public field name, and can travel inside
 * intents as a Parcelable, as in the detail intent's bundle. Fields are written and read in one
 * fixed order.
 */
package com.xw.wallpaper.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 设计师页面中的一个应用
 */
public class AppInfoItem implements Parcelable
{
    /**
     * Field names must match the JSON keys in author_apps.json; int fields take JSON integers.
     */
    public int id;
    public int sourceType;
    public int itemType;
    public int openType;
    public int versionCode;
    public String jumpLink;
    public String webUrl;
    public String title;
    public String versionName;
    
    /**
     * Must read in exactly the order writeToParcel writes, five ints and then four strings; a new
     * field must go in the same place in both methods, or every later value shifts.
     */
    public static final Parcelable.Creator<AppInfoItem> CREATOR = new Parcelable.Creator<AppInfoItem>()
    {
        @Override
        public AppInfoItem createFromParcel(Parcel in)
        {
            AppInfoItem item = new AppInfoItem();
            item.id = in.readInt();
            item.sourceType = in.readInt();
            item.itemType = in.readInt();
            item.openType = in.readInt();
            item.versionCode = in.readInt();
            item.jumpLink = in.readString();
            item.webUrl = in.readString();
            item.title = in.readString();
            item.versionName = in.readString();
            return item;
        }
        
        @Override
        public AppInfoItem[] newArray(int size)
        {
            return new AppInfoItem[size];
        }
    };
    
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeInt(id);
        out.writeInt(sourceType);
        out.writeInt(itemType);
        out.writeInt(openType);
        out.writeInt(versionCode);
        out.writeString(jumpLink);
        out.writeString(webUrl);
        out.writeString(title);
        out.writeString(versionName);
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    /** 网格中显示的文字 */
    @Override
    public String toString()
    {
        return title;
    }
}
