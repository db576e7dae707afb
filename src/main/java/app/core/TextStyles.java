/*
 * Collects shared presentation helpers: a table of RGBA colors and a seven-color palette, ANSI
 * color wrappers, number-to-text setters for TextLabel, sound callbacks, comparators and animation
 * objects. Static blocks fill every static field in source order when the class first loads. A
 * label update runs from a singleton Action2 such as DoubleTextSetter into an apply method, then a
 * set method, then a format helper or formatter, and ends in TextLabel.setText or setLabelText.
 * The setter and predicate fields are not final, so callers can swap in other implementations.
 */
package app.core;

import animation.AnimationCurves;
import animation.AnimStates;
import animation.ExecutorSet;
import app.collections.PrintList;
import app.components.ComponentHealth;
import app.game.GameGlobals;
import com.badlogic.gdx.graphics.Color;
import app.time.Timestamp;
import callback.Action1;
import callback.Action2;
import callback.BindingResult;
import callback.Binder1;
import callback.Binder2;
import core.ColorPalette;
import core.StringUtil;
import graphic.Image;
import graphic.TextLabel;
import graphic.TextStyle;
import predicate.IntPairPredicate;
import number.format.NumberFormatter;
import builder.GroupedNumberFormat;
import builder.PlainNumberFormat;
import builder.PaintBuilder;
import app.compare.Comparison;
import paint.DebugKeys;

@SuppressWarnings({"RedundantClassCallback", "unused", "ConstantConditions"})
public abstract class TextStyles extends GameState {
	// Every color is built in the first static block from RGBA float components in 0..1. A libGDX
	// Color is mutable, so final fixes only the reference; a caller that edits r, g, b or a
	// changes the shared color for every user.
	public static final Color whiteClear;
	public static final Color white;
	public static final Color black;
	public static final Color gray75;
	public static final Color gray50;
	public static final Color gray25;
	public static final Color gray12;
	public static final Color pinkLight;
	public static final Color red;
	public static final Color redDark75;
	public static final Color redDark50;
	public static final Color redDark37;
	public static final Color orangeRed;
	// Same components as orangeRed but a separate Color instance, so edits to one do not reach the
	// other; cyanDeepAlt relates to cyanDeep the same way.
	public static final Color orangeRedAlt;
	public static final Color brownRed;
	public static final Color peach;
	public static final Color orange;
	public static final Color brown;
	public static final Color brownDark;
	public static final Color cream;
	public static final Color gold;
	public static final Color goldDark;
	public static final Color paleYellow;
	public static final Color yellow;
	public static final Color oliveYellow;
	public static final Color olive;
	public static final Color oliveDark;
	public static final Color oliveDeep;
	public static final Color lightYellowGreen;
	public static final Color limeLight;
	public static final Color lime;
	public static final Color greenPale;
	public static final Color green;
	public static final Color greenDark75;
	public static final Color greenDark50;
	public static final Color greenDark37;
	public static final Color greenDark25;
	public static final Color springGreen;
	public static final Color teal;
	public static final Color cyanPale;
	public static final Color cyan;
	public static final Color cyanDark;
	public static final Color skyPale;
	public static final Color sky;
	public static final Color cyanDeep;
	public static final Color cyanDeepAlt;
	public static final Color lightBlue;
	public static final Color azure;
	public static final Color blueDark;
	public static final Color periwinkle;
	public static final Color blue;
	public static final Color blueDeep;
	public static final Color violetPale;
	public static final Color violet;
	public static final Color violetDark;
	public static final Color lavender;
	public static final Color purple;
	public static final Color purpleDark;
	public static final Color pinkPale;
	public static final Color magenta;
	public static final Color magentaDark;
	public static final Color pinkRose;
	public static final Color pinkHot;
	public static final Color maroon;
	// Seven hues in fixed order, red, orange, yellow, green, cyan, periwinkle, magenta, assembled
	// only after each element exists.
	public static final PrintList<Color> palette;

	// Wrappers around standard ANSI SGR codes: 0 resets attributes and 30 to 37 select the
	// foreground color.
	public static final ColoredText ansiReset;
	public static final ColoredText ansiBlack;
	public static final ColoredText ansiRed;
	public static final ColoredText ansiGreen;
	public static final ColoredText ansiYellow;
	public static final ColoredText ansiBlue;
	public static final ColoredText ansiMagenta;
	public static final ColoredText ansiCyan;
	public static final ColoredText ansiWhite;

