/*
 * Reads the app list from the author_apps.json asset when created and shows it in a grid whose
 * cell clicks go to AuthorInfoItemClickListener. The context, adapter and intentAction stay in
 * package fields; the tests expect detail intents to use the intentAction extra.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.xw.utils.FileUtils;
import com.xw.wallpaper.model.AppInfoItem;

/**
 * 设计师页面：以三列网格列出设计师的应用
 */
public class AuthorInfoActivity extends Activity
{
    Context context;
    ArrayAdapter<AppInfoItem> adapter;
    /**
     * Null when the starting intent carries no such extra.
     */
    String intentAction;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        context = this;
        intentAction = getIntent().getStringExtra("intentAction");
        // simple_list_item_1 shows each item's toString, which is its title.
        adapter = new ArrayAdapter<AppInfoItem>(this, android.R.layout.simple_list_item_1,
                FileUtils.readAssetItems(this, "author_apps.json", AppInfoItem.class));
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AuthorInfoItemClickListener(this));
        setContentView(grid);
    }
}
