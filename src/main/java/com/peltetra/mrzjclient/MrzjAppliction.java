/*
 * Sets up the process when the app starts: onCreate configures the global image loader, turns off
 * crash log collection and view-binding debug logs, installs the crash handler, and queues the
 * third-party SDK setup on a handler so it runs after onCreate returns.
 */
package com.peltetra.mrzjclient;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.common.utils.CrashHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * 功能: 项目主入口
 */

public class MrzjAppliction extends Application {

    /**
     * Created along with the application object, so it posts to the looper of the thread that
     * constructs it.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader(getApplicationContext());

        // 关闭崩溃日志收集
        CrashHandler.getInstance().setEnabled(false);

        // 关闭butterKnife的debug日志打印
        ButterKnife.setDebug(false);

        // 开启全局的异常捕获服务
        CrashHandler.getInstance().init(getApplicationContext());

        // 通过主线程的Handler延后初始化各个SDK
        handler.post(new InitSdkRunnable(this));
    }


    /**
     * 初始化UIL库
     */
    public static void initImageLoader(Context context) {
        // Five loader threads at priority 3, one cached size per image in memory, MD5 file names,
        // a disk cache of 50 * 1024 * 1024 = 52,428,800 bytes and first-in-first-out task order.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .threadPoolSize(5)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50MB
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        ImageLoader.getInstance().init(config);
    }
}
