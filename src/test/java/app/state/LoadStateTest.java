/*
 * Checks how ComponentResource pairs a load state with data and how the states compare. success()
 * uses the shared SuccessState instance. ErrorState compares by code and text. The look-alike
 * singleton states are never equal to each other.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** How screens build and match load states. */
public class LoadStateTest {

    @Test
    public void successWrapsDataAndErrorsMatchByCodeAndText() {
        ComponentResource<String> ok = ComponentResource.success("page");
        assertSame(SuccessState.INSTANCE, ok.getState());
        assertEquals(new ComponentResource<>(SuccessState.INSTANCE, "page"), ok);

        ErrorState error = new ErrorState(5002, "login required");
        assertEquals(new ErrorState(5002, "login required"), error);
        assertNotEquals(new ErrorState(5003, "login required"), error);
        assertEquals("login required", error.getDesc());
        // The text read by getDesc is labelled message in toString.
        assertEquals("Error(code=5002, message=login required)", error.toString());
        assertNotEquals(new ComponentResource<>(error, null), new ComponentResource<>(LoadingState.INSTANCE, null));
        assertNotEquals(LoadingState.INSTANCE, LoadingState2.INSTANCE);
        assertNotEquals(EmptyState.INSTANCE, EmptyResult.INSTANCE);
    }
}
