// Rewrites a jar built on the old Android support library to use AndroidX, as Gradle's jetifier
// does; the build runs it (java -cp <jetifier-processor> Jetify.java in.jar out.jar) on the swipe
// layout library's classes.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.Collections;

/**
 * Needs two arguments: the input jar path, then the output jar path.
 */
public class Jetify {
    public static void main(String[] args) {
        // Builds the processor from the mapping config bundled with jetifier; the flags and the
        // null go to createProcessor3 by position.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null);
        // One input-to-output mapping; with fewer than two arguments this throws
        // ArrayIndexOutOfBoundsException after the processor is built but before any jar is read.
        processor.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), false);
    }
}
