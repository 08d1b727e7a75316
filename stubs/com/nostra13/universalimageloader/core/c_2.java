package com.nostra13.universalimageloader.core;

/**
 * Stand-in for the shrunk UIL name the app imports: a thin wrapper of the real UIL 1.9.5
 * {@link DisplayImageOptions} (a final class) and its builder.
 */
public class c_2 {
    final DisplayImageOptions options;

    c_2(DisplayImageOptions options) {
        this.options = options;
    }

    public static class a_2 {
        private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

        /** showImageOnLoading */
        public a_2 a(int imageRes) {
            builder.showImageOnLoading(imageRes);
            return this;
        }

        /** showImageForEmptyUri */
        public a_2 b(int imageRes) {
            builder.showImageForEmptyUri(imageRes);
            return this;
        }

        /** showImageOnFail */
        public a_2 c(int imageRes) {
            builder.showImageOnFail(imageRes);
            return this;
        }

        /** cacheInMemory */
        public a_2 a(boolean cacheInMemory) {
            builder.cacheInMemory(cacheInMemory);
            return this;
        }

        /** cacheOnDisk */
        public a_2 b(boolean cacheOnDisk) {
            builder.cacheOnDisk(cacheOnDisk);
            return this;
        }

        /** considerExifParams */
        public a_2 c(boolean considerExifParams) {
            builder.considerExifParams(considerExifParams);
            return this;
        }

        /** resetViewBeforeLoading */
        public a_2 d(boolean resetViewBeforeLoading) {
            builder.resetViewBeforeLoading(resetViewBeforeLoading);
            return this;
        }

        /** build */
        public c_2 a() {
            return new c_2(builder.build());
        }
    }
}
