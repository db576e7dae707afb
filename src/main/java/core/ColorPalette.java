/*
 * Factory methods that each build a new libGDX Color from fixed RGBA values, so callers can change
 * the result without affecting anyone else. At class load a static block calls every one of these
 * factories once, in a fixed order after Color.WHITE, and gathers the results into the public
 * allColors list. Helper methods derive new colors by copying RGB with a replaced, borrowed or
 * scaled alpha, or by interpolating RGB between two colors. The string helpers turn a color into a
 * "#rrggbb" hex tag and wrap text between that bracketed tag and a closing "[]", except when the
 * color is white.
 */
package core;

import app.collections.PrintList;
import app.components.ComponentHealth;
import app.core.TextStyles;
import com.badlogic.gdx.graphics.Color;
import game.util.MathUtil;

public class ColorPalette {

	/**
	 * Filled once at class load with 67 entries. Each entry is its own instance, so alias pairs
	 * such as purple and royalPurple appear twice with equal values. The field is public and not
	 * final, so other code can replace or edit the list.
	 */
	public static PrintList<Color> allColors;

	static {
		ComponentHealth.allValid();
		allColors = new PrintList<Color>();
		// The order of the add calls fixes each color's index in allColors. Color.WHITE is
		// libGDX's shared static instance rather than a new Color, so changing entry 0 changes
		// that constant everywhere it is used.
		allColors.add( Color.WHITE );
		allColors.add( ColorPalette.silver() );
		allColors.add( ColorPalette.paleSilver() );
		allColors.add( ColorPalette.gray() );
		allColors.add( ColorPalette.mediumGray() );
		allColors.add( ColorPalette.charcoal() );
		allColors.add( ColorPalette.darkGray() );
		allColors.add( ColorPalette.salmon() );
		allColors.add( ColorPalette.red() );
		allColors.add( ColorPalette.darkRed() );
		allColors.add( ColorPalette.maroon() );
		allColors.add( ColorPalette.darkBrown() );
		allColors.add( ColorPalette.orangeRed() );
		allColors.add( ColorPalette.vermilion() );
		allColors.add( ColorPalette.chestnut() );
		allColors.add( ColorPalette.apricot() );
		allColors.add( ColorPalette.amber() );
		allColors.add( ColorPalette.brown() );
		allColors.add( ColorPalette.sienna() );
		allColors.add( ColorPalette.peach() );
		allColors.add( ColorPalette.orange() );
		allColors.add( ColorPalette.ochre() );
		allColors.add( ColorPalette.cream() );
		allColors.add( ColorPalette.yellowGold() );
		allColors.add( ColorPalette.gold() );
		allColors.add( ColorPalette.olive() );
		allColors.add( ColorPalette.bronze() );
		allColors.add( ColorPalette.umber() );
		allColors.add( ColorPalette.paleYellow() );
		allColors.add( ColorPalette.chartreuse() );
		allColors.add( ColorPalette.oliveGreen() );
		allColors.add( ColorPalette.paleGreen() );
		allColors.add( ColorPalette.lime() );
		allColors.add( ColorPalette.brightGreen() );
		allColors.add( ColorPalette.green() );
		allColors.add( ColorPalette.forestGreen() );
		allColors.add( ColorPalette.darkGreen() );
		allColors.add( ColorPalette.springGreen() );
		allColors.add( ColorPalette.teal() );
		allColors.add( ColorPalette.aqua() );
		allColors.add( ColorPalette.cyan() );
		allColors.add( ColorPalette.darkCyan() );
		allColors.add( ColorPalette.skyBlue() );
		allColors.add( ColorPalette.azure() );
		allColors.add( ColorPalette.steelBlue() );
		allColors.add( ColorPalette.slate() );
		allColors.add( ColorPalette.cornflower() );
		allColors.add( ColorPalette.dodgerBlue() );
		allColors.add( ColorPalette.navy() );
		allColors.add( ColorPalette.lavender() );
		allColors.add( ColorPalette.blue() );
		allColors.add( ColorPalette.midnightBlue() );
		allColors.add( ColorPalette.mauve() );
		allColors.add( ColorPalette.electricViolet() );
		allColors.add( ColorPalette.violet() );
		allColors.add( ColorPalette.lilac() );
		allColors.add( ColorPalette.electricPurple() );
		allColors.add( ColorPalette.indigo() );
		allColors.add( ColorPalette.pink() );
		allColors.add( ColorPalette.magenta() );
		allColors.add( ColorPalette.purple() );
		allColors.add( ColorPalette.rose() );
		allColors.add( ColorPalette.fuchsia() );
		allColors.add( ColorPalette.royalPurple() );
		allColors.add( ColorPalette.coral() );
		allColors.add( ColorPalette.hotPink() );
		allColors.add( ColorPalette.burgundy() );
	}

