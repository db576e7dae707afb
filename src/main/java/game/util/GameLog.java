/*
 * Builds colored text that describes stack frames and exceptions, for console logging.
 * callerLocation picks one frame from the current thread's stack. callerTrace and
 * describeThrowable list frames until they reach one of a set of marker method names.
 * describeException applies describeThrowable along the whole cause chain. Colors come from
 * TextStyles, and callerTrace and describeException end with a reset so that later output is
 * uncolored.
 */
package game.util;


import app.components.ComponentHealth;
import app.core.Features;
import app.core.TextStyles;

/*
 * GameLog - Stack trace formatting and logging helpers
 * Provides formatted stack trace logging with colored output
 */
public class GameLog {
    public GameLog() {
    }

    public static String callerLocation(int depth) {
        int index;
        int frame = depth;
        // When Features.usesStackOffset() is false, the frame index moves one further up the
        // stack, skipping one extra frame.
        if (!Features.usesStackOffset()) {
            frame = depth + 1;
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // A depth that is too large clamps to the last, outermost frame instead of throwing. For
        // example, depth 50 on a 20-frame stack uses index 19.
        if (frame >= stackTrace.length) {
            index = stackTrace.length - 1;
        } else {
            index = frame;
        }
        return TextStyles.ansiYellow.decorate(formatElement(stackTrace[index]));
    }

    public static String callerTrace(int depth) {
        int frame = depth;
        if (!Features.usesStackOffset()) {
            frame = depth + 1;
        }
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // The trace starts in red. Each frame line is prefixed by a black [tobefold] marker and
        // then switches back to red.
        String trace = TextStyles.ansiRed.toString();

        for (; frame < stackTrace.length; frame++) {
            trace = trace + "\n" + TextStyles.ansiBlack + "[tobefold]" + TextStyles.ansiRed + "    " + formatElement(stackTrace[frame]);
            // The loop stops after including the first frame whose method is Start,
            // UpdateComponents or clicked, so frames below that entry point are left out.
            if (stackTrace[frame].getMethodName().equals("Start") || stackTrace[frame].getMethodName().equals("UpdateComponents") || stackTrace[frame].getMethodName().equals("clicked")) {
                break;
            }
        }

        return appendColorReset(trace);
    }

    public static String describeException(Exception e) {
        String description = describeThrowable(e);
        Throwable current = e;
        // Each cause is appended after a reset and a "cause by" line. The walk continues until
        // getCause returns null.
        while (current.getCause() != null) {
            description = description + TextStyles.ansiReset + "\ncause by " + describeThrowable(current.getCause());
            current = current.getCause();
        }
        return description + TextStyles.ansiReset;
    }

    static {
        ComponentHealth.allValid();
    }

    public static String describeThrowable(Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // The header line joins the throwable's toString with its message. When there is no
        // message, this prints "message:null".
        String description = TextStyles.ansiRed.toString() + throwable.toString() + ", message:" + throwable.getMessage();
        for (int i = 0; i < stackTrace.length; i++) {
            String frame = formatFrame(stackTrace[i]);
            // Frames whose text contains _Game are shown in green, and the color returns to red
            // for the frames that follow.
            if (frame.contains("_Game")) {
                frame = TextStyles.ansiGreen + frame + TextStyles.ansiRed;
            }
            description = description + "\n    " + frame;
            // The loop stops after the first frame named Start, UpdateComponents, clicked,
            // ScreenAwake or TryCatch. This list is longer than the one callerTrace uses.
            if (stackTrace[i].getMethodName().equals("Start") || stackTrace[i].getMethodName().equals("UpdateComponents") || stackTrace[i].getMethodName().equals("clicked") || stackTrace[i].getMethodName().equals("ScreenAwake") || stackTrace[i].getMethodName().equals("TryCatch")) {
                break;
            }
        }

        return description + "\n    ";
    }

    public static String appendColorReset(String string) {
        return string + TextStyles.ansiReset;
    }

    public static void log(Object obj) {
        // The object is printed directly followed by the caller trace. Because the trace starts
        // with a newline, the frames appear on the lines below the object.
        System.out.println(obj + callerTrace(3));
    }

    public static String formatFrame(StackTraceElement stackTraceElement) {
        // Long form, used in exception descriptions: at class.method(file:line).
        return "at " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + "(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")";
    }

    public static String formatElement(StackTraceElement stackTraceElement) {
        // Short form, without the class name, used for frames of the current thread. A missing
        // file name prints as null.
        return stackTraceElement.getMethodName() + ".(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")";
    }
}
