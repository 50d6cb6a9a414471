/*
 * Handles WebActivity's close and share buttons, matched by resource ids looked up by name. Close
 * finishes the activity. Share sends the page title and the current URL, joined by a space, as
 * plain text through a chooser titled with the page title.
 */
package com.xw.wallpaper.free;

import android.content.Intent;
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
            // 分享网页的标题和地址
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, activity.title + " " + activity.webView.getUrl());
            activity.startActivity(Intent.createChooser(intent, activity.title));
        }
    }
}
