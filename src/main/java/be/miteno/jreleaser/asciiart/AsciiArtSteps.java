/*
 * Prints large text banners to standard output as a JReleaser release workflow moves through its
 * phases. The Extension gives its name and, through provides(), a set holding one workflow
 * listener for the host to call. The session-start hook always prints a banner. The announce,
 * assemble, catalog, deploy, download, upload and release hooks each print their own banner, but
 * only for that step's BEFORE event. The other hooks print nothing, and the listener keeps no
 * fields, so the order in which hooks are called never changes what is printed.
 */
package be.miteno.jreleaser.asciiart;

import java.util.HashSet;
import java.util.Set;

import org.jreleaser.extensions.api.Extension;
import org.jreleaser.extensions.api.ExtensionPoint;
import org.jreleaser.extensions.api.workflow.WorkflowListener;
import org.jreleaser.model.api.JReleaserContext;
import org.jreleaser.model.api.announce.Announcer;
import org.jreleaser.model.api.assemble.Assembler;
import org.jreleaser.model.api.catalog.Cataloger;
import org.jreleaser.model.api.deploy.Deployer;
import org.jreleaser.model.api.distributions.Distribution;
import org.jreleaser.model.api.download.Downloader;
import org.jreleaser.model.api.hooks.ExecutionEvent;
import org.jreleaser.model.api.packagers.Packager;
import org.jreleaser.model.api.release.Releaser;
import org.jreleaser.model.api.upload.Uploader;

/**
 * The extension entry point: it carries no state and hands out its single listener through
 * provides().
 */
public final class AsciiArtSteps implements Extension {

    /**
     * The name is a fixed literal, so it stays the same across every call and every instance.
     */
    @Override
    public String getName() {
        return "ascii-art-steps";
    }

    /**
     * Each call builds a new set with a new listener, so callers never share a listener instance
     * between calls; the set always holds exactly one element.
     */
    @Override
    public Set<ExtensionPoint> provides() {
        // The set is a fresh local HashSet, so callers may change it without affecting later
        // calls.
        HashSet<ExtensionPoint> extensions = new HashSet<>();
        // The listener is a non-static inner class, so each instance keeps a reference to this
        // AsciiArtSteps object even though it never uses it.
        extensions.add(new AsciiArtStepsExtensionPoint());
        return extensions;
    }

    /* primitive stdout implementation of the extension point */
    class AsciiArtStepsExtensionPoint implements WorkflowListener {
        /**
         * The answer is the constant false and does not depend on any context or event.
         */
        @Override
        public boolean isContinueOnError() {
            return false;
        }

        /**
         * Generic workflow-step events produce no output; banners come only from the specific step
         * hooks below and from session start.
         */
        @Override
        public void onWorkflowStep(ExecutionEvent event, JReleaserContext context) {

        }

        /**
         * Unlike the step hooks, this hook has no event-type check, so its banner appears once for
         * every session start.
         */
        @Override
        public void onSessionStart(JReleaserContext context) {
            // Each art line already ends in a newline, and println adds one more line separator,
            // so the six rows are followed by one blank line before the next output.
            System.out.println("       __  .______       _______  __       _______     ___           _______. _______ .______      \n" +
                    "      |  | |   _  \\     |   ____||  |     |   ____|   /   \\         /       ||   ____||   _  \\     \n" +
                    "      |  | |  |_)  |    |  |__   |  |     |  |__     /  ^  \\       |   (----`|  |__   |  |_)  |    \n" +
                    ".--.  |  | |      /     |   __|  |  |     |   __|   /  /_\\  \\       \\   \\    |   __|  |      /     \n" +
                    "|  `--'  | |  |\\  \\----.|  |____ |  `----.|  |____ /  _____  \\  .----)   |   |  |____ |  |\\  \\----.\n" +
                    " \\______/  | _| `._____||_______||_______||_______/__/     \\__\\ |_______/    |_______|| _| `._____|\n");
        }

        /**
         * A session that ends prints nothing, so there is no closing banner to match the one
         * printed at session start.
         */
        @Override
        public void onSessionEnd(JReleaserContext context) {

        }

        /**
         * Per-distribution start and end events print nothing, so output for a distribution comes
         * only from the step hooks.
         */
        @Override
        public void onDistributionStart(JReleaserContext context, Distribution distribution) {

        }

