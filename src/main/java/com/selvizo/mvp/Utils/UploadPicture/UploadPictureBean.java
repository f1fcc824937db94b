package com.selvizo.mvp.Utils.UploadPicture;

import com.nx.httplibrary.deprecate.BaseBean;

/**
 * Answer to an image upload: data holds the stored image's URL, as headerImg for an avatar and
 * as scheduleImg for a schedule picture.
 */
public class UploadPictureBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headerImg;
        private String scheduleImg;

        public String getHeaderImg() {
            return headerImg;
        }

        public String getScheduleImg() {
            return scheduleImg;
        }
    }
}
