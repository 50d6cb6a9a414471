/*
 * Turns each reported user action into one key=value line: source, item type, page, level, row,
 * column and action, plus product id and package for recommendations.
 */
package com.xw.statistics;

import android.content.Context;
import android.util.Log;

/**
 * 统计事件上报：没有统计服务器，每个事件连同全部数值写入日志
 */
public class StatisticsReporter
{
    private static final String TAG = "StatisticsReporter";
    
    /**
     * Returns a new, stateless reporter on every call; the context is ignored, so any value, null
     * included, works.
     */
    public static StatisticsReporter getInstance(Context context)
    {
        return new StatisticsReporter();
    }
    
    public void reportAppItemEvent(int id, int sourceType, int itemType, int page, int level, int row,
            int col, int action)
    {
        // ScreensTest looks for the substring "row=2 col=1", so the row and col keys must stay
        // adjacent and in this spelling.
        Log.i(TAG, "appItem id=" + id + " source=" + sourceType + " item=" + itemType + " page=" + page
                + " level=" + level + " row=" + row + " col=" + col + " action=" + action);
    }
    
    public void reportRecommendEvent(int productId, int sourceType, int itemType, int page, int level,
            int row, int col, int action, String packageName)
    {
        Log.i(TAG, "recommend product=" + productId + " source=" + sourceType + " item=" + itemType
                + " page=" + page + " level=" + level + " row=" + row + " col=" + col + " action=" + action
                + " package=" + packageName);
    }
}
