// Stand-in for Firebase Remote Config's fetch-result step (kind 9): the fetch response is dropped and the task goes on with no value.
package u7;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

public final class e_2 implements SuccessContinuation<Object, Void> {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Task<Void> then(Object result) {
        return Task.forResult(null);
    }
}
