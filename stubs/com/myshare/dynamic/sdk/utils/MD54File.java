// Stand-in for MD54File of the myshare dynamic SDK, which no registry serves: checks a file against an MD5.
package com.myshare.dynamic.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MD54File
{
    public static boolean checkMD5(String md5, File file)
    {
        try (InputStream in = new FileInputStream(file))
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;)
            {
                digest.update(buffer, 0, n);
            }
            return String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(md5);
        }
        catch (Exception e)
        {
            return false;
        }
    }
}
