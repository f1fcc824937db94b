/*
 * Holds app-wide constants as static fields with no methods: a storage path built when the class
 * loads, a few shared flags and counters, the video scaling mode numbers, the server base address,
 * many relative request paths grouped by feature, and string keys. Other classes read these fields
 * directly. In this program NTCommonCallBack compares response codes against OGTOLOGINCODE to
 * decide when to send the user back to login. Every request path and flag here is declared without
 * final, so any code may reassign it at runtime, and every later reader sees the new value.
 */
package com.selvizo.mvp.Common;

import android.os.Environment;

public class ConstantValue {

    public static final String APP_NAME = "creditfinace";
    /**
     * Built once, when the class is initialized, by joining the external storage root, APP_NAME
     * and slashes; for example a root of "/sdcard" gives "/sdcard/creditfinace/". Because the
     * field is final, a storage root that changes later is not reflected here.
     */
    public static final String APP_PATH_BASE = Environment.getExternalStorageDirectory() + "/" + APP_NAME + "/";


    /**
     * Both values are plain dotted strings and not final, so a reassignment anywhere changes what
     * every later reader sees.
     */
    public static String UPDATAVIEW = "com.ntothepower.chat";
    public static String goToLogin = "com.ntothepower.gotologin";

    /**
     * currentStage and ischat are static ints shared across the whole process, so a value written
     * from one screen is seen by all others until the process ends.
     */
    public static int currentStage = 3;

    public static int ischat = 1;
    /**
     * NTCommonCallBack checks this value as a prefix of the response code, not as an exact match.
     * With "11", the codes "11" and "1103" both match and lead to the login screen, while "0110"
     * does not.
     */
    public static String OGTOLOGINCODE = "11";
    public static int pagesize = 10;

    /* 播放器 窗口渲染模式 */
    public static final int VIDEO_SCALING_MODE_NONE = 0;
    /**
     * NONE is 0 and the modes run consecutively up to FILL_SCALE at 3, so code that compares modes
     * by number depends on this order.
     */
    public static final int VIDEO_SCALING_MODE_FIT = 1;
    public static final int VIDEO_SCALING_MODE_FILL_BLACK = 2;
    public static final int VIDEO_SCALING_MODE_FILL_SCALE = 3;

    public static String Main_CHANGE = "patient_change";
    /**
     * Neither this base address nor the paths below contain the slash between them, so any code
     * that joins the two must supply it.
     */
    public static String ServerURL = "https://server.example";
    public static String IndexUrl = "index/launch";
    public static String LoginUrl = "member/login";
    public static String ProductUrl = "dh-product/list";
    public static String ProductDetailUrl = "dh-product/detail";
    public static String ConsultUrl = "dh-list-routing/list-data";
    public static String ResetnicknameUrl = "personal/resetnickname";
    public static String UploadUrl = "personal/imgupfile";
    public static String PersonalResetpwdUrl = "personal/resetpwd";
    public static String PersonalResetPwdByCodeUrl = "personal/resetpwdbycode";

    /**
     * TradeLikeUrl and LikedUrl hold the same path, "dh-trade/liked". Reassigning one at runtime
     * does not change the other, so the two can drift apart.
     */
    public static String TradeLikeUrl = "dh-trade/liked";
    public static String VideosUrl = "dh-trade/videos";
    public static String NewsUrl = "dh-trade/news";
    public static String LikedUrl = "dh-trade/liked";
    public static String videoDetialUrl = "dh-trade/video";
    public static String MsgdetailUrl = "dh-personal/msgdetail";
    public static String IntroduceUrl = "dh-brand/introduce";
    public static String MyHomeUrl = "dh-personal/mine";

    public static String commonProblemsClassify = "dh-question/sort";
    public static String commonProblemsList = "dh-question/list";
    public static String SALARYVALIDATION = "dh-personal/validate";

    public static String HomePage = "dh-trade/recommend-consult";
    public static String DetailsUrl = "dh-content-detail/detail";
    public static String TOOLCUSTOMSERVICE = "dh-tool/custom-service";
    public static String AttentionUrl = "dh-attention/do-attention";
    public static String AttentionListUrl = "dh-attention/list";
    public static String HonorListPeopleUrl = "dh-tool/honor-people-list";
    public static String HonorListCompanyUrl = "dh-tool/honor-company-list";
    public static String QrcodeUrl = "dh-tool/qrcode";
    public static String RECOMMENDVIDEOLISTURL = "dh-trade/recommend-video-list";


    public static String PERSONALYejiMonth = "dh-personal/personal-yeji-month";
    public static String SeasonAssess = "dh-personal/season-assess";
    public static String PersonReport = "dh-personal/person-report";

    public static String assessment = "assessment/index";

    public static String GrowUpVideoAdd = "dh-grow-up/video-add";

    public static String dhExamInfo = "dh-exam/info";
    public static String dhExamSelectAnswer = "dh-exam/select-answer";
    public static String dhExamDoAdd = "dh-exam/do-add";
    public static String dhExamcheckExam = "dh-exam/check-exam";
    public static String dhinfoClick = "dh-exam/info-click";

    public static String RegisterUrl = "user/register";
    public static String SendmsgUrl = "user/sendmsg";
    public static String MsgSendmsgUrl = "msg/sendmsg";