	// Both fields start as the same ConstantIntPairPredicate singleton.
	public static IntPairPredicate<Integer, Integer, Boolean> intPairPredicate;
	public static IntPairPredicate<Integer, Integer, Boolean> intPairPredicateAlt;
	public static final PlainNumberFormat defaultLayoutBuilder;
	public static final PaintBuilder defaultPaintBuilder;
	public static final GroupedNumberFormat defaultBoundsBuilder;

	// Each default setter casts its arguments and calls the matching method below, so passing a
	// value of the wrong boxed type fails with ClassCastException only when the setter runs.
	public static Action2<TextLabel, Float> formattedFloatSetter;
	public static Action2<TextLabel, Float> signedFloatSetter;
	public static Action2<TextLabel, Float> floatSetter;
	public static Action2<TextLabel, Float> intFloatSetter;
	public static Action2<TextLabel, Double> signedDoubleSetter;
	public static Action2<TextLabel, Double> intDoubleSetter;
	public static Action2<TextLabel, Double> doubleSetter;
	public static final TextStyle defaultTextStyle;
	public static final NumberFormatter defaultNumberFormatter;
	public static final DebugKeys defaultPainter;
	public static final Action1<String> playSoundAction;
	public static final Action2<String, Float> playScaledSoundAction;
	public static final Comparison<Float> floatComparator;
	public static final Comparison<Integer> integerComparator;
	public static final Comparison<Long> longComparator;


	// Rounds with Features.roundValue, then groups digits with StringUtil.formatWithCommas; no
	// sign prefix is added here.
	public static void applyRoundedFloat(TextLabel label, Float value) {
		label.setText(
				core
						.StringUtil
						.formatWithCommas(
								Features.roundValue(value)
						)
		);
	}

	// Text comes from formatSignedDouble, so positives gain a plus sign and the fraction is
	// truncated.
	public static void applyDouble(TextLabel label, Double value) {
		setDouble(label, value);
	}

	// Builds a new Timestamp on every call; nothing is cached.
	public static final Timestamp currentTime() {
		return new Timestamp();
	}

	/**
	 * The desktop toast text that stands for a vibration.
	 */
	public static final String formatVibration(int durationMs) {
		return "Vibrate " + durationMs + " ms";
	}

	// Splits seconds into minutes and a two-digit seconds field, e.g. 125 gives 2:05. Minutes are
	// not wrapped into hours, so 3600 gives 60:00.
	public static final String formatClock(int secondsPassed) {
		return String.format(
				"%01d:%02d",
				secondsPassed / 60,
				secondsPassed % 60
		);
	}

	// Returns a fresh TopOffset carrying the value on each call.
	public static final Image.TopOffset topOffset(float value) {
		return new Image.TopOffset().withValue(value);
	}

	public static void applyFloat(TextLabel label, Float value) {
		setFloat(label, value);
	}

	public static void applySignedDouble(TextLabel label, Double value) {
		setSignedDouble(label, value);
	}

	public static void applyIntDouble(TextLabel label, Double value) {
		setIntDouble(label, value);
	}

	public static void applyIntFloat(TextLabel target, Float value) {
		setIntFloat(target, value);
	}

	// Hands the boxed Float to setLabelText as it is. No rounding, truncation or sign prefix is applied
	// here.
	public static void setFloat(TextLabel label, Float value) {
		label.setLabelText(
				value
		);
	}

	// Unboxes, then casts to long, which truncates toward zero: 2.9f gives 2 and -2.9f gives -2.
	// NaN becomes 0, out-of-range values clamp to the long limits, and a null value throws
	// NullPointerException.
	public static void setIntFloat(TextLabel label, Float value) {
		label.setText(
				defaultLayoutBuilder
						.format(
								(long) (float) value
						)
		);
	}

	// Goes through formatSignedDouble, e.g. 3.8 becomes a plus sign followed by
	// defaultLayoutBuilder's formatting of 3.
	public static void setDouble(TextLabel label, Double value) {
		label.setText(
				formatSignedDouble(value)
		);
	}

