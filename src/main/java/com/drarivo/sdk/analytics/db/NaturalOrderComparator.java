/*
 * Orders values by their toString text so that digit runs compare by numeric value, e.g. "x9"
 * before "x10", while other characters compare one UTF-16 unit at a time. compare walks both
 * strings in step, skips spaces and zeros, and hands aligned digit runs to compareRight. It falls
 * back to single characters only when those runs tie.
 */
package com.drarivo.sdk.analytics.db;

import java.util.Comparator;

public class NaturalOrderComparator
  implements Comparator<Object>
{
  /**
   * Past the end this returns NUL, which is neither space, zero nor digit, so every scanning loop
   * stops there. An embedded NUL reads the same as the end.
   */
  static char charAt(String str, int index)
  {
    if (index >= str.length())
      return '\000';
    return str.charAt(index);
  }

  public int compare(Object left, Object right)
  {
    String leftStr = left.toString();
    String rightStr = right.toString();
    int rightIndex = 0;
    int leftIndex = 0;
    while (true)
    {
      char leftChar = charAt(leftStr, leftIndex);
      char rightChar = charAt(rightStr, rightIndex);
      // skip leading spaces and zeros, counting the zeros that directly precede the next char
      int leftZeros = 0;
      while ((Character.isSpaceChar(leftChar)) || (leftChar == '0'))
      {
        if (leftChar == '0')
          leftZeros++;
        else
          leftZeros = 0;
        leftIndex++;
        leftChar = charAt(leftStr, leftIndex);
      }
      int rightZeros = 0;
      while ((Character.isSpaceChar(rightChar)) || (rightChar == '0'))
      {
        if (rightChar == '0')
          rightZeros++;
        else
          rightZeros = 0;
        rightIndex++;
        rightChar = charAt(rightStr, rightIndex);
      }
      if ((Character.isDigit(leftChar)) && (Character.isDigit(rightChar)))
      {
        int result = compareRight(leftStr.substring(leftIndex), rightStr.substring(rightIndex));
        if (result != 0)
          return result;
      }
      // When both strings have ended, the count of zeros skipped just before the end breaks the
      // tie, so "a0" sorts after "a".
      if ((leftChar == 0) && (rightChar == 0))
        return leftZeros - rightZeros;
      if (leftChar < rightChar)
        return -1;
      if (leftChar > rightChar)
        return 1;
      leftIndex++;
      rightIndex++;
    }
  }

  /**
   * Both runs start at their first significant digit, and the longer run wins outright: "123"
   * against "45" returns 1 once "45" runs out. For runs of equal length, bias keeps the sign of
   * the first differing digit.
   */
  int compareRight(String left, String right)
  {
    int rightIndex = 0;
    int leftIndex = 0;
    int bias = 0;
    while (true)
    {
      char leftChar = charAt(left, leftIndex);
      char rightChar = charAt(right, rightIndex);
      if ((Character.isDigit(leftChar)) || (Character.isDigit(rightChar)))
      {
        if (!Character.isDigit(leftChar))
          return -1;
        if (!Character.isDigit(rightChar))
          return 1;
        if (leftChar < rightChar)
        {
          if (bias == 0)
            bias = -1;
        }
        else if (leftChar > rightChar)
        {
          if (bias == 0)
            bias = 1;
        }
        else if ((leftChar == 0) && (rightChar == 0))
          return bias;
      }
      else
      {
        return bias;
      }
      leftIndex++;
      rightIndex++;
    }
  }
}
