package com.selvizo.mvp.UI.pictureGridView;

import java.io.Serializable;

/**
 * One picture cell: type 0 is the "add" sign (drawn from resource), type 3 a real image (url);
 * id, key and path identify the image on the server and on the device.
 */
public class ImageInfo implements Serializable {
    private String id;
    private int type;
    private String url;
    private String key;
    private String path;
    private int resource;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }
}