	// Same truncating cast as setIntFloat, applied to a double; null throws NullPointerException
	// on unboxing.
	public static void setIntDouble(TextLabel label, Double value) {
		label.setText(
				defaultLayoutBuilder
						.format(
								(long) (double) value
						)
		);
	}

	// Forwards to setSignedRoundedFloat.
	public static void setSignedFloat(TextLabel label, Float value) {
		setSignedRoundedFloat(
				label,
				value
		);
	}

	public static void setRoundedFloat(TextLabel label, Float value) {
		applyRoundedFloat(label, value);
	}

	// Plus sign for positives, then the rounded and comma-grouped value from
	// formatSignedRoundedDouble; a null value throws NullPointerException on unboxing.
	public static void setSignedDouble(TextLabel label, Double value) {
		label.setText(
				formatSignedRoundedDouble(value)
		);
	}

	// Compares the unboxed value with 0f, so only strictly positive values get a plus sign; zero
	// and NaN get none. No minus prefix is added here, so any minus sign comes from the rounding
	// or formatting calls.
	public static void setSignedRoundedFloat(TextLabel label, Float value) {
		label.setText(
				(value > 0f ? "+" : "")
						+ StringUtil
						.formatWithCommas(
								Features.roundSignedValue(value)
						)
		);
	}

	static {
		// Called first in class initialization, before any color is constructed.
		ComponentHealth.allValid();
		whiteClear = new Color(1f, 1f, 1f, 0f);
		white = new Color(1f, 1f, 1f, 1f);
		black = new Color(0f, 0f, 0f, 1f);
		gray75 = new Color(0.75f, 0.75f, 0.75f, 1.00f);
		gray50 = new Color(0.50f, 0.50f, 0.50f, 1.00f);
		gray25 = new Color(0.25f, 0.25f, 0.25f, 1.00f);
		gray12 = new Color(0.125f, 0.125f, 0.125f, 1.00f);
		pinkLight = new Color(1f, 0.5f, 0.5f, 1f);
		red = new Color(1f, 0f, 0f, 1f);
		redDark75 = new Color(0.75f, 0f, 0f, 1f);
		redDark50 = new Color(0.50f, 0f, 0f, 1f);
		redDark37 = new Color(0.375f, 0f, 0f, 1f);
		orangeRed = new Color(1f, 0.25f, 0f, 1f);
		orangeRedAlt = new Color(1f, 0.25f, 0f, 1f);
		brownRed = new Color(0.50f, 0.125f, 0f, 1f);
		peach = new Color(1f, 0.75f, 0.5f, 1f);
		orange = new Color(1f, 0.5f, 0f, 1f);
		brown = new Color(0.5f, 0.25f, 0f, 1f);
		brownDark = new Color(0.375f, 0.1875f, 0f, 1f);
		cream = new Color(1f, 0.875f, 0.5f, 1f);
		gold = new Color(1f, 0.75f, 0f, 1f);
		goldDark = new Color(0.5f, 0.375f, 0f, 1f);
		paleYellow = new Color(1f, 1f, 0.5f, 1f);
		yellow = new Color(1f, 1f, 0f, 1f);
		oliveYellow = new Color(0.75f, 0.69f, 0.012f, 1f);
		olive = new Color(0.50f, 0.46f, 0.008f, 1f);
		oliveDark = new Color(0.375f, 0.345f, 0.006f, 1f);
		oliveDeep = new Color(0.25f, 0.23f, 0.004f, 1f);
		lightYellowGreen = new Color(0.875f, 1f, 0.5f, 1f);
		limeLight = new Color(0.75f, 1f, 0f, 1f);
		lime = new Color(0.375f, 0.5f, 0.0f, 1f);
		greenPale = new Color(0.5f, 1f, 0.5f, 1f);
		green = new Color(0, 1f, 0f, 1f);
		greenDark75 = new Color(0, 0.75f, 0f, 1f);
		greenDark50 = new Color(0, 0.5f, 0f, 1f);
		greenDark37 = new Color(0, 0.375f, 0f, 1f);
		greenDark25 = new Color(0, 0.25f, 0f, 1f);
		springGreen = new Color(0, 1f, 0.5f, 1f);
		teal = new Color(0, 0.5f, 0.25f, 1f);
		cyanPale = new Color(0.5f, 1f, 1f, 1f);
		cyan = new Color(0f, 1f, 1f, 1f);
		cyanDark = new Color(0f, 0.5f, 0.5f, 1f);
		skyPale = new Color(0.5f, 0.875f, 1f, 1f);
		sky = new Color(0f, 0.75f, 1f, 1f);
		cyanDeep = new Color(0f, 0.375f, 0.5f, 1f);
		cyanDeepAlt = new Color(0f, 0.375f, 0.5f, 1f);
		lightBlue = new Color(0.5f, 0.6875f, 1f, 1f);
		azure = new Color(0f, 0.375f, 1f, 1f);
		blueDark = new Color(0, .1875f, .5f, 1f);
		periwinkle = new Color(0.5f, 0.5f, 1f, 1f);
		blue = new Color(0, 0, 1f, 1f);
		blueDeep = new Color(0, 0, 0.5f, 1f);
		violetPale = new Color(0.75f, 0.5f, 1f, 1f);
		violet = new Color(0.50f, 0f, 1f, 1f);
		violetDark = new Color(0.25f, 0f, .5f, 1f);
		lavender = new Color(0.875f, 0.5f, 1f, 1f);
		purple = new Color(0.75f, 0f, 1f, 1f);
		purpleDark = new Color(0.375f, 0f, 0.5f, 1f);
		pinkPale = new Color(1f, 0.5f, 1f, 1f);
		magenta = new Color(1f, 0f, 1f, 1f);
		magentaDark = new Color(0.5f, 0f, 0.5f, 1f);
		pinkRose = new Color(1.0f, 0.5f, 0.75f, 1f);
		pinkHot = new Color(1.0f, 0f, 0.5f, 1f);
		maroon = new Color(0.5f, 0f, 0.25f, 1f);
		// Order matters for anyone indexing into the palette.
		palette = new PrintList<Color>(new Color[]{
				red,
				orange,
				yellow,
				green,
				cyan,
				periwinkle,
				magenta
		});
	}