    public static String VerifymsgUrl = "user/verifymsg";
    public static String ResetpasswordUrl = "user/resetpassword";
    public static String PersonalMsgListUrl = "dh-personal/msglist";
    public static String toolChatList = "dh-tool/chat-list";
    public static String SetscoreUrl = "dh-evaluating/setscore";
    public static String SetscoreOkUrl = "dh-evaluating/setscoresuccess";
    public static String CustomerListUrl = "dh-personal/customer-list";
    public static String MyRealNameAuthenticationUrl = "personal/real-name";
    public static String GetRealNameAuthenticationUrl = "personal/real-msg";

    public static String LinkManDetaiUrl = "personal/customer";
    public static String ScoreUrl = "personal/add-score";
    public static String ReservationUrl = "product/reservation";
    public static String ModifyGenderUrl = "personal/update-sex";
    public static String ZhiboPush = "zhibo/push";
    public static String zhiboOver = "zhibo/over";
    public static String zhiboAccident = "zhibo/accident";
    /**
     * Unlike the paths, the KEY_ fields are final and each one's value equals its own field name;
     * for example, KEY_USER_ID is "KEY_USER_ID". Two keys can therefore only clash if their names
     * do.
     */
    public static final String KEY_CLASS_ID = "KEY_CLASS_ID";
    public static final String KEY_CLASS_NAME = "KEY_CLASS_NAME";
    public static final String KEY_CLASS_ANNID = "KEY_CLASS_ANNID";
    public static final String KEY_WEVIDEO_OBJ = "KEY_WEVIDEO_OBJ";
    public static final String KEY_MESSAGE_ID = "KEY_MESSAGE_ID";
    public static final String KEY_PLAN_ID = "KEY_PLAN_ID";
    public static final String KEY_PLAN_NAME = "KEY_PLAN_NAME";
    public static final String KEY_TCH_GROUP_ID = "KEY_TCH_GROUP_ID";
    public static final String KEY_TCH_GROUP_NAME = "KEY_TCH_GROUP_NAME";
    public static final String KEY_CLASS_EVENTID = "KEY_CLASS_EVENTID";
    public static final String KEY_COURSE_ID = "KEY_COURSE_ID";
    public static final String KEY_USER_ID = "KEY_USER_ID";
    public static final String KEY_USER_NAME = "KEY_USER_NAME";
    public static final String KEY_COURSE_NAME = "KEY_COURSE_NAME";




    public static String mySubscribe = "personal/mysubscribe";
    public static String cancelMySubscribe = "personal/cancel";

    /**
     * 以下是客户聊天
     */
    public static String PersonalCustomerList = "personal/customer-list";
    public static String PersonalContacter = "personal/contacter";
    public static String PersonalSearch = "personal/search";
    public static String CUSTOMERSERVICE = "dh-tool/service-score";


    /**
     * 工作日报相关
     */
    public static String report = "tool/report";

    public static String MandatoryPass = "personal/mandatorypass";

    /**
     * 通讯录
     */
    public static String PERSON_INFO = "mailbook/person-info";

    public static String MAILBOOK_SEARCHs = "mailbook/search-list";


    public static String MAILBOOK = "mailbook/index";


    /**
     * 消息公告相关
     */
    public static String NewsDetails = "news/details";
    public static String NoticeDetail = "notice/detail";
    public static String SPACE_DETAIL = "space/detail";
    public static String MessageContent = "message/content";
    public static String PersonDelMsg ="person/del-msg";
    public static String ATTACH_LIST ="message/attach";
    public static String SPACE_SHARE = "space/share";
    public static String NoticeList = "notice/list";
    public static String SPACE_LIST = "space/list";
    public static String ApproveUnreadNumber = "approve/unread-number";
    public static String TELPHONE = "personal/telphone";
    /**
     * Holds the same path as UploadUrl, "personal/imgupfile", as a separate mutable field, so
     * changing one leaves the other pointing at the old path.
     */
    public static String IMGEUPFILE = "personal/imgupfile";
    public static String PERSONAL_DETAIL = "personal/detail";
    public static String personMegList = "person/mes-list";
    public static String MessageList = "message/list";
    public static String PersonDddMsg = "person/add-msg";
    public static String NewsList = "news/list";

    /*自建工作日报*/
    public static String reportGetWorkplace = "dh-report/get-workplace";
    public static String reportGetApp = "dh-report/report-app";
    public static String workplacemanagerauth = "dh-report/workplace-manager-auth";

    /**
     * 日程安排
     */
    public static String SCHEDULE = "personal/schedule";
    public static String SCHEDULE_ONSCHEDULE = "personal/onschedule";
    public static String SCHEDULE_CLICKSCHEDULE = "personal/clickschedule";
    public static String SCHEDULE_DEL = "personal/delschedule";
    public static String CREATE_EDIT_SCHEDU = "personal/addschedule";
    public static String SCHEDU_DETAIL = "personal/detailschedule";
    public static String UPLOADIMG = "personal/uploadimg";


    /**
     * 业绩
     */
    public static String GET_WORK_PLACE = "performance/work-place";
    public static String QUERY_PERSON = "performance/find-user";
    public static String USER_INFO = "performance/user-info";
    public static String YEJI_BREED = "yeji/bred";
    public static String QUERY_WORK_LIST = "performance/list";
    public static String QUERY_PERSON_LIST = "performance/person";
    public static String QUERY_HUNDRED_LIST = "performance/hundred";
    public static String YEJI_TEAM = "yeji/team-yeji";
    public static String YEJITEAMSECLET = "yeji/team-select";
    public static String PersonLogout = "personal/logout";
    public static String YEJI_SELECT = "yeji/yeji-select";
    public static String PERSON_YEJI_LIST = "yeji/personal-yeji-list";

    public static String TEST_SYSTEM_LIST = "dh-exam/list";//考试列表




}
