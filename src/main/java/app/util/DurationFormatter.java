/*
 * Formats signed millisecond durations as compact text such as +1m1s5ms into a shared char buffer,
 * optionally left-padded to a width. printPadded holds LOCK while formatDuration fills the buffer
 * and the result is printed, because every call writes the same static array. Any caller of
 * formatDuration must hold that lock too. When a width is given, unitLength predicts each unit's
 * size so the padding can be written first, and the units are then zero-padded, so the two methods
 * must stay in step.
 */
package app.util;

import java.io.PrintWriter;

public final class DurationFormatter {
  public static final Object LOCK = new Object();

  public static char[] buffer = new char[24];

  public static void printDelta(long previous, long current, PrintWriter writer) {
    // A previous value of 0 prints -- instead of a duration; otherwise a previous of 5000 and a
    // current of 2000 print +3s0ms.
    if (previous == 0) {
      writer.print("--");
    } else {
      printPadded(previous - current, writer, 0);
    }
  }

  public static void printPadded(long duration, PrintWriter writer, int parts) {
    synchronized (LOCK) {
      int len = formatDuration(duration, parts);
      writer.print(new String(buffer, 0, len));
    }
  }

  /**
   * Writes the duration into {@link #buffer}, left padded with spaces to {@code parts}
   * characters, and returns the number of characters written.
   */
  public static int formatDuration(long duration, int parts) {
    if (buffer.length < parts) {
      buffer = new char[parts];
    }

    char[] buf = buffer;
    int place = 0;

    // Zero prints just 0 with no sign or unit; a width of 5 gives four spaces and then 0.
    if (duration == 0) {
      int len = Math.max(parts - 1, 0);
      for (int i = 0; i < len; i++) {
        buf[i] = ' ';
      }

      buf[len] = '0';
      return len + 1;
    }

    final int sign;
    if (duration > 0) {
      sign = '+';
    } else {
      sign = '-';
      duration = -duration;
    }

    int millis = (int) (duration % 1000);
    int seconds = (int) Math.floor(duration / 1000L);

    int days = 0;
    int hours = 0;
    int minutes = 0;

    if (seconds >= 86400) {
      days = seconds / 86400;
      seconds -= days * 86400;
    }

    if (seconds >= 3600) {
      hours = seconds / 3600;
      seconds -= hours * 3600;
    }

    if (seconds >= 60) {
      minutes = seconds / 60;
      seconds -= minutes * 60;
    }

    // For example, 61005 with a width of 12 measures 2 + 3 + 5 + 1 = 11 characters for
    // +1m01s005ms, so one leading space is written.
    if (parts != 0) {
      int len = unitLength(days, 1, false, 0);
      len += unitLength(hours, 1, len > 0, 2);
      len += unitLength(minutes, 1, len > 0, 2);
      len += unitLength(seconds, 1, len > 0, 2);
      len += unitLength(millis, 2, true, len > 0 ? 3 : 0);
      len += 1;

      while (len < parts) {
        buf[place++] = ' ';
        len++;
      }
    }

    buf[place++] = (char) sign;
    int start = place;

    boolean zeroPad = parts != 0;

    // Units before the first nonzero one are skipped, and once a unit is written the later ones
    // are forced, so 3600000 with no width gives +1h0m0s0ms.
    place = appendUnit(buf, days, 'd', place, false, 0);
    place = appendUnit(buf, hours, 'h', place, place != start, zeroPad ? 2 : 0);
    place = appendUnit(buf, minutes, 'm', place, place != start, zeroPad ? 2 : 0);
    place = appendUnit(buf, seconds, 's', place, place != start, zeroPad ? 2 : 0);
    place = appendUnit(buf, millis, 'm', place, true, zeroPad && place != start ? 3 : 0);
    buf[place++] = 's';

    return place;
  }

  /** Writes one unit's digits followed by its name and returns the next free position. */
  public static int appendUnit(
      char[] buf, int value, char name, int place, boolean force, int zeroPad) {
    // With force and a zeroPad of 3 the hundreds digit is always written, and once a higher digit
    // is written the tens digit follows even when it is zero.
    if (!force && value <= 0) return place;

    int start = place;
    int a = value;
    if ((force && zeroPad >= 3) || a > 99) {
      int digit = a / 100;
      buf[place++] = (char) ('0' + digit);
      a -= digit * 100;
    }

    if ((force && zeroPad >= 2) || a > 9 || place != start) {
      int digit = a / 10;
      buf[place++] = (char) ('0' + digit);
      a -= digit * 10;
    }

    buf[place++] = (char) ('0' + a);
    buf[place++] = name;

    return place;
  }

  /** Returns how many characters {@link #appendUnit} will write for the value. */
  public static int unitLength(int value, int length, boolean force, int zeroPad) {
    // Mirrors the branches of appendUnit; length is the size of the unit name, 1 for d, h, m and
    // s, and 2 for the ms suffix.
    if ((!force || zeroPad < 3) && value <= 99) {
      if ((!force || zeroPad < 2) && value <= 9) {
        return !force && value <= 0 ? 0 : length + 1;
      }
      return length + 2;
    } else {
      return length + 3;
    }
  }

  public static void printDuration(long duration, PrintWriter pw) {
    printPadded(duration, pw, 0);
  }
}
