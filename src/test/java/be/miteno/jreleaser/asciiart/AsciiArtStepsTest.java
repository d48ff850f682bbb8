/*
 * Tests that the extension named "ascii-art-steps", found through ServiceLoader, provides exactly
 * one WorkflowListener whose callbacks print banners to standard output. Each check runs one
 * callback while System.out points at an in-memory buffer, then restores it. The captured
 * non-blank lines are then compared: a banner is six lines, and one line unique to that banner
 * shows which banner appeared.
 */
package be.miteno.jreleaser.asciiart;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.function.BiConsumer;

import org.jreleaser.extensions.api.Extension;
import org.jreleaser.extensions.api.ExtensionPoint;
import org.jreleaser.extensions.api.workflow.WorkflowListener;
import org.jreleaser.model.api.hooks.ExecutionEvent;
import org.junit.jupiter.api.Test;

class AsciiArtStepsTest {

    /* one line of each banner, told apart from every other banner's lines */
    private static final String JRELEASER = "\\______/  | _| `._____||_______||_______||_______/__/     \\__\\ |_______/    |_______|| _| `._____|";

    /**
     * The callback passes null for the listener method's two other arguments, so only the event is
     * exercised.
     */
    private record Step(String name, BiConsumer<WorkflowListener, ExecutionEvent> callback, String line) {
    }

    private static final List<Step> STEPS = List.of(
            new Step("announce", (listener, event) -> listener.onAnnounceStep(event, null, null),
                    "/__/     \\__\\ |__| \\__| |__| \\__|  \\______/   \\______/  |__| \\__|  \\______||_______|"),
            new Step("assemble", (listener, event) -> listener.onAssembleStep(event, null, null),
                    "/__/     \\__\\ |_______/    |_______/    |_______||__|  |__| |______/  |_______||_______|"),
            new Step("catalog", (listener, event) -> listener.onCatalogStep(event, null, null),
                    "\\______/__/     \\__\\  |__|    /__/     \\__\\ |_______| \\______/   \\______|"),
            new Step("deploy", (listener, event) -> listener.onDeployStep(event, null, null),
                    "|_______/ |_______|| _|      |_______| \\______/      |__|"),
            new Step("download", (listener, event) -> listener.onDownloadStep(event, null, null),
                    "|_______/ \\______/      \\__/  \\__/     |__| \\__| |_______| \\______/  /__/     \\__\\ |_______/"),
            new Step("upload", (listener, event) -> listener.onUploadStep(event, null, null),
                    "\\______/  | _|      |_______| \\______/  /__/     \\__\\ |_______/"),
            new Step("release", (listener, event) -> listener.onReleaseStep(event, null, null),
                    "| _| `._____||_______||_______||_______/__/     \\__\\ |_______/    |_______|"));

    /* reached the way JReleaser reaches it: through ServiceLoader */
    private static Extension extension() {
        // The first extension whose name matches is returned; any other extensions on the
        // classpath are skipped.
        for (Extension extension : ServiceLoader.load(Extension.class)) {
            if ("ascii-art-steps".equals(extension.getName())) {
                return extension;
            }
        }
        // Failing here turns a missing service registration into a clear test failure rather than
        // a null listener later.
        throw new AssertionError("ascii-art-steps not found by ServiceLoader");
    }

    private static WorkflowListener listener() {
        Set<ExtensionPoint> points = extension().provides();
        assertEquals(1, points.size());
        // assertInstanceOf returns its argument already cast, so the single provided point comes
        // back as a WorkflowListener.
        return assertInstanceOf(WorkflowListener.class, points.iterator().next());
    }

    private static List<String> printed(Runnable call) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Autoflush is on so each println reaches the buffer at once.
        System.setOut(new PrintStream(captured, true));
        try {
            call.run();
        } finally {
            // Restored in finally so that a callback that throws still leaves System.out usable
            // for later tests.
            System.setOut(out);
        }
        // Lines are stripped and blank ones dropped, so padding and blank separator lines do not
        // change the count; a banner framed by empty lines still yields six.
        return captured.toString().lines().map(String::strip).filter(line -> !line.isEmpty()).toList();
    }

    private static long count(List<String> lines, String line) {
        // Matches whole stripped lines exactly, so the result is 1 only when the identifying line
        // appears once.
        return lines.stream().filter(line::equals).count();
    }

    @Test
    void loadedByServiceLoaderWithOneWorkflowListener() {
        listener();
    }

    @Test
    void sessionStartPrintsTheJReleaserBanner() {
        WorkflowListener listener = listener();
        List<String> lines = printed(() -> listener.onSessionStart(null));
        assertEquals(6, lines.size());
        assertEquals(1, count(lines, JRELEASER));
    }

    @Test
    void eachStepPrintsItsBannerBeforeOnly() {
        WorkflowListener listener = listener();
        for (Step step : STEPS) {
            // Only the before event should print; the message argument names the failing step.
            List<String> before = printed(() -> step.callback().accept(listener, ExecutionEvent.before(step.name())));
            assertEquals(6, before.size(), step.name());
            assertEquals(1, count(before, step.line()), step.name());
            // A success event for the same step must print nothing at all.
            assertEquals(List.of(), printed(() -> step.callback().accept(listener, ExecutionEvent.success(step.name()))), step.name());
        }
    }
}
