package com.lorreno.opensdk.media;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A REST task run off the main thread. Tasks added under the same key run one after another on
 * that key's own worker, in the order added; run gets the time the task was added.
 */
public abstract class RunnableRest {
    private static final Map<String, ExecutorService> queues = new ConcurrentHashMap<>();

    public abstract void run(long startTime);

    public static void addTask(final RunnableRest task, String key, int type, int priority) {
        final long startTime = System.currentTimeMillis();
        ExecutorService queue = queues.get(key);
        if (queue == null) {
            queue = Executors.newSingleThreadExecutor();
            ExecutorService prev = ((ConcurrentHashMap<String, ExecutorService>) queues).putIfAbsent(key, queue);
            if (prev != null) {
                queue.shutdown();
                queue = prev;
            }
        }
        queue.execute(() -> task.run(startTime));
    }

    /** A server configuration is usable when it is a JSON object with a host. */
    public static boolean checkServerConfig(String serverConfig) {
        try {
            return serverConfig != null && new JSONObject(serverConfig).optString("host").length() > 0;
        } catch (Exception e) {
            return false;
        }
    }
}
