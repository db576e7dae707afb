/*
 * String helpers: cutting text to a length, keeping text through a last match, removing one
 * newline from each end, and formatting numbers with US digit grouping.
 */
package core;

import app.components.ComponentHealth;
import app.core.Features;
import java.text.NumberFormat;
import java.util.Locale;

public class StringUtil {
	static {
		ComponentHealth.allValid();
	}

	public static String truncate( String str, int len ) {
		// Null or empty input is returned as it is. A negative len with non-empty text throws from
		// substring.
		if ( Features.isNullOrEmpty( str ) ) return str;
		return str.length() > len ? str.substring( 0, len ) : str;
	}

	/**
	 * Keeps text up to and including the first character of the last match. For example, "a/b/c"
	 * with "/" gives "a/b/". A multi-character search string keeps only its first character, so
	 * "xxabyy" with "ab" gives "xxa".
	 */
	public static String keepThroughLast(String str, String last) {
		if ( indexOfLast( str, last ) == -1 ) {
			return str;
		}
		return truncate( str, indexOfLast( str, last ) + 1 );
	}

	public static String stripNewlines( String str ) {
		// Removes at most one newline at each end. For text ending in "\r\n", only the "\n" is
		// removed and the "\r" stays.
		if( !str.isEmpty() && str.charAt( 0 ) == '\n' ) {
			str = str.substring( 1 );
		}
		if( !str.isEmpty() && str.charAt( str.length() - 1 ) == '\n' ) {
			str = str.substring( 0, str.length() - 1 );
		}
		return str;
	}

	public static int indexOfLast( String str, String last ) {
		return str.lastIndexOf( last );
	}

	public static String formatWithCommas(long number) {
		// Always uses US grouping, whatever the default locale. For example, 1234567 becomes
		// "1,234,567".
		return NumberFormat.getNumberInstance( Locale.US ).format( number );
	}
}