        @Override
        public void onDistributionEnd(JReleaserContext context, Distribution distribution) {

        }

        /**
         * This hook is the pattern that all seven step hooks follow: print a fixed banner when a
         * step is about to run, and ignore the announcer and the context.
         */
        @Override
        public void onAnnounceStep(ExecutionEvent event, JReleaserContext context, Announcer announcer) {
            // Only the BEFORE type passes, so a step that later reports another event type does
            // not print its banner a second time. Because BEFORE is an enum constant, == compares
            // identity, and placing the constant first means a null type from getType() simply
            // fails the test.
            if (ExecutionEvent.Type.BEFORE == event.getType()) {
                // Like every banner in this class, this is one string built from six concatenated
                // rows, each ending in a newline, written in a single println call.
                System.out.println("     ___      .__   __. .__   __.   ______    __    __  .__   __.   ______  _______ \n" +
                        "    /   \\     |  \\ |  | |  \\ |  |  /  __  \\  |  |  |  | |  \\ |  |  /      ||   ____|\n" +
                        "   /  ^  \\    |   \\|  | |   \\|  | |  |  |  | |  |  |  | |   \\|  | |  ,----'|  |__   \n" +
                        "  /  /_\\  \\   |  . `  | |  . `  | |  |  |  | |  |  |  | |  . `  | |  |     |   __|  \n" +
                        " /  _____  \\  |  |\\   | |  |\\   | |  `--'  | |  `--'  | |  |\\   | |  `----.|  |____ \n" +
                        "/__/     \\__\\ |__| \\__| |__| \\__|  \\______/   \\______/  |__| \\__|  \\______||_______|\n");
            }
        }

        /**
         * Assembly gets its banner once per assemble invocation, checked against BEFORE in the
         * same way as announce.
         */
        @Override
        public void onAssembleStep(ExecutionEvent event, JReleaserContext context, Assembler assembler) {
            if (ExecutionEvent.Type.BEFORE == event.getType()) {
                System.out.println("     ___           _______.     _______. _______ .___  ___. .______    __       _______ \n" +
                        "    /   \\         /       |    /       ||   ____||   \\/   | |   _  \\  |  |     |   ____|\n" +
                        "   /  ^  \\       |   (----`   |   (----`|  |__   |  \\  /  | |  |_)  | |  |     |  |__   \n" +
                        "  /  /_\\  \\       \\   \\        \\   \\    |   __|  |  |\\/|  | |   _  <  |  |     |   __|  \n" +
                        " /  _____  \\  .----)   |   .----)   |   |  |____ |  |  |  | |  |_)  | |  `----.|  |____ \n" +
                        "/__/     \\__\\ |_______/    |_______/    |_______||__|  |__| |______/  |_______||_______|\n");
            }
        }

        /**
         * The cataloger argument is ignored, so every cataloger that runs prints the same banner.
         */
        @Override
        public void onCatalogStep(ExecutionEvent event, JReleaserContext context, Cataloger cataloger) {
            if (ExecutionEvent.Type.BEFORE == event.getType()) {
                System.out.println("  ______     ___   .___________.    ___       __        ______     _______ \n" +
                        " /      |   /   \\  |           |   /   \\     |  |      /  __  \\   /  _____|\n" +
                        "|  ,----'  /  ^  \\ `---|  |----`  /  ^  \\    |  |     |  |  |  | |  |  __  \n" +
                        "|  |      /  /_\\  \\    |  |      /  /_\\  \\   |  |     |  |  |  | |  | |_ | \n" +
                        "|  `----./  _____  \\   |  |     /  _____  \\  |  `----.|  `--'  | |  |__| | \n" +
                        " \\______/__/     \\__\\  |__|    /__/     \\__\\ |_______| \\______/   \\______| \n");
            }
        }

        /**
         * The banner is printed once for each deploy call with a BEFORE event. If several
         * deployers run, the banner repeats once per deployer.
         */
        @Override
        public void onDeployStep(ExecutionEvent event, JReleaserContext context, Deployer deployer) {
            if (ExecutionEvent.Type.BEFORE == event.getType()) {
                System.out.println(" _______   _______ .______    __        ______   ____    ____ \n" +
                        "|       \\ |   ____||   _  \\  |  |      /  __  \\  \\   \\  /   / \n" +
                        "|  .--.  ||  |__   |  |_)  | |  |     |  |  |  |  \\   \\/   /  \n" +
                        "|  |  |  ||   __|  |   ___/  |  |     |  |  |  |   \\_    _/   \n" +
                        "|  '--'  ||  |____ |  |      |  `----.|  `--'  |     |  |     \n" +
                        "|_______/ |_______|| _|      |_______| \\______/      |__|     \n");
            }
        }

