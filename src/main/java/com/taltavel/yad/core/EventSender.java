/*
 * Runs one consumer thread that drains a queue of EventData and status markers in batches. Each
 * batch becomes bundled collector requests through RequestBuilder, and those are posted in order
 * with HttpHelper. Producers call add, which refuses events while the shared threadStatus is PAUSE
 * or FINISH. pause and finish set that status and also queue a marker for the loop to act on. A
 * failed send stores the unsent requests through EventCollectorCore.saveToDisk and pauses the
 * sender.
 */
package com.taltavel.yad.core;

import com.google.gson.Gson;
import com.taltavel.yad.model.EventData;
import com.taltavel.yad.request.EventFormedRequest;
import com.taltavel.yad.response.EventResp;
import com.taltavel.yad.response.Response;
import com.taltavel.yad.util.DebugUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class EventSender extends Thread {
    private static final String TAG = EventSender.class.getSimpleName();
    /**
     * Seconds the loop blocks waiting for the first item of a batch; a wait that returns nothing
     * just starts another wait.
     */
    private static final int PULL_TIMEOUT = 180;

    /**
     * Holds both EventData and EventSenderStatus markers, and run tells them apart by type, so any
     * other object put here fails the EventData cast.
     */
    public LinkedBlockingQueue<Object> blockingQueue = new LinkedBlockingQueue<Object>();
    public int processedEventData = 0;
    public int processedJsonRequest = 0;
    private Gson gsonParser = new Gson();
    /**
     * Stores an EventSenderStatus ordinal, not getValue. add reads it on producer threads while
     * this thread resets PAUSE to IDLE.
     */
    private AtomicInteger threadStatus = new AtomicInteger(EventSenderStatus.IDLE.ordinal());
    public static boolean DEBUG = false;

    @Override
    public void run() {
        super.run();

        List<Object> listdatas = new ArrayList<>();
        List<EventData> eventDatas = new ArrayList<EventData>();
        while (true) {
            try {
                // Blocks up to PULL_TIMEOUT for one item, then drains whatever else is queued
                // without waiting, so one batch holds everything present at that moment.
                Object elem = blockingQueue.poll(PULL_TIMEOUT, TimeUnit.SECONDS);
                listdatas.clear();
                if (elem != null) {
                    listdatas.add(0, elem);
                }
                while ((elem = blockingQueue.poll()) != null) {
                    listdatas.add(elem);
                }
                if (DEBUG) {
                    DebugUtils.println("blockingQueue: listdatas.size: " + listdatas.size());
                }

                if (listdatas.size() == 0) {
                    continue;
                }

                eventDatas.clear();
                boolean isPauseProcedure = false;
                boolean isFinishProcedure = false;
                // A marker's position in the batch does not matter: events queued after a PAUSE or
                // FINISH in the same batch are still built and saved with the rest.
                for (Object params : listdatas) {
                    if (params instanceof EventSenderStatus) {
                        if (params == EventSenderStatus.PAUSE) {
                            isPauseProcedure = true;
                        } else if (params == EventSenderStatus.FINISH) {
                            isFinishProcedure = true;
                        }
                    } else {
                        eventDatas.add((EventData) params);
                    }
                }
                processedEventData += eventDatas.size();
                List<EventFormedRequest> formedRequestList = RequestBuilder.buildEventCollect(eventDatas);
                processedJsonRequest += formedRequestList.size();
                // FINISH wins over PAUSE. The whole batch goes to disk unsent, and breaking out of
                // the loop ends the thread.
                if (isFinishProcedure) {
                    EventCollectorCore.getInstance().saveToDisk(formedRequestList);
                    break;
                } else if (isPauseProcedure) {
                    EventCollectorCore.getInstance().saveToDisk(formedRequestList);
                    try {
                        Config.sleepAfterSendError();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // compareAndSet is used so that a FINISH set by finish() during the sleep is
                    // not overwritten with IDLE.
                    threadStatus.compareAndSet(EventSenderStatus.PAUSE.ordinal(), EventSenderStatus.IDLE.ordinal());
                } else if (formedRequestList.size() > 0) {
                    int iCurrentResend = 0;
                    boolean isSendingError = false;
                    // Requests go out in list order. iCurrentResend counts the accepted ones, so
                    // after a failure it equals the length of the already-sent prefix.
                    while (iCurrentResend < formedRequestList.size()) {
                        EventFormedRequest fRequest = formedRequestList.get(iCurrentResend);
                        Response response = null;
                        try {
                            response = HttpHelper.sendRequest(fRequest);
                            if (response == null || response.statusCode != 200) {
                                isSendingError = true;
                                break;
                            } else {
                                EventResp rsp = gsonParser.fromJson(response.strResponseBody, EventResp.class);
                                // A request counts as sent only with HTTP 200 and a parsed body
                                // whose status is 0.
                                if (rsp != null && rsp.status == 0) {
                                    iCurrentResend += 1;
                                    continue;
                                } else {
                                    // a rejected response ends this batch without saving it for resending
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            isSendingError = true;
                            break;
                        }
                    }
                    // Example: with three requests where the first is accepted and the second
                    // fails, iCurrentResend is 1, so only the second and third are saved.
                    if (isSendingError) {
                        // drop the requests that were already sent successfully
                        for (int i = 0; i < iCurrentResend && !formedRequestList.isEmpty(); ++i) {
                            formedRequestList.remove(0);
                        }

                        EventCollectorCore.getInstance().saveToDisk(formedRequestList);
                        // pause() queues a PAUSE marker, so the next batch sleeps once and then
                        // returns the status to IDLE.
                        pause();
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt is only logged. The loop continues, and only a FINISH marker stops
                // it.
                e.printStackTrace();
            }
        }
    }

    public void finish() {
        // The status is set before the marker is queued, so add() starts refusing events at once.
        threadStatus.set(EventSenderStatus.FINISH.ordinal());
        blockingQueue.add(EventSenderStatus.FINISH);
    }

    public Boolean add(EventData param) {
        if (DEBUG) {
            DebugUtils.println("add eventdata to blockingQueue, queue size: " + blockingQueue.size()
                    + " threadStatus: " + threadStatus);
        }

        // While paused or finishing, the event is not queued and false is returned.
        if (threadStatus.get() == EventSenderStatus.FINISH.ordinal() ||
                threadStatus.get() == EventSenderStatus.PAUSE.ordinal()) {
            return false;
        }
        // The queue is unbounded, so offer succeeds here.
        return blockingQueue.offer(param);
    }

    public void pause() {
        threadStatus.set(EventSenderStatus.PAUSE.ordinal());
        blockingQueue.add(EventSenderStatus.PAUSE);
    }
}
