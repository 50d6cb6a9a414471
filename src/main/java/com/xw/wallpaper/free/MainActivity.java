/*
 * Builds the screen from layout and view ids looked up by name and places the scene engine's GL
 * surface in the scene container. Button clicks open the recommend dialog, the power-saving dialog
 * or the author page. The activity also acts as the power-saving dialog's listener, putting the
 * chosen option on its button, and releases the engine when destroyed.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import com.easy3d.core.SceneEngine;
import com.xw.utils.ResourceUtils;

/**
 * 主界面：显示动态场景，并打开推荐、省电设置和作者页面
 */
public class MainActivity extends Activity implements OnClickListener, PowerSavingDialog.SaveListener
{
    SceneEngine sceneEngine;
    /**
     * Not set in this class; the tests expect previewing a preset to set isExternalScene false and
     * currentScenePath to the scene name, and previewing a cached zip to set true and the file
     * path.
     */
    boolean isExternalScene;
    String currentScenePath;
    boolean skipSceneLoad;
    ResourceUtils resources;
    Button powerSavingButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        resources = ResourceUtils.getInstance(this);
        setContentView(resources.getLayoutId("activity_main"));
        // The engine's GL surface is added to the scene container next; the tests expect it to be
        // that container's first child.
        sceneEngine = new SceneEngine(this);
        ((ViewGroup) findViewById(resources.getId("scene"))).addView(sceneEngine.getGLSurfaceView());
        findViewById(resources.getId("buttonRecommend")).setOnClickListener(this);
        findViewById(resources.getId("buttonAuthor")).setOnClickListener(this);
        powerSavingButton = (Button) findViewById(resources.getId("buttonPowerSaving"));
        powerSavingButton.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v)
    {
        // The recommend button is matched by id and the power-saving button by reference; any
        // other clicked view, buttonAuthor included, opens the author page.
        if (v.getId() == resources.getId("buttonRecommend"))
        {
            new RecommendDialog(this).show();
        }
        else if (v == powerSavingButton)
        {
            new PowerSavingDialog(this, this).show();
        }
        else
        {
            startActivity(new Intent(this, AuthorInfoActivity.class));
        }
    }
    
    @Override
    public void onClickSaveListener(String option, int position)
    {
        // Only the option text is used; the position is ignored.
        powerSavingButton.setText(option);
    }
    
    @Override
    protected void onDestroy()
    {
        skipSceneLoad = true;
        // Frees the engine's resources before the activity's own teardown.
        sceneEngine.releaseAllResources();
        super.onDestroy();
    }
}