	/**
	 * Compares col with TextStyles.white through Color.equals and returns msg's plain string form
	 * on a match. Otherwise it wraps the text: red() with "Hit" gives "[#ff0000]Hit[]". A null col
	 * always throws. A null msg throws in the white case but prints as "null" in the wrapped case.
	 */
	public static final String formatTyped( Color col, Object msg ) {
		if ( col.equals( TextStyles.white ) )
			return msg.toString();
		return toBracketedHex( col ) + msg + "[]";
	}

	public static Color green() {
		return new Color( 0F, 0.5F, 0F, 1F );
	}

	public static Color darkGray(){
		return new Color( 0.25f, 0.25f, 0.25f, 1f );
	}

	public static Color brightGreen() {
		return new Color( 0F, 0.75F, 0F, 1F );
	}
	
	public static Color darkRed() {
		return new Color( 0.75F, 0F, 0F, 1F );
	}
	
	public static Color gold() {
		return new Color( 0.75F, 0.69F, 0.012F, 1F );
	}
	
	public static Color purple() {
		return new Color( 0.5F, 0F, 0.5F, 1F );
	}
	
	public static Color brown() {
		return new Color( 0.5F, 0.25F, 0F, 1F );
	}
	
	public static Color navy() {
		return new Color( 0F, 0.1875F, 0.5F, 1F );
	}
	
	public static Color teal() {
		return new Color( 0F, 0.5F, 0.25F, 1F );
	}
	
	public static Color royalPurple() {
		// Delegates to purple, so the result is a new Color equal to purple() but a different
		// object. mediumGray, slate, rose and fuchsia follow the same alias pattern.
		return purple();
	}
	
	public static Color indigo() {
		return new Color( 0.375F, 0F, 0.5F, 1F );
	}
	
	public static Color maroon() {
		return new Color( 0.5F, 0F, 0F, 1F );
	}
	
	public static Color burgundy() {
		return new Color( 0.5F, 0F, 0.25F, 1F );
	}
	
	public static Color violet() {
		return new Color( 0.25F, 0F, 0.5F, 1F );
	}
	
	public static Color olive() {
		// Each channel is two thirds of gold's: 0.75 becomes 0.5, 0.69 becomes 0.46 and 0.012
		// becomes 0.008. bronze, umber and yellowGold scale the same gold values by one half, one
		// third and four thirds.
		return new Color( 0.5F, 0.46F, 0.008F, 1F );
	}

	public static Color orange() {
		return new Color( 1F, 0.75F, 0F, 1F );
	}

	public static Color gray(){
		return new Color( 0.5f, 0.5f, 0.5f, 1f );
	}
	
	public static Color lime() {
		return new Color( 0F, 1F, 0F, 1F );
	}

	public static Color mediumGray() {
		return gray();
	}

	public static Color slate() {
		return steelBlue();
	}

	public static Color paleYellow() {
		return new Color( 0.875F, 1F, 0.5F, 1F );
	}

	public static Color lavender() {
		return new Color( 0.5F, 0.5F, 1F, 1F );
	}

	public static Color orangeRed() {
		return new Color( 1F, 0.25F, 0F, 1F );
	}

	public static Color skyBlue() {
		return new Color( 0.5F, 0.875F, 1F, 1F );
	}

	public static Color aqua() {
		return new Color( 0.5F, 1F, 1F, 1F );
	}

	public static Color peach() {
		return new Color( 1F, 0.875F, 0.5F, 1F );
	}
	
	public static Color whiteWithAlpha( float alpha ) {
		return new Color( 1F, 1F, 1F, alpha );
	}

	public static Color silver(){
		return new Color( 0.75f, 0.75f, 0.75f, 1f );
	}

	/**
	 * Copies c's RGB into a new Color with the given alpha and leaves c unchanged.
	 */
	public static Color withAlpha( Color c,float alpha ){
		return new Color( c.r,c.g,c.b,alpha );
	}

	public static Color paleGreen() {
		return new Color( 0.5F, 1F, 0.5F, 1F );
	}

	/**
	 * Wraps toHex output in square brackets. For example paleGreen gives "[#7fff7f]", because 0.5
	 * truncates to 127.
	 */
	public static final String toBracketedHex(Color color) {
		return "[" + ColorPalette.toHex( color ) + "]";
	}

	/**
	 * Built separately with the same values as silver, so the two entries in allColors are equal.
	 * charcoal matches darkGray, and vermilion matches orangeRed, in the same way.
	 */
	public static Color paleSilver(){
		return new Color( 0.75f, 0.75f, 0.75f, 1f );
	}

	/**
	 * RGB comes from c2 and alpha comes from c1, the reverse of the parameter order.
	 */
	public static Color withAlphaOf( Color c1, Color c2 ) {
		return new Color(c2.r,c2.g,c2.b,c1.a);
	}
	
