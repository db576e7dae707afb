/*
 * Checks that Binder1.bind and Binder2.bind wrap an action and its arguments in a BindingResult.
 * The result calls the action on each run, in the order of the run calls.
 */
package callback;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BinderTest {

    @Test
    public void bindersKeepTheArgumentsAndRunTheActionOnlyWhenRun() {
        List<String> calls = new ArrayList<>();
        Action1<String> one = new Action1<String>() {
            public void accept(String a) { calls.add(a); }
            public BindingResult defer(String a) { return Binder1.bind(this, a); }
        };
        Action2<String, Integer> two = new Action2<String, Integer>() {
            public void run(String a, Integer b) { calls.add(a + b); }
            public BindingResult defer(String a, Integer b) { return Binder2.bind(this, a, b); }
        };
        BindingResult first = one.defer("a");
        BindingResult second = two.defer("b", 2);
        // Binding alone must not call either action.
        assertEquals(0, calls.size());
        second.run();
        first.run();
        second.run();
        assertEquals(List.of("b2", "a", "b2"), calls);
    }
}
