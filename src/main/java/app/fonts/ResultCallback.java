/*
 * Adapts one result-consumer interface to four targets chosen by kind: a font request handler, the
 * waiters queued under a font key, an action runnable, or a billing worker.
 */
package app.fonts;

import app.dispatch.ActionRunnable;
import app.dispatch.FontRequestHandler;
import billing.PurchaseCallback;
import billing.ResultLists;
import callback.ResultConsumer;
import collection.CompactMap;
import com.belvalix.iap.worker.BillingWorker;
import java.util.ArrayList;

public final class ResultCallback implements ResultConsumer {
    public final int kind;
    public final Object target;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                FontRequestHandler request = (FontRequestHandler) target;
                TypefaceResult typefaceResult = (TypefaceResult) result;
                // A null result is delivered as failure code -3, so the handler never receives
                // null.
                if (typefaceResult == null) {
                    typefaceResult = new TypefaceResult(-3);
                }
                request.onTypefaceResult(typefaceResult);
                return;
            }
            case 1: {
                // Hand the result to every callback that was waiting for this key.
                ArrayList callbacks;
                String key = (String) target;
                TypefaceResult typefaceResult2 = (TypefaceResult) result;
                CompactMap pending = FontLoader.pendingRequests;
                Object lock = FontLoader.lock;
                // The waiter list is taken and removed under the shared lock so that it is
                // delivered once; a key with no waiters does nothing.
                synchronized (lock) {
                    callbacks = (ArrayList) pending.getOrDefault(key, null);
                    if (callbacks == null) {
                        return;
                    }
                    pending.remove(key);
                }
                // Callbacks run after the lock is released, so none of them runs while holding the
                // shared lock.
                for (int i = 0; i < callbacks.size(); i++) {
                    ((ResultConsumer) callbacks.get(i)).accept(typefaceResult2);
                }
                return;
            }
            case 2: {
                ((ActionRunnable) target).handleResult((PurchaseCallback) result, new ResultLists(new ArrayList<>(), new ArrayList<>()));
                return;
            }
            default: {
                ((BillingWorker) target).onBillingResult((PurchaseCallback) result);
            }
        }
    }
}
