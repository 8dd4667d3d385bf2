/*
 * A single shared instance keeps registered IPushMessageListener objects and forwards push
 * messages and notification arrivals to each one that is still alive. Listeners are held through
 * WeakReference, so a listener that is no longer strongly reachable anywhere else stops getting
 * events without being removed. Because the list is copy-on-write, registration and broadcasting
 * can happen on different threads without locking.
 */
package org.obrotia.aliyun.push;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PushManager {
    private static volatile PushManager instance;

    /**
     * The double-checked locking depends on the volatile field, which makes a fully built instance
     * visible to threads that never enter the synchronized block.
     */
    public static PushManager getInstance() {
        if (PushManager.instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    private final CopyOnWriteArrayList<WeakReference<IPushMessageListener>> listeners = new CopyOnWriteArrayList<>();

    public void addListener(IPushMessageListener listener){
        // Listeners are compared by identity with ==, so adding the same object twice leaves one
        // entry, while an equal but distinct object gets its own entry.
        for (WeakReference<IPushMessageListener> ref : listeners) {
            IPushMessageListener temp = ref.get();
            if(temp == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    public void removeListener(IPushMessageListener listener) {
        // The for-each loop walks a snapshot of the copy-on-write list, so removing an entry
        // inside it does not disturb the iteration, and break stops after the first match.
        for (WeakReference<IPushMessageListener> ref : listeners) {
            IPushMessageListener temp = ref.get();
            if(temp == listener) {
                listeners.remove(ref);
                break;
            }
        }
    }

    public void notifyPushMessage(PushMessage message){
        if(listeners.size()>0) {
            for (WeakReference<IPushMessageListener> ref : listeners) {
                // get returns null once the listener has been garbage collected, and such entries
                // are skipped.
                IPushMessageListener temp = ref.get();
                if(null != temp) {
                    temp.onPushMessage(message);
                }
            }
        }
    }

    public void notifyNotificationArrive(String title, Map<String,String> extras){
        if(listeners.size()>0){
            for (WeakReference<IPushMessageListener> ref : listeners) {
                IPushMessageListener temp = ref.get();
                if(null != temp) {
                    temp.onNotificationArrive(extras);
                }
            }
        }
    }
}
