package com.nostra13.universalimageloader.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

/**
 * Stand-in for the shrunk UIL name the app imports: the disk cache file name generator,
 * handed on to the real UIL 1.9.5 {@link Md5FileNameGenerator}.
 */
public class c extends Md5FileNameGenerator {
}
