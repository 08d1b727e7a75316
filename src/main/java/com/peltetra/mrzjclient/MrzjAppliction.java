package com.peltetra.mrzjclient;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import butterknife.ButterKnife;

import com.peltetra.mrzjclient.common.utils.CrashHandler;
import com.nostra13.universalimageloader.a.a.b.c;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e_2;

/**
 * 功能: 项目主入口
 */

public class MrzjAppliction extends Application {

    /**
     * Created while onCreate runs on the main thread, so posted work runs on the main looper after
     * onCreate returns.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate() {
        super.onCreate();
        // The image loader is set up synchronously before anything else, so screens opened right
        // away can already load images.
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
        e_2 config = new e_2.a_2(context)
                .b(3)
                .a(5)
                .a()
                .a(new c())
                .c(50 * 1024 * 1024) // 50MB
                .a(QueueProcessingType.FIFO)
                .b();
        // The configuration is applied to a single shared loader instance, so it affects every
        // image load in the app.
        d_2.a().a(config);
    }
}
