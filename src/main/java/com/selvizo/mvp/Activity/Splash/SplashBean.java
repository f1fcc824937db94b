/*
 * Data model for a launch response: the inherited BaseBean part plus one data object that groups
 * four sections, two banner collections, user information and notices. Every class here is a
 * passive holder with a private field, getter and setter per value, and no validation, defaulting
 * or conversion, so what is set is exactly what is read back. The nested classes are static, so
 * each can be created on its own without an enclosing instance. Each getter hands out the stored
 * object or list itself rather than a copy.
 */
package com.selvizo.mvp.Activity.Splash;

import com.nx.httplibrary.deprecate.BaseBean;

import java.util.List;

/**
 * Adds a single data field to BaseBean; it stays null until setData is called, so code reading any
 * section through getData must handle that case.
 */
public class SplashBean extends BaseBean {

    private DataBean data;

    /**
     * Returns the stored object itself, so changes made through it are seen by every holder of
     * this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the four sections; each may be null on its own, since nothing here requires them to
     * be set together.
     */
    public static class DataBean {
        /**
         * banner区数据
         */
        private DhBannerListBean dhBannerList;
        /**
         * 广告区数据
         */
        private BannerListBean bannerList;
        /**
         * 用户信息
         */
        private UserInfoBean userInfo;
        /**
         * 通知
         */
        private DhNoticeBean dhNotice;

        public DhBannerListBean getDhBannerList() {
            return dhBannerList;
        }

        public void setDhBannerList(DhBannerListBean dhBannerList) {
            this.dhBannerList = dhBannerList;
        }

        public BannerListBean getBannerList() {
            return bannerList;
        }