	static {
		ansiReset = new ColoredText("\u001B[0m");
		ansiBlack = new ColoredText("\u001B[30m");
		ansiRed = new ColoredText("\u001B[31m");
		ansiGreen = new ColoredText("\u001B[32m");
		ansiYellow = new ColoredText("\u001B[33m");
		ansiBlue = new ColoredText("\u001B[34m");
		ansiMagenta = new ColoredText("\u001B[35m");
		ansiCyan = new ColoredText("\u001B[36m");
		ansiWhite = new ColoredText("\u001B[37m");
	}

	static {
		// Reading each singleton loads its class, whose run method later calls back into this
		// class's static methods.
		intPairPredicate = ConstantIntPairPredicate.instance;
		intPairPredicateAlt = ConstantIntPairPredicate.instance;
		defaultLayoutBuilder = new PlainNumberFormat();
		defaultPaintBuilder = new PaintBuilder();
		defaultBoundsBuilder = new GroupedNumberFormat();
		formattedFloatSetter = RoundedFloatTextSetter.instance;
		signedFloatSetter = SignedFloatTextSetter.instance;
		floatSetter = FloatTextSetter.instance;
		intFloatSetter = IntFloatTextSetter.instance;
		signedDoubleSetter = SignedDoubleTextSetter.instance;
		intDoubleSetter = IntDoubleTextSetter.instance;
		doubleSetter = DoubleTextSetter.instance;
		defaultTextStyle = new TextStyle();
		defaultNumberFormatter = new NumberFormatter();
		defaultPainter = new DebugKeys();

		// Sound callbacks: accept and run play at once through Globals, while defer hands the same
		// action and its arguments to Binder1 or Binder2 and returns the BindingResult without
		// playing.
		playSoundAction = new Action1<String>() {
			@Override
			public void accept(String target) {
				Globals.playSound(target);
			}

			@Override
			public BindingResult defer(String target) {
				return Binder1.bind(this, target);
			}
		};

		playScaledSoundAction = new Action2<String, Float>() {
			@Override
			public void run(String target, Float payload) {
				Globals.playSoundAtVolume(
						target,
						payload
				);
			}

			@Override
			public BindingResult defer(String target, Float payload) {
				return Binder2.bind(this, target, payload);
			}
		};

		// Maps compareTo onto exactly -1, 0 or 1. Float.compareTo orders NaN above every other
		// value and -0.0f below 0.0f; null arguments throw NullPointerException.
		floatComparator = new Comparison<Float>() {
			@Override
			public int compare(Float left, Float right) {
				return (left.compareTo(right) < 0) ?
						-1 :
						(left.compareTo(right) > 0) ?
								1 : 0;
			}
		};

		// Same -1, 0 or 1 normalization for Integer here and for Long below.
		integerComparator = new Comparison<Integer>() {
			@Override
			public int compare(Integer left, Integer right) {
				return (left.compareTo(right) < 0) ?
						-1 :
						(left.compareTo(right) > 0) ?
								1 : 0;
			}
		};

		longComparator = new Comparison<Long>() {
			@Override
			public int compare(Long left, Long right) {
				return (left.compareTo(right) < 0) ?
						-1 :
						(left.compareTo(right) > 0) ?
								1 : 0;
			}
		};
	}

