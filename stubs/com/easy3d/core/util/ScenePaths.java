// Plain stand-in for ScenePaths of the easy3d 3D engine, which is not rebuilt here: where preset scenes live.
package com.easy3d.core.util;

import android.content.Context;

public class ScenePaths
{
    public static String getAssetDir(Context context)
    {
        return "file:///android_asset/";
    }
}
