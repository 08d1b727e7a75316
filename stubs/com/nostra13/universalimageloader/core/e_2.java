package com.nostra13.universalimageloader.core;

import android.content.Context;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

/**
 * Stand-in for the shrunk UIL name the app imports: a thin wrapper of the real UIL 1.9.5
 * {@link ImageLoaderConfiguration} (a final class) and its builder.
 */
public class e_2 {
    final ImageLoaderConfiguration configuration;

    e_2(ImageLoaderConfiguration configuration) {
        this.configuration = configuration;
    }

    public static class a_2 {
        private final ImageLoaderConfiguration.Builder builder;

        public a_2(Context context) {
            builder = new ImageLoaderConfiguration.Builder(context);
        }

        /** threadPriority */
        public a_2 b(int threadPriority) {
            builder.threadPriority(threadPriority);
            return this;
        }

        /** threadPoolSize */
        public a_2 a(int threadPoolSize) {
            builder.threadPoolSize(threadPoolSize);
            return this;
        }

        /** denyCacheImageMultipleSizesInMemory */
        public a_2 a() {
            builder.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        /** diskCacheFileNameGenerator */
        public a_2 a(FileNameGenerator generator) {
            builder.diskCacheFileNameGenerator(generator);
            return this;
        }

        /** diskCacheSize */
        public a_2 c(int diskCacheSize) {
            builder.diskCacheSize(diskCacheSize);
            return this;
        }

        /** tasksProcessingOrder */
        public a_2 a(QueueProcessingType type) {
            builder.tasksProcessingOrder(type);
            return this;
        }

        /** build */
        public e_2 b() {
            return new e_2(builder.build());
        }
    }
}