        /**
         * For download steps the output depends only on the event type; the downloader and the
         * context are never read.
         */
        @Override
        public void onDownloadStep(ExecutionEvent event, JReleaserContext context, Downloader downloader) {
            if (ExecutionEvent.Type.BEFORE == event.getType()) {
                System.out.println(" _______   ______   ____    __    ____ .__   __.  __        ______        ___       _______  \n" +
                        "|       \\ /  __  \\  \\   \\  /  \\  /   / |  \\ |  | |  |      /  __  \\      /   \\     |       \\ \n" +
                        "|  .--.  |  |  |  |  \\   \\/    \\/   /  |   \\|  | |  |     |  |  |  |    /  ^  \\    |  .--.  |\n" +
                        "|  |  |  |  |  |  |   \\            /   |  . `  | |  |     |  |  |  |   /  /_\\  \\   |  |  |  |\n" +
                        "|  '--'  |  `--'  |    \\    /\\    /    |  |\\   | |  `----.|  `--'  |  /  _____  \\  |  '--'  |\n" +
                        "|_______/ \\______/      \\__/  \\__/     |__| \\__| |_______| \\______/  /__/     \\__\\ |_______/ \n");
            }
        }

        /**
         * Upload follows the same BEFORE-only rule, so each uploader invocation adds one banner to
         * stdout.
         */
        @Override
        public void onUploadStep(ExecutionEvent event, JReleaserContext context, Uploader uploader) {
            if (ExecutionEvent.Type.BEFORE == event.getType()) {
                System.out.println(" __    __  .______    __        ______        ___       _______  \n" +
                        "|  |  |  | |   _  \\  |  |      /  __  \\      /   \\     |       \\ \n" +
                        "|  |  |  | |  |_)  | |  |     |  |  |  |    /  ^  \\    |  .--.  |\n" +
                        "|  |  |  | |   ___/  |  |     |  |  |  |   /  /_\\  \\   |  |  |  |\n" +
                        "|  `--'  | |  |      |  `----.|  `--'  |  /  _____  \\  |  '--'  |\n" +
                        " \\______/  | _|      |_______| \\______/  /__/     \\__\\ |_______/ \n");
            }
        }

        /**
         * For release steps the banner is shown just before the releaser runs and never after it.
         */
        @Override
        public void onReleaseStep(ExecutionEvent event, JReleaserContext context, Releaser releaser) {
            if (ExecutionEvent.Type.BEFORE == event.getType()) {
                System.out.println(".______       _______  __       _______     ___           _______. _______ \n" +
                        "|   _  \\     |   ____||  |     |   ____|   /   \\         /       ||   ____|\n" +
                        "|  |_)  |    |  |__   |  |     |  |__     /  ^  \\       |   (----`|  |__   \n" +
                        "|      /     |   __|  |  |     |   __|   /  /_\\  \\       \\   \\    |   __|  \n" +
                        "|  |\\  \\----.|  |____ |  `----.|  |____ /  _____  \\  .----)   |   |  |____ \n" +
                        "| _| `._____||_______||_______||_______/__/     \\__\\ |_______/    |_______|\n");
            }
        }

        /**
         * The three packager hooks, for prepare, package and publish, produce no output for any
         * event type, distribution or packager.
         */
        @Override
        public void onPackagerPrepareStep(ExecutionEvent event, JReleaserContext context, Distribution distribution, Packager packager) {

        }

        /**
         * This hook leaves both the distribution and the packager untouched and prints nothing.
         */
        @Override
        public void onPackagerPackageStep(ExecutionEvent event, JReleaserContext context, Distribution distribution, Packager packager) {

        }

        /**
         * Publishing packages adds no banner, so packager activity shows no output from this
         * listener.
         */
        @Override
        public void onPackagerPublishStep(ExecutionEvent event, JReleaserContext context, Distribution distribution, Packager packager) {

        }
    }
}
