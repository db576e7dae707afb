/*
 * Running mean over a fixed window. The deque is prefilled with capacity zeros, so each addSample
 * appends the new sample, drops the oldest one and adjusts total in constant time.
 */
package app.metrics;

import java.util.ArrayDeque;

import app.components.ComponentHealth;

public class MovingAverage {
    public float total;
    public float average;
    public int count;
    public int capacity;
    public ArrayDeque<Float> samples = new ArrayDeque<>();

    static {
        ComponentHealth.allValid();
    }

    public MovingAverage(int capacity) {
        this.capacity = capacity;
        for (int i = 0; i < this.capacity; i++) {
            samples.add(0.0F);
        }
    }

    public float addSample(float sample) {
        samples.add(sample);
        total = total - samples.remove() + sample;
        if (count < capacity)
            ++count;
        // count stops at capacity, so early averages divide only by real samples: capacity 3,
        // first sample 6 gives total 6, count 1, average 6.
        average = total / count;
        return average;
    }

    public float getAverage() {
        return average;
    }
}
