/*
 * Checks that DropWhileCollector drops leading values while its predicate holds, then forwards
 * every later value without testing the predicate again.
 */
package pb;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.flow.FlowCollector;

import org.junit.Test;

public class DropWhileCollectorTest {

    @Test
    public void skipsWhilePredicateHoldsThenForwardsAll() {
        List<Object> out = new ArrayList<>();
        // A one-slot array, since the lambda below cannot assign a captured local.
        int[] tests = {0};
        FlowCollector<Object> sink = (value, cont) -> {
            out.add(value);
            return Unit.INSTANCE;
        };
        Function2<Object, Continuation<? super Boolean>, Object> skip = (value, cont) -> {
            tests[0]++;
            return (Integer) value < 3;
        };
        DropWhileCollector flow = new DropWhileCollector(new Ref.BooleanRef(), sink, skip);
        // Its resumes are ignored, as neither lambda suspends.
        Continuation<Unit> cont = new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        };
        // Trace: 1 and 2 pass the predicate and are dropped; 3 fails it and is forwarded; the
        // later 1 and 5 are forwarded untested, so the predicate runs three times.
        for (int v : new int[] {1, 2, 3, 1, 5}) {
            flow.emit(v, cont);
        }
        assertEquals(List.of(3, 1, 5), out);
        assertEquals(3, tests[0]);
    }
}
