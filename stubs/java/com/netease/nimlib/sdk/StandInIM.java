/*
 * Stand-in for the NetEase IM SDK (com.netease.nimlib.sdk), which needs the vendor's IM servers and
 * native code: the in-memory IM behind the services NIMClient hands out.
 *
 * - A sent message is kept, marked sent, and its callback told success (at once, on the calling
 *   thread, when the callback is set). As with the real SDK, a message the app sends itself is not
 *   handed back to its own receive observers.
 * - receive(...) / receiveText(...) stand for a message arriving from another account: it is kept
 *   and handed to every registered receive observer (on the calling thread). The chatting account
 *   and unread counts are not kept.
 * - History (pullMessageHistoryEx) returns the kept messages of the anchor's session.
 * - Users: putUser(...) adds a profile and tells the profile observers.
 */
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.StandInMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every service object here shares one static state: the account, message list and user map are
 * read and written only under LOCK, while the two observer lists are copy-on-write and are
 * notified after LOCK is released, so observers run without the lock held.
 */
public final class StandInIM {

    private static final Object LOCK = new Object();
    private static String account;
    private static final List<IMMessage> MESSAGES = new ArrayList<>();
    private static final Map<String, User> USERS = new LinkedHashMap<>();
    private static final List<Observer<List<IMMessage>>> RECEIVE_OBSERVERS = new CopyOnWriteArrayList<>();
    private static final List<Observer<List<NimUserInfo>>> USER_OBSERVERS = new CopyOnWriteArrayList<>();

    private StandInIM() {
    }

    // ---- account ----

    /** Logs the account in: later messages are built from it. */
    public static void login(String newAccount) {
        synchronized (LOCK) {
            account = newAccount;
        }
    }

    public static void logout() {
        synchronized (LOCK) {
            account = null;
        }
    }

    /** The logged-in account, or null. */
    public static String getAccount() {
        synchronized (LOCK) {
            return account;
        }
    }

    /** The name of a known user, or null. */
    public static String nickOf(String userAccount) {
        synchronized (LOCK) {
            User user = USERS.get(userAccount);
            return user == null ? null : user.name;
        }
    }

    // ---- messages ----

    /** A message arriving from another account: kept and handed to the receive observers. */
    public static void receive(IMMessage message) {
        if (message instanceof StandInMessage) {
            ((StandInMessage) message).setDirect(MsgDirectionEnum.In);
            ((StandInMessage) message).setStatus(MsgStatusEnum.success);
        }
        synchronized (LOCK) {
            MESSAGES.add(message);
        }
        List<IMMessage> list = new ArrayList<>();
        list.add(message);
        for (Observer<List<IMMessage>> observer : RECEIVE_OBSERVERS) {
            observer.onEvent(list);
        }
    }

    /** A text arriving in a team session from another account (see receive). */
    public static IMMessage receiveText(String teamId, String fromAccount, String fromNick, String text) {
        StandInMessage message = new StandInMessage();
        message.setSessionId(teamId);
        message.setSessionType(SessionTypeEnum.Team);
        message.setMsgType(MsgTypeEnum.text);
        message.setContent(text);
        message.setFromAccount(fromAccount);
        message.setFromNick(fromNick);
        message.setTime(System.currentTimeMillis());
        receive(message);
        return message;
    }

    /** Every kept message, oldest first as kept. */
    public static List<IMMessage> getMessages() {
        synchronized (LOCK) {
            return new ArrayList<>(MESSAGES);
        }
    }

    // ---- users ----

    /** Adds or replaces a user profile and tells the profile observers. */
    public static NimUserInfo putUser(String userAccount, String name, String avatar) {
        User user = new User(userAccount, name, avatar);
        synchronized (LOCK) {
            USERS.put(userAccount, user);
        }
        List<NimUserInfo> list = new ArrayList<>();
        list.add(user);
        for (Observer<List<NimUserInfo>> observer : USER_OBSERVERS) {
            observer.onEvent(list);
        }
        return user;
    }

    /** Forgets account, messages, users and observers. */
    public static void reset() {
        synchronized (LOCK) {
            account = null;
            MESSAGES.clear();
            USERS.clear();
        }
        RECEIVE_OBSERVERS.clear();
        USER_OBSERVERS.clear();
    }

    // ---- services ----

    @SuppressWarnings("unchecked")
    static <T> T service(Class<T> clazz) {
        if (clazz == MsgService.class) {
            return (T) MSG_SERVICE;
        } else if (clazz == MsgServiceObserve.class) {
            return (T) MSG_SERVICE_OBSERVE;
        } else if (clazz == UserService.class) {
            return (T) USER_SERVICE;
        } else if (clazz == UserServiceObserve.class) {
            return (T) USER_SERVICE_OBSERVE;
        } else if (clazz == AuthService.class) {
            return (T) AUTH_SERVICE;
        }
        // Only the five service interfaces above exist here, and asking for any other throws,
        // whereas the real NIMClient.getService serves every service interface of the SDK.
        throw new IllegalArgumentException("no stand-in for " + clazz.getName());
    }