	// Declared after the earlier static blocks but assigned only in the block that follows, which
	// runs last.
	public static final ExecutorSet defaultExecutors;
	public static final AnimationCurves animationCurves;
	public static final AnimStates animStates;

	static {
		defaultExecutors = new ExecutorSet();
		animationCurves = new AnimationCurves();
		// animationCurves must be assigned first because AnimStates receives it in its
		// constructor.
		animStates = new AnimStates(animationCurves);
	}

	/**
	 * Wraps an ANSI escape code that is only emitted while ANSI output is enabled.
	 */
	public static class ColoredText extends GameGlobals {
		static {
			// Nested classes initialize separately from TextStyles, so this check runs again when
			// ColoredText first loads.
			ComponentHealth.allValid();
		}

		public ColoredText(String formatted) {
			this.text = formatted;
		}

		/**
		 * With ANSI enabled this yields code, string and reset back to back, e.g.
		 * ansiRed.decorate("x") gives ESC[31m then x then ESC[0m; with it disabled both ends are
		 * empty and only the string is returned. The reset text is added through ansiReset's own
		 * toString.
		 */
		public String decorate(String string) {
			return this.toString() + string + (Features.ansiEnabled() ? ansiReset : "");
		}

		@Override
		public String toString() {
			// Reads the ANSI flag on every call, so concatenating a ColoredText into any string
			// yields the escape code only while output is enabled.
			return Features.ansiEnabled() ? this.text : "";

		}

		/**
		 * Public and mutable; the constructor sets it.
		 */
		public String text;
	}

	// Sign prefix only for strictly positive values, then the value cast to long, which truncates
	// toward zero, and formatted by defaultLayoutBuilder. For example -0.5 gives the formatting of
	// 0 with no sign, and 7.9 gives a plus sign before the formatting of 7.
	public static final String formatSignedDouble(final double value) {
		return (
				(
						(
								value > 0
						)
				) ?
						("+")
						: ("")
		) + defaultLayoutBuilder
				.format(
						(long) value
				);
	}

	// Unlike formatSignedDouble, this rounds through Features.roundSignedValue instead of
	// truncating and groups digits with StringUtil.formatWithCommas.
	public static final String formatSignedRoundedDouble(final double value) {
		return (
				(
						(
								value > 0
						)
				) ?
						("+")
						: ("")
		)
				+ StringUtil.formatWithCommas(Features.roundSignedValue(value));
	}

	// Delegates to ColorPalette.formatTyped with the shared red color.
	public static final String formatRed(final Object reason) {
		return ColorPalette
				.formatTyped(red, reason);
	}

	// Each offset helper returns a new Image offset object carrying the value; none are cached or
	// shared.
	public static final Image.RightOffset rightOffset(final float value) {
		return new Image.RightOffset()
				.withValue(value);
	}

	public static final Image.BottomOffset bottomOffset(final float value) {
		return new Image.BottomOffset()
				.withValue(value);
	}

	public static final Image.LeftOffset leftOffset(final float value) {
		return new Image.LeftOffset()
				.withValue(value);
	}

}
