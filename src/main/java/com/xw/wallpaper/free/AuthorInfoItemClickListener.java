/*
 * Handles taps on items in AuthorInfoActivity's grid. It looks up the tapped AppInfoItem through
 * the activity's adapter, reports a click event with a grid row and column, then opens the item.
 * An item with a jump link opens as a market link or as a general link. Without one, browse-type
 * items open in WebActivity, and the rest are sent as an Intent to the activity's intentAction,
 * carrying the item and its position.
 */
package com.xw.wallpaper.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.idddx.sdk.dynamic.service.thrift.ActionType;
import com.idddx.sdk.dynamic.service.thrift.OpenType;
import com.idddx.sdk.dynamic.service.thrift.PageType;
import com.xw.statistics.StatisticsReporter;
import com.xw.utils.AppUtils;
import com.xw.wallpaper.model.AppInfoItem;

class AuthorInfoItemClickListener implements OnItemClickListener
{
    final AuthorInfoActivity activity;
    
    AuthorInfoItemClickListener(AuthorInfoActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Nothing happens until the activity has set its adapter, and a null item at the position
        // is ignored in the same way.
        if (activity.adapter != null)
        {
            AppInfoItem item = (AppInfoItem) activity.adapter.getItem(position);
            
            if (item != null)
            {
                // Row and column assume a grid three items wide, both counted from 1: position 7
                // gives row 7/3+1 = 3 and column 7%3+1 = 2.
                int row = position / 3 + 1;
                int col = position % 3 + 1;
                
                StatisticsReporter.getInstance(activity.context).reportAppItemEvent(item.id, item.sourceType,
                        item.itemType, PageType.DESIGNER_PAGE.getValue(), 0, row, col,
                        ActionType.CLICK.getValue());
                
                // 有跳转链接时按链接打开
                if (AppUtils.isNotEmpty(item.jumpLink))
                {
                    // Links with the market: scheme go to openMarket, and every other non-empty
                    // link goes to openLink.
                    if (item.jumpLink.startsWith("market:"))
                    {
                        // 启动外部市场应用
                        AppUtils.openMarket(activity.context, item.jumpLink);
                    }
                    else
                    {
                        AppUtils.openLink(activity.context, item.jumpLink);
                    }
                }
                else
                {
                    if (item.openType == OpenType.BROWSE.getValue())
                    {
                        // 浏览链接形式，则直接进入浏览页面
                        WebActivity.launch(activity.context, item.webUrl, item.title);
                    }
                    else
                    {
                        // 通过 Bundle 传递应用信息和统计位置
                        if (activity.intentAction != null)
                        {
                            // No Intent is sent when intentAction is null, so a non-browse item
                            // without a jump link then does nothing beyond the report.
                            Intent intent = new Intent(activity.intentAction);
                            
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("APP_INFO", item);
                            bundle.putInt("LEVEL_1",
                                    PageType.DESIGNER_PAGE.getValue());
                            // The bundle uses a single-row numbering: ROW is always 1 and COL is
                            // position+1, so position 7 gives COL 8.
                            bundle.putInt("ROW", 1);
                            bundle.putInt("COL",
                                    position + 1);
                            
                            // The extras are keyed with this app's package name as a prefix; for
                            // example, <package>.Index holds the zero-based position.
                            String packageName = activity.context.getPackageName();
                            intent.putExtra(packageName + ".Index", position);
                            intent.putExtra(packageName + ".verCode", item.versionCode);
                            intent.putExtra(packageName + ".verName", item.versionName);
                            intent.putExtra("BUNDLE",
                                    bundle);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        }
    }
}