    private static final MsgService MSG_SERVICE = new MsgService() {
        // The resend flag is ignored here, unlike the real SDK, where it marks a retry of an
        // earlier send.
        @Override
        public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
            if (!(msg instanceof StandInMessage)) {
                return Done.failed(414);
            }
            StandInMessage message = (StandInMessage) msg;
            if (message.getFromAccount() == null) {
                message.setFromAccount(getAccount());
            }
            message.setDirect(MsgDirectionEnum.Out);
            message.setStatus(MsgStatusEnum.success);
            if (message.getAttachment() instanceof FileAttachment) {
                FileAttachment attachment = (FileAttachment) message.getAttachment();
                // No upload here: the file is reached through its local path.
                if (attachment.getUrl() == null || attachment.getUrl().length() == 0) {
                    attachment.setUrl(attachment.getPath());
                }
            }
            synchronized (LOCK) {
                if (!MESSAGES.contains(message)) {
                    MESSAGES.add(message);
                }
            }
            return Done.succeeded(null);
        }

        @Override
        public void setChattingAccount(String chatting, SessionTypeEnum sessionType) {
        }

        @Override
        public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        }

        // The persist flag is ignored here, unlike the real SDK, where it decides whether pulled
        // messages are saved to the local database, and only messages kept in this process are
        // searched, not any server history.
        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistoryEx(IMMessage anchor, long toTime, int limit,
                                                                      QueryDirectionEnum direction, boolean persist) {
            List<IMMessage> result = new ArrayList<>();
            if (anchor == null) {
                return Done.succeeded(result);
            }
            boolean old = direction != QueryDirectionEnum.QUERY_NEW;
            synchronized (LOCK) {
                for (IMMessage m : MESSAGES) {
                    if (m == anchor || m.getSessionId() == null || !m.getSessionId().equals(anchor.getSessionId())
                            || (anchor.getSessionType() != null && m.getSessionType() != anchor.getSessionType())) {
                        continue;
                    }
                    if (old && m.getTime() < anchor.getTime() && (toTime <= 0 || m.getTime() >= toTime)) {
                        result.add(m);
                    } else if (!old && m.getTime() > anchor.getTime() && (toTime <= 0 || m.getTime() <= toTime)) {
                        result.add(m);
                    }
                }
            }
            final boolean newestFirst = old;
            Collections.sort(result, new Comparator<IMMessage>() {
                @Override
                public int compare(IMMessage a, IMMessage b) {
                    int c = Long.compare(a.getTime(), b.getTime());
                    return newestFirst ? -c : c;
                }
            });
            if (limit > 0 && result.size() > limit) {
                result = new ArrayList<>(result.subList(0, limit));
            }
            return Done.succeeded(result);
        }
    };

    private static final MsgServiceObserve MSG_SERVICE_OBSERVE = new MsgServiceObserve() {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            if (register) {
                if (!RECEIVE_OBSERVERS.contains(observer)) {
                    RECEIVE_OBSERVERS.add(observer);
                }
            } else {
                RECEIVE_OBSERVERS.remove(observer);
            }
        }
    };

    private static final UserService USER_SERVICE = new UserService() {
        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
            List<NimUserInfo> result = new ArrayList<>();
            synchronized (LOCK) {
                for (String a : accounts) {
                    User user = USERS.get(a);
                    result.add(user != null ? user : new User(a, a, ""));
                }
            }
            return Done.succeeded(result);
        }

        @Override
        public NimUserInfo getUserInfo(String userAccount) {
            synchronized (LOCK) {
                return USERS.get(userAccount);
            }
        }
    };

    private static final UserServiceObserve USER_SERVICE_OBSERVE = new UserServiceObserve() {
        @Override
        public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
            if (register) {
                if (!USER_OBSERVERS.contains(observer)) {
                    USER_OBSERVERS.add(observer);
                }
            } else {
                USER_OBSERVERS.remove(observer);
            }
        }
    };

    private static final AuthService AUTH_SERVICE = new AuthService() {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || info.getAccount() == null || info.getAccount().length() == 0) {
                return Done.failed(302);
            }
            StandInIM.login(info.getAccount());
            return Done.succeeded(info);
        }

        @Override
        public void logout() {
            StandInIM.logout();
        }
    };

    // ---- helpers ----

    private static final class User implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;

        User(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }

    /** A call that has already finished: the callback is told the outcome when it is set. */
    private static final class Done<T> implements AbortableFuture<T> {
        private final boolean ok;
        private final T value;
        private final int code;

        private Done(boolean ok, T value, int code) {
            this.ok = ok;
            this.value = value;
            this.code = code;
        }

        static <T> Done<T> succeeded(T value) {
            return new Done<>(true, value, 200);
        }

        static <T> Done<T> failed(int code) {
            return new Done<>(false, null, code);
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            if (ok) {
                callback.onSuccess(value);
            } else {
                callback.onFailed(code);
            }
        }

        @Override
        public boolean abort() {
            return false;
        }
    }
}
