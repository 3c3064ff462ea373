// Stand-in for the platform class LogFactory: gives a Log that writes warnings to standard error.
package kd.bos.logging;

public class LogFactory {

    public static Log getLog(Class<?> type) {
        return new Log() {
            @Override
            public void info(String message, Object... args) {
            }

            @Override
            public void warn(String message, Object... args) {
                System.err.println("WARN " + type.getSimpleName() + " " + message.replace("{}", String.valueOf(args.length > 0 ? args[0] : "")));
            }
        };
    }
}
