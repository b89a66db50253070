/*
 * Configures Glide on top of the OkHttp integration. applyOptions sets a 250 MiB disk cache in a
 * folder on external storage, sizes the memory cache and bitmap pool from device memory, and picks
 * a decode format by screen density. registerComponents keeps the parent's OkHttp network loader.
 */
package com.velnelia.opalyer.ResLoad;

import android.content.Context;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpGlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.velnelia.opalyer.Root.logging.Logger;
import com.velnelia.opalyer.util.display.DensityUtil;
import com.velnelia.opalyer.common.utils.DeviceInfo;
import com.velnelia.opalyer.common.utils.ResUtils;
import com.velnelia.opalyer.util.common.SizeUnit;

import java.io.File;

public class MyGlideModule extends OkHttpGlideModule
{
    public static final String diskPath=Environment.getExternalStorageDirectory()+"/velneliaReader/cache/";
    private int diskSize = 1024*1024*250;
    /**
     * A starting value only, since applyOptions always overwrites it.
     */
    private int memorySize = (int)(Runtime.getRuntime().maxMemory()/10);

    @Override
    public void applyOptions(Context context, GlideBuilder builder)
    {

        super.applyOptions(context,builder);
        builder.setDiskCache(new DiskCache.Factory()
        {
            @Override
            public DiskCache build()
            {
                // Glide calls build when the disk cache is first needed, so the folder is created
                // then rather than at startup.
                File file = new File(diskPath);
                file.mkdirs();
                return DiskLruCacheWrapper.get(file,diskSize);
            }
        });
        Logger.debug("MyGlideModule","maxMemory:"+ DensityUtil.formatSize(Runtime.getRuntime().maxMemory(), SizeUnit.Unit.MB));
        try {
            float rate = 0.05f;/**占运行内存的比率*/
            // Example, with getMemory read as bytes: 3 GiB gives about 153 MiB, which is capped at
            // 50 MiB, and 150 MiB gives 7.5 MiB, which is raised to 10 MiB. On an exception the
            // budget is 20 MiB.
            memorySize = (int)(DeviceInfo.getMemory(context)*rate);
            memorySize = memorySize>50*1024*1024?1024*1024*50:memorySize;
            memorySize = memorySize<10*1024*1024?1024*1024*10:memorySize;
            Logger.debug("MyGlideModule","memorySize:"+DensityUtil.formatSize(memorySize, SizeUnit.Unit.MB));
        } catch (Exception e) {
            e.printStackTrace();
            memorySize = 1024*1024*20;
        }
        LruResourceCache cache = new LruResourceCache(memorySize);
        builder.setMemoryCache(cache);
        // The bitmap pool gets the same byte budget, so the two together may hold up to twice
        // memorySize.
        builder.setBitmapPool(new LruBitmapPool(memorySize));

        // Above density 2.0 images decode at 4 bytes per pixel with alpha; otherwise RGB_565 uses
        // 2 bytes and drops alpha.
        if (ResUtils.getDensity() > 2.0){
            builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        }else{
            builder.setDecodeFormat(DecodeFormat.PREFER_RGB_565);
        }

    }

    @Override
    public void registerComponents(Context context, Glide glide)
    {
        super.registerComponents(context, glide);

    }

}
