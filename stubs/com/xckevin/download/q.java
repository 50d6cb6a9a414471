// Stand-in for the download task "q" of the xckevin download library, which no registry serves.
package com.xckevin.download;

public class q
{
    String name;
    String key;
    String url;
    String path;
    volatile long done;
    volatile long total = -1;
    
    public void a(String name)
    {
        this.name = name;
    }
    
    public void b(String key)
    {
        this.key = key;
    }
    
    public void c(String url)
    {
        this.url = url;
    }
    
    public void e(String path)
    {
        this.path = path;
    }
    
    public String b()
    {
        return key;
    }
    
    public String e()
    {
        return path;
    }
    
    /** Bytes downloaded so far. */
    public long f()
    {
        return done;
    }
    
    /** Total bytes, or -1 when the server gives no length. */
    public long g()
    {
        return total;
    }
}
