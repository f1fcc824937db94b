/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs the vendor's IM servers and
 * native code: a file carried by a message: its local path, size, MD5, name and (once sent) its URL. No upload happens here: on sending, the URL becomes the local path.
 */
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;

public class FileAttachment implements MsgAttachment {

    protected String path;
    protected long size;
    protected String md5;
    protected String url;
    protected String displayName;
    protected String extension;

    public FileAttachment() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPathForSave() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }

    public String getThumbPathForSave() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /** Name of the file (last part of its path). */
    public String getFileName() {
        return path == null ? null : new File(path).getName();
    }

    @Override
    public String toJson(boolean send) {
        return "{\"name\":\"" + (displayName == null ? "" : displayName) + "\",\"url\":\""
                + (url == null ? "" : url) + "\",\"size\":" + size + ",\"md5\":\""
                + (md5 == null ? "" : md5) + "\",\"ext\":\"" + (extension == null ? "" : extension) + "\"}";
    }
}
