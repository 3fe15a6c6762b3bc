package com.tellenix.app.bean.material;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * Image facts from the image service; each fact comes as an object holding its value.
 */
public class ImageInfoBean {
    @SerializedName("FileSize")
    @JSONField(name = "FileSize")
    private ImageInfoBean.FileSizeBean fileSize;

    public ImageInfoBean.FileSizeBean getFileSize() {
        return fileSize;
    }

    public void setFileSize(ImageInfoBean.FileSizeBean fileSize) {
        this.fileSize = fileSize;
    }

    public static class FileSizeBean {
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
