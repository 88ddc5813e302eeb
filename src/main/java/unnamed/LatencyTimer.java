/*
 * Measures the time between start and stop for one key and records it in a TimingStore. start
 * stores SystemClock.elapsedRealtime under key in startTimes; stop reads and removes that entry
 * and saves end minus start in latencies under info.name.
 */
package unnamed;

import android.os.SystemClock;

public final class LatencyTimer implements LoadListener, LoadObserver {

    public final TimingStore timings;

    public final SettingsHolder info;

    public final String key;

    public final Clock owner;
    
    public LatencyTimer(Clock owner,
        TimingStore timings, SettingsHolder info, String key) {
        this.owner = owner;
        this.timings = timings;
        this.info = info;
        this.key = key;
    }
    
    @Override
    public final void start() {
        // getClass() throws NullPointerException when owner is null; the Clock is not otherwise
        // read.
        owner.getClass();
        Long keyedStartTimestamp = SystemClock.elapsedRealtime();
        
        timings.startTimes.put(key, keyedStartTimestamp);
    }
    
    @Override
    public final void stop() {
        owner.getClass();
        Long keyedEndTimestamp = SystemClock.elapsedRealtime();
        String analyticName = info.name;
        
        TimingStore timings = this.timings;
        
        Long startTimestamp = (Long) timings.startTimes.get(key);
        
        if(startTimestamp == null) {
            // No matching start was recorded
            return;
        }
        
        // Removing the start makes a second stop without a new start return early.
        timings.startTimes.remove(key);
        
        // Example: start at 1000 ms and stop at 1250 ms record 250.
        long keyedLatency = keyedEndTimestamp - startTimestamp;
        
        timings.latencies.put(analyticName, keyedLatency);
    }
}
