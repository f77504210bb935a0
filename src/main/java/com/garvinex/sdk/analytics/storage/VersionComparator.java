/*
 * Orders strings naturally: runs of digits compare by numeric value and other characters by char
 * code, with leading zeros and spaces skipped at each position.
 */
package com.garvinex.sdk.analytics.storage;

import java.util.Comparator;

public class VersionComparator implements Comparator<Object> {
	static char charAtOrZero(String paramString, int paramInt){
		if (paramInt >= paramString.length()){
			return '\000';
		}
		return paramString.charAt(paramInt);
	}

	/**
	 * Compares the digit runs at the start of both strings. The longer run wins; for equal
	 * lengths, the first differing digit decides. For example, "123" vs "99" gives 1, and "12" vs
	 * "19" gives -1.
	 */
	int compareNumericRuns(String s1, String s2){
		int result = 0; 
		int p1 = 0; 
		int p2 = 0; 
		while(true){ 
			char c1 = charAtOrZero(s1,p1); 
			char c2 = charAtOrZero(s2,p2); 
			if (!Character.isDigit(c1) && !Character.isDigit(c2)){ 
				return result; 
			} 
			if (!Character.isDigit(c1)){ 
				return -1; 
			} 
			if (!Character.isDigit(c2)){ 
				return 1; 
			}
			if (c1 < c2){ 
				if (result == 0) result = -1; 
			} else if (c1 > c2){ 
				if (result == 0) result = 1; 
			} else if ((c1 == '\000') && (c2 == '\000')){ 
				return result; 
			} 
			p1++; 
			p2++;
		}
	}

	@Override
	public int compare(Object paramObject1, Object paramObject2) {
		String str1 = paramObject1.toString();
		String str2 = paramObject2.toString();
		int i = 0;
		int j = 0;
		while (true) {
			char c1 = charAtOrZero(str1, i);
			char c2 = charAtOrZero(str2, j);
			int k = 0;
			while ((Character.isSpaceChar(c1)) || (c1 == '0')) {
				if (c1 == '0')
					k++;
				else
					k = 0;
				i++;
				c1 = charAtOrZero(str1, i);
			}
			int m = 0;
			while ((Character.isSpaceChar(c2)) || (c2 == '0')) {
				if (c2 == '0')
					m++;
				else
					m = 0;
				j++;
				c2 = charAtOrZero(str2, j);
			}
			int n;
			if ((Character.isDigit(c1)) && (Character.isDigit(c2))) {
				n = compareNumericRuns(str1.substring(i), str2.substring(j));
				if (n != 0)
					return n;
			}
			// When both strings are exhausted, the difference in zeros skipped during this last
			// step decides. For example, "a0" vs "a" gives 1, while equal strings give 0.
			if ((c1 == 0) && (c2 == 0))
				return k - m;
			if (c1 < c2)
				return -1;
			if (c1 > c2)
				return 1;
			i++;
			j++;
		}
	}
}
