/*
 * Reuses the extension check of ImageFileFilter unchanged and adds no behaviour of its own.
 */
package com.peltetra.mrzjclient.common.view;

/**
 * 只接受 jpg、jpeg、png 图片，用于列出所选文件夹中的图片
 */
class SelectedFolderImageFilter extends ImageFileFilter {

    SelectedFolderImageFilter(PictureSelectorView view) {
        super(null);
    }
}
