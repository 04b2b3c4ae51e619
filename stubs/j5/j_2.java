// Stand-in for Firebase's direct executor: runs each task on the calling thread.
package j5;

import java.util.concurrent.Executor;

public enum j_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