        public void setBannerList(BannerListBean bannerList) {
            this.bannerList = bannerList;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public DhNoticeBean getDhNotice() {
            return dhNotice;
        }

        public void setDhNotice(DhNoticeBean dhNotice) {
            this.dhNotice = dhNotice;
        }

        /**
         * Pairs a notice list with a noticeVersion string; the two are set separately, so nothing
         * keeps the version in step with the list.
         */
        public static class DhNoticeBean {

            private String noticeVersion;
            /**
             * getNotice returns this list as is, so adding or removing entries through it changes
             * this bean; it is null if never set.
             */
            private List<NoticeBean> notice;

            public String getNoticeVersion() {
                return noticeVersion;
            }

            public void setNoticeVersion(String noticeVersion) {
                this.noticeVersion = noticeVersion;
            }

            public List<NoticeBean> getNotice() {
                return notice;
            }

            public void setNotice(List<NoticeBean> notice) {
                this.notice = notice;
            }

            /**
             * One notice entry holding id, title and URL strings; the underscore field names carry
             * through to accessor names such as getNotice_id.
             */
            public static class NoticeBean {

                private String notice_id;
                private String notice_title;
                private String notice_url;


                public String getNotice_id() {
                    return notice_id;
                }

                public void setNotice_id(String notice_id) {
                    this.notice_id = notice_id;
                }

                public String getNotice_title() {
                    return notice_title;
                }

                public void setNotice_title(String notice_title) {
                    this.notice_title = notice_title;
                }

                public String getNotice_url() {
                    return notice_url;
                }

                public void setNotice_url(String notice_url) {
                    this.notice_url = notice_url;
                }
            }
        }

        /**
         * 用户信息
         */
        public static class UserInfoBean {
            /**
             * Stored as plain text exactly as set; this class neither transforms nor checks it.
             */
            private String gesturePassword;// 手势密码
            /**
             * A String rather than a boolean, so treating it as on or off depends on how callers
             * compare its text; the same holds for isOa and isAutoLogin below.
             */
            private String gestureState;// 是否开启手势功能
            private String isOa;
            private String isAutoLogin;
            /**
             * Held as given, with no format or expiry check here.
             */
            private String token;
            /**
             * Nested upgrade details for this user; null unless setAppInfo was called, so readers
             * must check it before reading its fields.
             */
            private AppInfoBean appInfo;
            /**
             * userName, nickName, headerImg, position, aboutUrl and alias are independent strings
             * with no defaults, and each reads null until it is set.
             */
            private String userName;//用户名
            private String nickName;//  昵称
            private String headerImg;// 用户头像
            private String position;// 职位
            private String aboutUrl;
            private String alias;// 别名
            /**
             * Permission strings held by reference; an empty list and a null list are different
             * states here, and nothing converts one into the other.
             */
            private List<String> authorization;//用户权限

            public String getGesturePassword() {
                return gesturePassword;
            }

            public void setGesturePassword(String gesturePassword) {
                this.gesturePassword = gesturePassword;
            }

            public String getGestureState() {
                return gestureState;
            }

            public void setGestureState(String gestureState) {
                this.gestureState = gestureState;
            }

            public String getIsOa() {
                return isOa;
            }

            public void setIsOa(String isOa) {
                this.isOa = isOa;
            }

            public String getIsAutoLogin() {
                return isAutoLogin;
            }

            public void setIsAutoLogin(String isAutoLogin) {
                this.isAutoLogin = isAutoLogin;
            }

            public String getToken() {
                return token;
            }

            public void setToken(String token) {
                this.token = token;
            }

            /**
             * Hands out the nested object itself, so editing its fields also changes this user
             * record.
             */
            public AppInfoBean getAppInfo() {
                return appInfo;
            }

            public void setAppInfo(AppInfoBean appInfo) {
                this.appInfo = appInfo;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getHeaderImg() {
                return headerImg;
            }

            public void setHeaderImg(String headerImg) {
                this.headerImg = headerImg;
            }

            public String getPosition() {
                return position;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public String getAboutUrl() {
                return aboutUrl;
            }

            public void setAboutUrl(String aboutUrl) {
                this.aboutUrl = aboutUrl;
            }

            public String getAlias() {
                return alias;
            }

            public void setAlias(String alias) {
                this.alias = alias;
            }

            public List<String> getAuthorization() {
                return authorization;
            }

            public void setAuthorization(List<String> authorization) {
                this.authorization = authorization;
            }

            /**
             * app升级信息
             */
            public static class AppInfoBean {

                /**
                 * Same fields as AppVersion except versionNO, but phone_system is an int here and
                 * a String there, so moving values between the two types needs explicit
                 * conversion.
                 */
                private String versionName;//版本号
                private String descr;// 升级描述
                /**
                 * The only primitive field in this model, so when never set it reads 0 rather than
                 * null, and that cannot be told apart from an explicit 0.
                 */
                private int phone_system;// 手机类型
                /**
                 * A String, as in AppVersion, so whether an update is mandatory depends on how its
                 * text is read.
                 */
                private String forceUpdate;// 强制更新
                /**
                 * Held as given; nothing here checks that it is non-empty or a well-formed
                 * address.
                 */
                private String path;// 下载地址

                public String getVersionName() {
                    return versionName;
                }

                public void setVersionName(String versionName) {
                    this.versionName = versionName;
                }

                public String getDescr() {
                    return descr;
                }

                public void setDescr(String descr) {
                    this.descr = descr;
                }

                public int getPhone_system() {
                    return phone_system;
                }

                public void setPhone_system(int phone_system) {
                    this.phone_system = phone_system;
                }

                public String getForceUpdate() {
                    return forceUpdate;
                }

                public void setForceUpdate(String forceUpdate) {
                    this.forceUpdate = forceUpdate;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }
            }
        }

        /**
         * 广告栏数据合集
         */
        public static class BannerListBean {

            /**
             * Three lists, carousel, training and topline, each sit next to their own version
             * string; versions and lists are set independently and nothing checks that they match.
             */
            private String carouselVersion;// 轮播图版本号
            /**
             * The list getters return these lists directly, not copies, and return null before
             * their setters run.
             */
            private List<CarouselBean> carousel;
            /**
             * Versions are strings, so deciding whether one is newer than another needs parsing
             * outside this class.
             */
            private String trainingVersion;
            private List<TrainingBean> training;
            private String toplineVersion;
            private List<ToplineBean> topline;

            public String getCarouselVersion() {
                return carouselVersion;
            }

            public void setCarouselVersion(String carouselVersion) {
                this.carouselVersion = carouselVersion;
            }

            public String getTrainingVersion() {
                return trainingVersion;
            }

            public void setTrainingVersion(String trainingVersion) {
                this.trainingVersion = trainingVersion;
            }

            public String getToplineVersion() {
                return toplineVersion;
            }

            public void setToplineVersion(String toplineVersion) {
                this.toplineVersion = toplineVersion;
            }

            public List<CarouselBean> getCarousel() {
                return carousel;
            }

            public void setCarousel(List<CarouselBean> carousel) {
                this.carousel = carousel;
            }

            public List<TrainingBean> getTraining() {
                return training;
            }

            public void setTraining(List<TrainingBean> training) {
                this.training = training;
            }

            public List<ToplineBean> getTopline() {
                return topline;
            }

            public void setTopline(List<ToplineBean> topline) {
                this.topline = topline;
            }

            /**
             * ToplineBean, TrainingBean and CarouselBean declare the same five string fields but
             * are distinct classes, so a List<ToplineBean> cannot hold the other two, and code
             * handling all three must repeat itself or convert between them.
             */
            public static class ToplineBean {

                private String carouselId;
                private String carouselType;
                private String carouselUrl;
                private String carouselJump;
                private String carouselTitle;

                public String getCarouselId() {
                    return carouselId;
                }

                public void setCarouselId(String carouselId) {
                    this.carouselId = carouselId;
                }

                public String getCarouselType() {
                    return carouselType;
                }

                public void setCarouselType(String carouselType) {
                    this.carouselType = carouselType;
                }

                public String getCarouselUrl() {
                    return carouselUrl;
                }

                public void setCarouselUrl(String carouselUrl) {
                    this.carouselUrl = carouselUrl;
                }

                public String getCarouselJump() {
                    return carouselJump;
                }

                public void setCarouselJump(String carouselJump) {
                    this.carouselJump = carouselJump;
                }

                public String getCarouselTitle() {
                    return carouselTitle;
                }

                public void setCarouselTitle(String carouselTitle) {
                    this.carouselTitle = carouselTitle;
                }
            }

            /**
             * Same shape as ToplineBean, but a change to one of these three entry classes is not
             * carried over to the other two.
             */
            public static class TrainingBean {

                private String carouselId;
                private String carouselType;
                private String carouselUrl;
                private String carouselJump;
                private String carouselTitle;

                public String getCarouselId() {
                    return carouselId;
                }

                public void setCarouselId(String carouselId) {
                    this.carouselId = carouselId;
                }

                public String getCarouselType() {
                    return carouselType;
                }

                public void setCarouselType(String carouselType) {
                    this.carouselType = carouselType;
                }

                public String getCarouselUrl() {
                    return carouselUrl;
                }

                public void setCarouselUrl(String carouselUrl) {
                    this.carouselUrl = carouselUrl;
                }

                public String getCarouselJump() {
                    return carouselJump;
                }

                public void setCarouselJump(String carouselJump) {
                    this.carouselJump = carouselJump;
                }

                public String getCarouselTitle() {
                    return carouselTitle;
                }

                public void setCarouselTitle(String carouselTitle) {
                    this.carouselTitle = carouselTitle;
                }
            }

            /**
             * Entry type for the carousel list; its accessors match ToplineBean and TrainingBean
             * name for name, so code written against one compiles against another after changing
             * only the type.
             */
            public static class CarouselBean {

                private String carouselId;
                private String carouselType;
                private String carouselUrl;
                private String carouselJump;
                private String carouselTitle;

                public String getCarouselId() {
                    return carouselId;
                }

                public void setCarouselId(String carouselId) {
                    this.carouselId = carouselId;
                }

                public String getCarouselType() {
                    return carouselType;
                }

                public void setCarouselType(String carouselType) {
                    this.carouselType = carouselType;
                }

                public String getCarouselUrl() {
                    return carouselUrl;
                }

                public void setCarouselUrl(String carouselUrl) {
                    this.carouselUrl = carouselUrl;
                }

                public String getCarouselJump() {
                    return carouselJump;
                }

                public void setCarouselJump(String carouselJump) {
                    this.carouselJump = carouselJump;
                }

                public String getCarouselTitle() {
                    return carouselTitle;
                }

                public void setCarouselTitle(String carouselTitle) {
                    this.carouselTitle = carouselTitle;
                }
            }
        }

        /**
         * banner区数据合集
         */
        public static class DhBannerListBean {

            /**
             * Mirrors BannerListBean's layout with three version strings and three lists, consult,
             * index and college, each list using its own element class.
             */
            private String consultVersion;// 资讯版本号
            private String indexVersion;// 首页版本号
            private String collegeVersion;// 学院版本号
            /**
             * Unlike the BannerListBean entries, these element classes have four fields and no
             * title.
             */
            private List<ConsultBean> consult;
            private List<IndexBean> index;
            private List<CollegeBean> college;

            public String getConsultVersion() {
                return consultVersion;
            }

            public void setConsultVersion(String consultVersion) {
                this.consultVersion = consultVersion;
            }

            public String getIndexVersion() {
                return indexVersion;
            }

            public void setIndexVersion(String indexVersion) {
                this.indexVersion = indexVersion;
            }

            public String getCollegeVersion() {
                return collegeVersion;
            }

            public void setCollegeVersion(String collegeVersion) {
                this.collegeVersion = collegeVersion;
            }

            public List<ConsultBean> getConsult() {
                return consult;
            }

            public void setConsult(List<ConsultBean> consult) {
                this.consult = consult;
            }

            public List<IndexBean> getIndex() {
                return index;
            }

            public void setIndex(List<IndexBean> index) {
                this.index = index;
            }

            public List<CollegeBean> getCollege() {
                return college;
            }

            public void setCollege(List<CollegeBean> college) {
                this.college = college;
            }

            /**
             * Mixes naming styles, three snake_case fields and collegeJump in camelCase, and the
             * accessors copy each field name, giving getCollege_id next to getCollegeJump, so code
             * finding them by name must use these exact spellings.
             */
            public static class CollegeBean {
                private String college_id;
                private String college_type;
                private String college_url;
                private String collegeJump;

                public String getCollege_id() {
                    return college_id;
                }

                public void setCollege_id(String college_id) {
                    this.college_id = college_id;
                }

                public String getCollege_type() {
                    return college_type;
                }

                public void setCollege_type(String college_type) {
                    this.college_type = college_type;
                }

                public String getCollege_url() {
                    return college_url;
                }

                public void setCollege_url(String college_url) {
                    this.college_url = college_url;
                }

                public String getCollegeJump() {
                    return collegeJump;
                }

                public void setCollegeJump(String collegeJump) {
                    this.collegeJump = collegeJump;
                }
            }

            /**
             * Same four-field shape as CollegeBean with index_ prefixes and indexJump in
             * camelCase; the two classes share no common type.
             */
            public static class IndexBean {
                private String index_id;
                private String index_type;
                private String index_url;
                private String indexJump;

                public String getIndex_id() {
                    return index_id;
                }

                public void setIndex_id(String index_id) {
                    this.index_id = index_id;
                }

                public String getIndex_type() {
                    return index_type;
                }

                public void setIndex_type(String index_type) {
                    this.index_type = index_type;
                }

                public String getIndex_url() {
                    return index_url;
                }

                public void setIndex_url(String index_url) {
                    this.index_url = index_url;
                }

                public String getIndexJump() {
                    return indexJump;
                }

                public void setIndexJump(String indexJump) {
                    this.indexJump = indexJump;
                }
            }

            /**
             * Held in the consult list, yet its fields use carousel_ prefixes while carouselJump
             * keeps camelCase, and unlike CarouselBean it has no title field.
             */
            public static class ConsultBean {
                private String carousel_id;
                private String carousel_type;
                private String carousel_url;
                private String carouselJump;

                public String getCarousel_id() {
                    return carousel_id;
                }

                public void setCarousel_id(String carousel_id) {
                    this.carousel_id = carousel_id;
                }

                public String getCarousel_type() {
                    return carousel_type;
                }

                public void setCarousel_type(String carousel_type) {
                    this.carousel_type = carousel_type;
                }

                public String getCarousel_url() {
                    return carousel_url;
                }

                public void setCarousel_url(String carousel_url) {
                    this.carousel_url = carousel_url;
                }

                public String getCarouselJump() {
                    return carouselJump;
                }

                public void setCarouselJump(String carouselJump) {
                    this.carouselJump = carouselJump;
                }
            }
        }
    }
}
