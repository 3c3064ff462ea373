// Stand-in for the platform interface Log: writes log lines to standard error.
package kd.bos.logging;

public interface Log {

    void info(String message, Object... args);

    void warn(String message, Object... args);
}
