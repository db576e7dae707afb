/*
 * Debug frame timing overlay. beginFrame stamps the frame start. endFrame turns the time since
 * that stamp into the act time and stamps the frame end. drawStats turns the time since the end
 * stamp into the render time, records the frame rate and writes a bar, fps and timings to the
 * right side of the debug overlay. All three do nothing unless debug and stats visibility are both
 * on, and they must run in that order each frame. Each timing is smoothed over 30 samples.
 */
package app.metrics;

import app.components.ComponentHealth;
import app.core.Features;
import app.core.TextStyles;
import app.debug2.DebugOverlay;
import app.debug2.DebugPosition;
import app.game.GameGlobals;
import com.badlogic.gdx.graphics.Color;
import core.ColorPalette;
import game.util.MathUtil;
import ui.Screen;

public class PerformanceOverlay extends GameGlobals {
    public long frameStartNanos;
    public float actMillis;
    public MovingAverage actTimes = new MovingAverage(30);
    public long frameEndNanos;
    public float renderMillis;
    public MovingAverage renderTimes = new MovingAverage(30);
    public FrameRateCounter fpsCounter = new FrameRateCounter(30);
    public int barWidth = 12;
    /**
     * A 60 fps frame is about 16.67 ms; the bar is scaled against this budget.
     */
    public float targetFrameMs = 1000F / 60;

    static {
        ComponentHealth.allValid();
    }

    public void beginFrame() {
        if (Screen.registry.isDebugEnabled() && Screen.registry.isStatsVisible()) {
            frameStartNanos = System.nanoTime();
        }
    }

    public final String buildBar() {
        // Casting truncates, and render is capped by the space act leaves, so the bar never
        // exceeds barWidth. For example, act 8.33 ms gives 6 bins and render 10 ms gives 7.2,
        // capped to 6, which leaves no dashes.
        int actBins = (int) Math.min(actMillis / targetFrameMs * barWidth, barWidth);
        int renderBins = (int) Math.min(renderMillis / targetFrameMs * barWidth, barWidth - actBins);
        String actBarPart = ColorPalette.formatTyped(TextStyles.green, Features.repeat("x", actBins));
        String renderBarPart = ColorPalette.formatTyped(TextStyles.orange, Features.repeat("x", renderBins));
        String remainingPart = Features.repeat("-", barWidth - (actBins + renderBins));
        return actBarPart + renderBarPart + remainingPart;
    }

    public void drawStats() {
        if (Screen.registry.isDebugEnabled() && Screen.registry.isStatsVisible()) {
            // Measured from frameEndNanos set in endFrame, in milliseconds, then smoothed and
            // rounded to 2 decimals.
            renderMillis = Features.roundTo(renderTimes.addSample(Features.secondsSince(frameEndNanos) * 1000), 2);
            fpsCounter.recordFrame();
            String bar = buildBar() + " (" + fpsCounter.getFps() + ")";
            DebugOverlay.logLine("FPS", bar, TextStyles.yellow, DebugPosition.RIGHT, "", true);
            // The total is the sum of the two smoothed averages, coloured by pickBarColor.
            DebugOverlay.logLine("total", "" + Features.roundTo(actTimes.getAverage() + renderTimes.getAverage(), 2), pickBarColor(), DebugPosition.RIGHT, "", true);
            DebugOverlay.logLine("act", "" + Features.roundTo(actTimes.getAverage(), 2), TextStyles.yellow, DebugPosition.RIGHT, "", true);
            DebugOverlay.logLine("ren", "" + Features.roundTo(renderTimes.getAverage(), 2), TextStyles.yellow, DebugPosition.RIGHT, "", true);
        }
    }

    public void endFrame() {
        if (Screen.registry.isDebugEnabled() && Screen.registry.isStatsVisible()) {
            float millis = Features.secondsSince(frameStartNanos) * 1000;
            actMillis = Features.roundTo(actTimes.addSample(millis), 2);
            frameEndNanos = System.nanoTime();
        }
    }

    /**
     * Desktop uses 0.5, 1 and 1.5 ms of combined average time, other platforms 5, 10 and 15.
     * Totals up to the middle value blend green toward yellow, higher ones yellow toward red, with
     * the factor taken from MathUtil.remap over the lower or upper pair.
     */
    public final Color pickBarColor() {
        if (Features.isDesktop()) {
            float avgTotal = actTimes.getAverage() + renderTimes.getAverage();
            if (avgTotal <= 1) {
                return ColorPalette.lerp(TextStyles.green, TextStyles.yellow, MathUtil.remap(0, 1, avgTotal, 0.5F, 1));
            }
            return ColorPalette.lerp(TextStyles.yellow, TextStyles.red, MathUtil.remap(0, 1, avgTotal, 1, 1.5F));
        } else {
            float avgTotal = actTimes.getAverage() + renderTimes.getAverage();
            if (avgTotal <= 10) {
                return ColorPalette.lerp(TextStyles.green, TextStyles.yellow, MathUtil.remap(0, 1, avgTotal, 5, 10));
            }
            return ColorPalette.lerp(TextStyles.yellow, TextStyles.red, MathUtil.remap(0, 1, avgTotal, 10, 15));
        }
    }
}
