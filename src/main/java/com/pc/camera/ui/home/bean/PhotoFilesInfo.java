package com.pc.camera.ui.home.bean;

import java.util.List;

/** Answer of file/photo/upload: the stored files' URLs. */
public class PhotoFilesInfo {
    private List<String> files;

    public List<String> getFiles() {
        return files;
    }
}