	public static Color pink() {
		return new Color( 1F, 0.5F, 1F, 1F );
	}

	/**
	 * Multiplies each channel by 255 and truncates toward zero, so 0.5 becomes 127 (7f), not 128.
	 * Alpha is not included. Channels between 0 and 1 always give a seven-character string.
	 */
	public static final String toHex(Color color) {
		return String.format(
			"#%02x%02x%02x",
			(int) (color.r * 0xFF),
			(int) (color.g * 0xFF),
			(int) (color.b * 0xFF)
		);
	}

	public static Color apricot(){
		return new Color( 1f, 0.75f, 0.5f, 1f );
	}

	public static Color cornflower(){
		return new Color( 0.5f, 0.6875f, 1f, 1f );
	}

	public static Color rose() {
		return pink();
	}

	/**
	 * Multiplies the existing alpha rather than replacing it. For example, alpha 0.8 with f 0.5
	 * gives 0.4.
	 */
	public static Color scaleAlpha( Color c, float f ) {
		return new Color( c.r, c.g, c.b, c.a * f );
	}

	public static Color lilac() {
		return new Color( 0.875F, 0.5F, 1F, 1F );
	}

	public static Color chartreuse() {
		return new Color( 0.75F, 1F, 0F, 1F );
	}

	public static Color salmon() {
		return new Color( 1F, 0.5F, 0.5F, 1F );
	}

	public static Color blue(){
		return new Color( 0f, 0f, 1f, 1f );
	}

	public static Color coral() {
		return new Color( 1F, 0.5F, 0.75F, 1F );
	}

	public static Color sienna() {
		return new Color( 0.375F, 0.1875F, 0F, 1F );
	}

	public static Color mauve() {
		return new Color( 0.75F, 0.5F, 1F, 1F );
	}

	public static Color vermilion() {
		return new Color( 1F, 0.25F, 0F, 1F );
	}

	public static Color cream() {
		return new Color( 1F, 1F, 0.5F, 1F );
	}

	public static Color azure() {
		return new Color( 0F, 0.75F, 1F, 1F );
	}

	/**
	 * Only the RGB channels go through MathUtil.lerp. The alpha of both inputs is ignored and the
	 * result's alpha is always 1.
	 */
	public static Color lerp( Color a, Color b, float t ) {
		return new Color(
			MathUtil.lerp( a.r, b.r, t ),
			MathUtil.lerp( a.g, b.g, t ),
			MathUtil.lerp( a.b, b.b, t ),
			1f
		);
	}

	public static Color magenta() {
		return new Color( 1F, 0F, 1F, 1F );
	}

	public static Color cyan() {
		return new Color( 0F, 1F, 1F, 1F );
	}

	public static Color amber() {
		return new Color( 1F, 0.5F, 0F, 1F );
	}

	public static Color oliveGreen() {
		return new Color( 0.375F, 0.5F, 0F, 1F );
	}

	public static Color dodgerBlue() {
		return new Color( 0F, 0.375F, 1F, 1F );
	}

	public static Color midnightBlue() {
		return new Color( 0F, 0F, 0.5F, 1F );
	}

	public static Color springGreen() {
		return new Color( 0F, 1F, 0.5F, 1F );
	}

	public static Color chestnut() {
		return new Color( 0.5F, 0.125F, 0F, 1F );
	}

	public static Color fuchsia() {
		return magenta();
	}

	public static Color steelBlue() {
		return new Color( 0F, 0.375F, 0.5F, 1F );
	}

	public static Color electricPurple() {
		return new Color( 0.75F, 0F, 1F, 1F );
	}

	public static Color darkCyan() {
		return new Color( 0F, 0.5F, 0.5F, 1F );
	}

	public static Color red(){
		return new Color( 1f, 0f, 0f, 1f );
	}

	public static Color darkGreen() {
		return new Color( 0F, 0.25F, 0F, 1F );
	}

	public static Color hotPink() {
		return new Color( 1F, 0F, 0.5F, 1F );
	}

	public static Color forestGreen() {
		return new Color( 0F, 0.375F, 0F, 1F );
	}

	public static Color electricViolet() {
		return new Color( 0.5F, 0F, 1F, 1F );
	}

	public static Color darkBrown() {
		return new Color( 0.375F, 0F, 0F, 1F );
	}

	public static Color yellowGold() {
		return new Color( 1F, 0.92F, 0.016F, 1F );
	}

	public static Color bronze() {
		return new Color( 0.375F, 0.345F, 0.006F, 1F );
	}

	public static Color umber(){
		return new Color( 0.25f, 0.23f, 0.004f, 1f );
	}

	public static Color ochre() {
		return new Color( 0.5F, 0.375F, 0F, 1F );
	}

	public static Color charcoal(){
		return new Color( 0.25f, 0.25f, 0.25f, 1f );
	}

}
