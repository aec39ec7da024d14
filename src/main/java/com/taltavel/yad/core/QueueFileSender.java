/*
 * Replays requests stored in a Tape QueueFile on one background thread. It starts at once, then
 * runs again a fixed delay after each run ends (180 seconds by default). Each run drains the file,
 * refreshes each request's timestamp and signature, and posts it with HttpHelper. Entries are
 * removed before they are sent, and a failed send is stored again through
 * EventCollectorCore.saveToDisk. A response rejected by the collector is stored again only until
 * its errorSentCount reaches Config.DROPREQUEST_ERRORSENTCOUNT.
 */
package com.taltavel.yad.core;

import com.google.gson.Gson;
import com.taltavel.yad.model.Event;
import com.taltavel.yad.request.EventFormedRequest;
import com.taltavel.yad.response.EventResp;
import com.taltavel.yad.response.Response;
import com.taltavel.yad.util.DebugUtils;
import com.squareup.tape.QueueFile;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class QueueFileSender {
    private static final String TAG = QueueFileSender.class.getSimpleName();
    private static final Long DEFAULT_DELAY = 180L; //seconds
    private static final TimeUnit DEFAULT_TIMEUNIT = TimeUnit.SECONDS;
    private QueueFile queueFile;
    /**
     * A single thread means runs never overlap; scheduleWithFixedDelay measures the delay from the
     * end of the previous run.
     */
    private ScheduledExecutorService scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
    private Gson gsonParser = new Gson();
    private Long lDelay;
    private TimeUnit timeUnit;
    public static boolean DEBUG = false;

    public QueueFileSender(QueueFile queueFile) {
        this(queueFile, null, null);
    }

    public QueueFileSender(QueueFile queueFile, Long delay, TimeUnit tmUnit) {
        if (delay == null) {
            this.lDelay = DEFAULT_DELAY;
        } else {
            this.lDelay = delay;
        }
        if (tmUnit == null) {
            this.timeUnit = DEFAULT_TIMEUNIT;
        } else {
            this.timeUnit = tmUnit;
        }
        // The null check comes before scheduling, so no task is started for a null file.
        if (queueFile == null) {
            throw new IllegalArgumentException("QueueFile can't be null!");
        }
        this.queueFile = queueFile;
        // With an initial delay of 0, the first drain starts immediately on the executor thread.
        scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Keeps draining until the file is empty, so one run can send many entries.
                while (queueFile.size() > 0) {
                    try {
                        byte[] data;
                        // Peek and remove happen together under the file's lock, so the head entry
                        // is off the file before it is sent. A failed send must save it again to
                        // keep it.
                        synchronized (queueFile) {
                            data = queueFile.peek();
                            queueFile.remove();
                        }
                        if (data != null) {
                            // Decoded with the platform default charset.
                            String queueFileString = new String(data);
                            EventFormedRequest fRequest = gsonParser.fromJson(queueFileString,
                                    EventFormedRequest.class);
                            // The timestamp and signature are renewed before every send attempt.
                            refreshJsonRequest(fRequest);
                            Response jsonResp = null;
                            boolean exceptionHappens = false;
                            try {
                                jsonResp = HttpHelper.sendRequest(fRequest);
                                // An HTTP failure saves the request again without counting it
                                // against errorSentCount.
                                if ( jsonResp == null || jsonResp.statusCode != 200)  {
                                    EventCollectorCore.getInstance().saveToDisk(fRequest);
                                    exceptionHappens = true;
                                } else {
                                    EventResp err = gsonParser.fromJson(jsonResp.strResponseBody, EventResp.class);
                                    if (err == null || err.status != 0) {
                                        fRequest.errorSentCount += 1;
                                        // Example: with a limit of 3, the first two rejections
                                        // raise the count to 1 and 2 and save the request each
                                        // time. The third raises it to 3, and the request is
                                        // dropped.
                                        if (fRequest.errorSentCount < Config.DROPREQUEST_ERRORSENTCOUNT) {
                                            EventCollectorCore.getInstance().saveToDisk(fRequest);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                EventCollectorCore.getInstance().saveToDisk(fRequest);
                                exceptionHappens = true;
                                DebugUtils.println("Exception got during sending. Sending procedure will sleep " + Config.BADNETWORK_RESEND_DELAY + " seconds");
                            }
                            // Only HTTP failures and exceptions sleep through
                            // Config.sleepAfterSendError; a rejected body moves straight on to the
                            // next entry.
                            if (exceptionHappens) {
                                try {
                                    Config.sleepAfterSendError();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (IOException e) {
                        // An IOException while reading the file is logged, and the loop checks
                        // size() again.
                        e.printStackTrace();
                    }

                }
            }
        }, 0L, lDelay, timeUnit);
    }

    private void refreshJsonRequest(EventFormedRequest eventFormedRequest) {
        // Parses the stored body back into an Event and stamps ts with the current time. calcSign
        // runs after that, so it sees the new timestamp, and the JSON is written back into the
        // request.
        Event event = gsonParser.fromJson(eventFormedRequest.getBody(), Event.class);
        event.ts = System.currentTimeMillis();
        event.calcSign();
        eventFormedRequest.fillBody(gsonParser.toJson(event));
    }
}
