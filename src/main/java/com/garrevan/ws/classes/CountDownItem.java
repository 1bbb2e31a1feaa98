/*
 * Base for items that count down to a target time in seconds, measured against one shared clock
 * adjusted to server time. adjust records the offset between a given real time and the device
 * clock. setCurrent stores the adjusted current time in the static current, which moves only when
 * setCurrent is called. getRemainingTime subtracts that stored value from each item's target, and
 * RemainingTime splits the result into hours, minutes and seconds.
 */
package com.garrevan.ws.classes;

public abstract class CountDownItem {
    private static long adjustmentDelta;
    public static long current;
    public static final long TIME_CRITICAL = 10;

    /**
     * Two-digit, zero-padded hours, minutes and seconds separated by colons. FORMAT_2 instead
     * follows each number with a unit string argument.
     */
    public static final String FORMAT = "%1$02d:%2$02d:%3$02d";
    public static final String FORMAT_2 = "%1$02d%2$s %3$02d%4$s %5$02d%6$s";

    static {
        // Runs when the class loads, before any adjust call, so current starts as the unadjusted
        // device time.
        setCurrent();
    }

    /**
     * realTime is in seconds. The delta is kept until the next adjust call and is applied by
     * setCurrent.
     */
    public static void adjust(long realTime) {
        long local = System.currentTimeMillis() / 1000;
        adjustmentDelta = realTime - local;
    }

    public static void setCurrent() {
        long local = System.currentTimeMillis() / 1000;
        current = adjustmentDelta + local;
    }

    public abstract long getTarget();

    @SuppressWarnings("unused")
    public abstract void setTarget(long time);

    public RemainingTime getRemainingTime() {
        long sec = getTarget() - current;
        // A target in the past gives zero rather than a negative count.
        if (sec <= 0)
            return new RemainingTime(0);
        return new RemainingTime(sec);
    }

    public class RemainingTime {
        private long hours;
        private long minutes;
        private long seconds;

        @SuppressWarnings("WeakerAccess")
        public long getTotalSeconds() {
            return totalSeconds;
        }

        private long totalSeconds;

        /**
         * Hours wrap at 24, so whole days are dropped, while totalSeconds keeps the full value.
         * For example, 90061 seconds gives 1 hour, 1 minute and 1 second, with a total of 90061.
         */
        public RemainingTime(long seconds) {
            this.seconds = seconds % 60;
            this.minutes = (seconds / 60) % 60;
            this.hours = (seconds / 3600) % 24;
            totalSeconds = seconds;
        }

        public long getSeconds() {
            return seconds;
        }

        public long getMinutes() {
            return minutes;
        }

        public long getHours() {
            return hours;
        }
    }
}
