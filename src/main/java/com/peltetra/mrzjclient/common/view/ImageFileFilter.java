/*
 * Accepts file names ending in .jpg, .jpeg or .png, ignoring case; the directory argument is not
 * consulted.
 */
package com.peltetra.mrzjclient.common.view;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 只接受 jpg、jpeg、png 图片，用于统计文件夹中的图片数
 */
class ImageFileFilter implements FilenameFilter {

    ImageFileFilter(ImageFolderScanner scanner) {
    }

    @Override
    public boolean accept(File dir, String filename) {
        // Lower-casing first makes names such as PHOTO.JPG match too.
        String name = filename.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
