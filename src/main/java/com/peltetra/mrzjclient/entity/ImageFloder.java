/*
 * Records an image folder's path, first image and image count; the folder name has no setter and
 * is derived only inside setDir.
 */
package com.peltetra.mrzjclient.entity;

/**
 * 图片文件夹：路径、第一张图片、图片数量；名称取路径的最后一段
 */
public class ImageFloder {
    private String dir;//文件夹路径
    private String firstImagePath;//第一张图片的路径
    private String name;//文件夹名
    private int count;//图片数量

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
        // The name is the text after the last '/'. For example, "/sdcard/DCIM/Camera" gives
        // "Camera". A path with no '/' gives the whole string, because -1 + 1 = 0. A trailing '/'
        // gives "", and a null dir throws NullPointerException.
        this.name = dir.substring(dir.lastIndexOf('/') + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
