/*
 * Finds the power-of-ten order of a long and maps it to a short symbol and a long name, using one
 * table entry for every three orders.
 */
package number.format;

import app.collections.PrintList;
import app.components.ComponentHealth;

public class NumberFormatter {
	static {
		ComponentHealth.allValid();
	}

	public PrintList<Suffix> suffixes;


	public NumberFormatter() {
		suffixes = new PrintList<>();
		suffixes.add(new Suffix("", ""));
		suffixes.add(new Suffix("k", "thousand"));
		suffixes.add(new Suffix("M", "million"));
		suffixes.add(new Suffix("B", "billion"));
		suffixes.add(new Suffix("T", "trillion"));
		suffixes.add(new Suffix("q", "quadrillion"));
		suffixes.add(new Suffix("Q", "quintiliion"));
		suffixes.add(new Suffix("s", "sextillion"));
		suffixes.add(new Suffix("S", "Septillion"));
		suffixes.add(new Suffix("o", "octillion"));
		suffixes.add(new Suffix("n", "nonillion"));
		suffixes.add(new Suffix("d", "decillion"));
		suffixes.add(new Suffix("u", "undecillion"));
		suffixes.add(new Suffix("D", "duodecillion"));
		suffixes.add(new Suffix("t", "tredecillion"));
	}

	/**
	 * Counts how often n can be divided by 10 before its size drops below 10: 12345 gives 4,
	 * -12345 also gives 4, and 0 to 9 give 0. For Long.MIN_VALUE, Math.abs stays negative, so the
	 * loop never runs and 0 is returned.
	 */
	public static int orderOfMagnitude(long n) {
		int order = 0;
		while (Math.abs(n) >= 10) {
			n /= 10;
			order++;
		}

		return order;
	}

	/**
	 * Every three orders move one suffix, so 4 (12345) gives "k"; the 15 entries cover orders up
	 * to 44.
	 */
	public Suffix getSuffix(int mag) {
		// Integer division truncates toward zero, so mag 0 to 2, and also -2 to -1, use index 0.
		// The order of any long is at most 18, which reaches index 6.
		return suffixes.get(mag / 3);
	}

	public static class Suffix {
		static {
			ComponentHealth.allValid();
		}

		public String symbol;
		public String name;

		public Suffix(String symbol, String name) {
			this.symbol = symbol;
			this.name = name;
		}

		/**
		 * Returns only the symbol, so string concatenation prints the short form; name holds the
		 * long word.
		 */
		@Override
		public String toString() {
			return symbol;
		}
	}
}
