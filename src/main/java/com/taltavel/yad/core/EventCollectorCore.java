/*
 * Accepts analytics calls from the SDK facade, turns each into EventData through the EventBuilder
 * singleton, and offers it to a fixed pool of started EventSender threads. init must run first. It
 * sets up AppUtils, the request base URL and EventBuilder before constructing the collector,
 * because the constructor calls EventBuilder.getInstance. When no sender accepts an event, it is
 * converted to an EventFormedRequest and appended as JSON to a tape QueueFile in the app's files
 * directory. The QueueFileSender objects are handed that same file.
 */
package com.taltavel.yad.core;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.taltavel.yad.YAD;
import com.taltavel.yad.model.ClickInfo;
import com.taltavel.yad.model.EventData;
import com.taltavel.yad.model.ExitCustom;
import com.taltavel.yad.model.Identity;
import com.taltavel.yad.model.Pay;
import com.taltavel.yad.model.ThirdpartyAd;
import com.taltavel.yad.request.EventFormedRequest;
import com.taltavel.yad.util.AppUtils;
import com.taltavel.yad.util.DebugUtils;
import com.squareup.tape.QueueFile;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class EventCollectorCore {

    private final static String TAG = "EventCollectorCore";
    /**
     * Queue file name under getFilesDir used when no name is given; changing it leaves entries
     * stored under the old name unread by this class.
     */
    private final static String DEFAULT_CACHE_FILE = "cache_28a1calkcc1";

    private EventBuilder eventBuilder;

    /**
     * Pool sizes used when the private constructor receives null counts, which both public
     * constructors pass.
     */
    private int requestSenderCount = 3;
    private EventSender[] eventSenders;

    private int queuefileSenderCount = 1;
    private QueueFileSender[] queueFileSenders;

    private QueueFile queueFileCache;

    private Context appContext;

    private static EventCollectorCore instance;

    /**
     * When true, the constructor prints the queue's entry count after opening the file.
     */
    public static Boolean DEBUG = false;


    /**
     * Throws on a repeat call, then builds the collector from EventBuilder's literal-filled
     * instance and the context already held by AppUtils.
     */
    public static synchronized void init() {


        Config.ensureTesting();

        if (instance != null) {
            throw new IllegalAccessError("YAD has already been initialized!");
        }

        EventBuilder.init();

        instance = new EventCollectorCore();

    }

    /**
     * 创建EventCollectorCore单例对象
     */
    public static synchronized void init(Context appContext, Integer fiGameID,
                                         Integer fiOpID, String fstrGameVersion, String fstrKey,
                                         YAD.PlatformID fiPlatformId, YAD.Debug fiDebug, String baseUrl, String extraType) {

        // Unlike the no-argument init, a repeat call only logs and returns, keeping the first
        // configuration.
        if (instance != null) {
            Log.e(TAG, "YAD has already been initialized!");
            return;
        }
        if (appContext == null) {
            throw new IllegalArgumentException("context: " + appContext);
        }
        // Order matters: AppUtils must hold the context before EventBuilder's constructor reads
        // it, and EventBuilder must exist before this class's constructor calls getInstance.
        AppUtils.init(appContext.getApplicationContext());
        RequestBuilder.initUrl(baseUrl);
        EventBuilder.init(appContext.getApplicationContext(), fiGameID,
                fiOpID, fstrGameVersion, fstrKey, fiPlatformId, fiDebug, extraType);
        instance = new EventCollectorCore(appContext.getApplicationContext());

    }

    public static EventCollectorCore getInstance() {
        if (instance == null) {
            throw new IllegalAccessError("EventColllector has not been initialized!");
        }

        return instance;
    }

    /**
     * Both public constructors need EventBuilder to be initialized already, otherwise getInstance
     * throws.
     */
    public EventCollectorCore() {
        this(null, null, null, null);
    }

    public EventCollectorCore(Context appContext) {
        this(appContext, null, null, null);
    }

    /**
     * 创建数据上传对象
     *
     * @param appContext       上下文对象
     * @param queueFileName    保存数据文件名
     * @param requestSenderCnt 事件发送线程数量,默认是3个
     * @param againSenderNum   队列文件发送对象数量,默认是1个
     */
    private EventCollectorCore(Context appContext, String queueFileName, Integer requestSenderCnt,
                              Integer againSenderNum) {
        // A null appContext falls back to the context held by AppUtils.
        this.appContext = appContext != null ? appContext.getApplicationContext()
                : AppUtils.getAppContext();

        eventBuilder = EventBuilder.getInstance();

        if (queueFileName == null) {
            queueFileName = DEFAULT_CACHE_FILE;
        }

        String queueFilePath = this.appContext.getFilesDir().getPath() + "/" + queueFileName;

        File file = new File(queueFilePath);

        // If opening the file throws, the error is printed and queueFileCache stays null; the
        // senders are still created.
        try {
            queueFileCache = new QueueFile(file);
            if (DEBUG) {
                DebugUtils.println("queueFileCache.size: " + queueFileCache.size());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (requestSenderCnt == null) {
            requestSenderCnt = requestSenderCount;
        }
        eventSenders = new EventSender[requestSenderCnt];
        // Each EventSender thread is started here. finish later calls finish on exactly these, not
        // on the queue senders.
        for (int i = 0; i < eventSenders.length; i++) {
            EventSender eventSender = new EventSender();
            eventSender.start();
            eventSenders[i] = eventSender;
        }

        if (againSenderNum == null) {
            againSenderNum = queuefileSenderCount;
        }
        queueFileSenders = new QueueFileSender[againSenderNum];
        // Every QueueFileSender gets the same QueueFile instance.
        for (int i = 0; i < queueFileSenders.length; i++) {
            QueueFileSender queueFileSender = new QueueFileSender(queueFileCache);
            queueFileSenders[i] = queueFileSender;
        }
    }

    public void finish() {

        for (int i = 0; i < eventSenders.length; i++) {
            eventSenders[i].finish();
        }
    }

    public void openEvent(Object pr) {

        EventData stEventData = eventBuilder.buildOpen(pr);
        send(stEventData);
    }

    public void registerEvent(Identity identity, Object pr) {

        EventData stEventData = eventBuilder.buildRegister(identity, pr);
        send(stEventData);
    }

    public void activeEvent(Identity identity, Object pr) {

        EventData stEventData = eventBuilder.buildActive(identity, pr);
        send(stEventData);
    }

    public void loginEvent(Identity identity, Object pr) {

        EventData stEventData = eventBuilder.buildLogin(identity, pr);
        send(stEventData);
    }

    public void levelEvent(Identity identity, Object pr) {

        EventData stEventData = eventBuilder.buildLevel(identity, pr);
        send(stEventData);
    }

    public void payEvent(Identity identity, Pay pay, Object pr) {

        // Hands the builder a new Pay constructed from the caller's object rather than the object
        // itself.
        EventData stEventData = eventBuilder.buildRecharge(identity, new Pay(pay), pr);
        send(stEventData);
    }

    public void exitEvent(Identity identity, ExitCustom customData) {

        EventData stEventData = eventBuilder.buildExit(identity, customData);
        send(stEventData);
    }

    public void adclickEvent(Identity identity, ThirdpartyAd thirdpartyAd, Object pr) {

        EventData stEventData = eventBuilder.buildAdClick(identity, thirdpartyAd, pr);
        send(stEventData);
    }

    public void adviewEvent(Identity identity, ThirdpartyAd thirdpartyAd, Object pr) {

        EventData stEventData = eventBuilder.buildAdView(identity, thirdpartyAd, pr);
        send(stEventData);
    }

    public void appclickEvent(Identity identity, ClickInfo clickinfo, Object pr) {

        EventData stEventData = eventBuilder.buildAppClick(identity, clickinfo, pr);
        send(stEventData);
    }

    public void ulinkclickEvent(Object unlinkInfo, Object pr) {

        EventData stEventData = eventBuilder.buildUlinkClick(unlinkInfo, pr);
        send(stEventData);
    }

    public void sendCustom(String eventname, Identity identity, Object pr) {

        EventData stEventData = eventBuilder.buildCustom(eventname, identity, pr);
        send(stEventData);
    }

    /**
     * Disk is the fallback only. An event accepted by any sender is not written here, and one
     * rejected by all of them is persisted instead of being dropped.
     */
    private void send(EventData eventData) {

        boolean isSend = dispatchToReqeustSender(eventData);
        if (!isSend) {
            saveToDisk(RequestBuilder.buildEventCollect(eventData));
        }
    }

    /**
     * Senders are tried in index order and the loop stops at the first that accepts, so sender 0
     * gets each event it can take.
     */
    private boolean dispatchToReqeustSender(EventData eventData) {
        boolean isSend = false;
        for (int i = 0; i < eventSenders.length; i++) {
            if (eventSenders[i].add(eventData)) {
                isSend = true;
                break;
            }
        }
        return isSend;
    }

    /**
     * 将数据存储到队列缓存文件中
     */
    public void saveToDisk(EventFormedRequest eventRequest) {
        // Each request becomes one queue entry holding its Gson JSON encoded in the platform
        // default charset. An IOException is printed and that entry is lost.
        if (eventRequest == null) {
            return;
        }

        try {
            Gson gson = new Gson();
            queueFileCache.add(gson.toJson(eventRequest).getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 将数据存储到本地
     */
    public void saveToDisk(List<EventFormedRequest> eventRequestList) {
        // Null or empty lists are ignored. Because each entry's IOException is caught inside the
        // single-item overload, one failed write does not stop the rest.
        if (eventRequestList == null || eventRequestList.size() == 0) {
            return;
        }
        for (EventFormedRequest eventRequest : eventRequestList) {
            saveToDisk(eventRequest);
        }
    }

    /**
     * Returns the shared queue file, which is null if opening it failed in the constructor.
     */
    public QueueFile getQueueFileCache() {
        return queueFileCache;
    }

}
