/*
 * Represents a point in time as a Calendar in the default time zone and locale, exposing its parts
 * as numbers and as zero-padded text. Serialization reads and writes a single millis field, and
 * new instances are created at millisecond zero. ORDER compares by milliseconds and is what
 * isBefore uses, and equals also compares milliseconds.
 */
package app.time;

import app.collections.PrintList;
import app.compare.Comparison;
import app.components.ComponentHealth;
import app.core.Features;
import app.factory.Factory;
import json.LongField;
import app.serial.FieldBinding;
import app.serial.FieldSerializer;

import java.util.Calendar;

/**
 * A point in time, in the local time zone.
 */
public class Timestamp {

    static {
        ComponentHealth.allValid();
    }

    /**
     * The factory creates each new instance at millisecond zero, and the millis field maps to the
     * calendar through getMillis and setMillis.
     */
    public static final FieldSerializer<Timestamp> PROPERTY = new FieldSerializer<Timestamp>(new Factory<Timestamp>() {
        @Override
        public Timestamp create() {
            return Timestamp.epoch();
        }
    }) {

        @Override
        public void declareFields(PrintList<FieldBinding<Timestamp>> fields) {
            fields.add(new LongField<Timestamp>("millis") {
                @Override
                public Long getValue(Timestamp instance) {
                    return instance.getMillis();
                }

                @Override
                public void setValue(Timestamp instance, Long value) {
                    instance.setMillis(value);
                }
            });
        }
    };

    /**
     * Comparing with greater-than and less-than avoids casting a long difference to int, which
     * could overflow and flip the sign.
     */
    public static final Comparison<Timestamp> ORDER = new Comparison<Timestamp>() {

        @Override
        public int compare(Timestamp a, Timestamp b) {
            if (a.getMillis() > b.getMillis()) return 1;
            if (a.getMillis() < b.getMillis()) return -1;
            return 0;
        }
    };

    /**
     * Calendar.getInstance starts at the current time in the default time zone, and setMillis
     * replaces that time.
     */
    public Calendar calendar = Calendar.getInstance();

    /**
     * Two timestamps are equal when their millisecond values match, whatever other calendar
     * settings differ.
     */
    @Override
    public boolean equals(Object object) {
        if (!Features.isOfType(object, Timestamp.class))
            return false;
        Timestamp other = (Timestamp) object;
        return this.getMillis() == other.getMillis();
    }

    public static Timestamp epoch() {
        // setMillis returns this, so the new object is fixed at millisecond zero, the Unix epoch,
        // which the getters then report in local time.
        return new Timestamp().setMillis(0);
    }

    /**
     * Pads to two digits, so 9 becomes 09.
     */
    public final String twoDigits(int i) {
        return (i < 10 ? "0" : "") + i;
    }

    public long getMillis() {
        return this.calendar.getTimeInMillis();
    }

    public String monthText() {
        return twoDigits(getMonth());
    }

    /**
     * Subtracts the other time from this one, so 5000 minus 2000 gives 3000 ms, and a later other
     * time gives a negative duration.
     */
    public Duration durationSince(Timestamp other) {
        return new Duration(getMillis() - other.getMillis());
    }

    public Duration between(Timestamp other) {
        return durationSince(other);
    }

    public Timestamp setMillis(long milliseconds) {
        this.calendar.setTimeInMillis(milliseconds);
        return this;
    }

    public boolean isBefore(Timestamp other) {
        return Timestamp.ORDER.isLess(this, other);
    }

    public int getDayOfMonth() {
        return this.calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public int hashCode() {
        return this.calendar.hashCode();
    }

    public String dayText() {
        return twoDigits(getDayOfMonth());
    }

    /**
     * Orders the parts as day/month/year, padding day and month to two digits and leaving the year
     * unpadded.
     */
    public String dateString() {
        return dayText() + "/" + monthText() + "/" + getYear();
    }

    public String hourText() {
        return twoDigits(getHourOfDay());
    }

    public String timeString() {
        return hourText() + ":" + minuteText() + ":" + secondText();
    }

    /**
     * HOUR_OF_DAY uses the 24-hour clock, 0 to 23.
     */
    public int getHourOfDay() {
        return this.calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Pads to three digits, so 7 becomes 007, 45 becomes 045 and 123 stays 123.
     */
    public String millisText() {
        int millis = getMillisOfSecond();
        String text = "";
        if (millis < 100) {
            text += "0";
        }
        if (millis < 10) {
            text += "0";
        }
        return text + millis;
    }

    public int getMillisOfSecond() {
        return this.calendar.get(Calendar.MILLISECOND);
    }

    public int getMinuteOfHour() {
        return this.calendar.get(Calendar.MINUTE);
    }

    public String minuteText() {
        return twoDigits(getMinuteOfHour());
    }

    /**
     * Calendar months count from zero, so one is added to give 1 for January through 12 for
     * December.
     */
    public int getMonth() {
        return this.calendar.get(Calendar.MONTH) + 1;
    }

    public int getSecondOfMinute() {
        return this.calendar.get(Calendar.SECOND);
    }

    public String secondText() {
        return twoDigits(getSecondOfMinute());
    }

    @Override
    public String toString() {
        // Joins the date, time and millisecond text as DD/MM/YYYY-HH:MM:SS.mmm, with hours in
        // local 24-hour time.
        return dateString() + "-" + timeString() + "." + millisText();
    }

    public int getYear() {
        return this.calendar.get(Calendar.YEAR);
    }
}
