/*
 * Measures running time in milliseconds. Time counts toward the total only when accumulate() runs,
 * so call accumulate() before stop() to keep the last span.
 */
package jp.ne.valrevex.ui;

public class Stopwatch {
    private boolean running;
    private long lastStart;
    private long accumulated;

    public void start() {
        running = true;
        lastStart = System.currentTimeMillis();
    }

    public void stop() {
        running = false;
    }

    public void reset() {
        accumulated = 0;
    }

    public void accumulate() {
        if (running) {
            long now = System.currentTimeMillis();
            // Moving lastStart to now stops the same span from being counted twice. Start at 1000,
            // accumulate at 1500 gives 500, and accumulate again at 1800 gives 800.
            accumulated += (now - lastStart);
            lastStart = now;
        }
    }

    public void mark() {
        if (running) {
            lastStart = System.currentTimeMillis();
        }
    }

    public long getElapsed() {
        return accumulated;
    }
}
