package com.xw.wallpaper.free;

import android.view.View;
import android.view.View.OnClickListener;

import com.xw.utils.ResourceUtils;

class WebActivityClickListener implements OnClickListener
{
    final WebActivity activity;
    
    WebActivityClickListener(WebActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v)
    {
        if (v.getId() == ResourceUtils.getInstance(activity.context).getId("imageClose"))
        {
            // 关闭当前页面
            activity.finish();
        }
        else if (v.getId() == ResourceUtils.getInstance(activity.context).getId("imageShare"))
        {
            // TODO 分享功能
        }
    }
}
