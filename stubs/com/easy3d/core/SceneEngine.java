// Plain stand-in for the easy3d 3D scene engine, which is not rebuilt here: it renders nothing,
// remembers and logs the scene it is told to load, and runs queued GL events on the main thread.
package com.easy3d.core;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class SceneEngine
{
    public String sceneType;
    public String scenePath;
    public String sceneName;
    private final GLSurfaceView view;
    
    public SceneEngine(Context context)
    {
        final Handler main = new Handler(Looper.getMainLooper());
        view = new GLSurfaceView(context)
        {
            @Override
            public void queueEvent(Runnable event)
            {
                // Runs on the main thread, unlike GLSurfaceView's GL render thread.
                main.post(event);
            }
        };
    }
    
    public GLSurfaceView getGLSurfaceView()
    {
        return view;
    }
    
    public void releaseAllResources()
    {
        sceneType = scenePath = sceneName = null;
    }
    
    public void loadScene(String type, String path, String name)
    {
        sceneType = type;
        scenePath = path;
        sceneName = name;
        Log.i("SceneEngine", "loadScene " + type + " " + path + " " + name);
    }
    
    public void onSurfaceChanged()
    {
    }
}
