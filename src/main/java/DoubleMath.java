// Powers of doubles held as IEEE-754 bits, for CLDC 1.1 which has no Math.pow, exp or log
final class DoubleMath {
   private static final double LN2 = 0.6931471805599453;

   private DoubleMath() {
   }

   static long parse(String text) {
      return Double.doubleToLongBits(Double.parseDouble(text));
   }

   static String toString(long bits) {
      return Double.toString(Double.longBitsToDouble(bits));
   }

   // x to the power y, as exp(y * ln x), for a positive x
   static long pow(long x, long y) {
      return Double.doubleToLongBits(exp(Double.longBitsToDouble(y) * log(x)));
   }

   private static double log(long bits) {
      // Unbiased exponent; -1023 marks a zero or subnormal input, and only a positive x gives a
      // meaningful log.
      int exponent = (int)(bits >>> 52 & 0x7FFL) - 1023;
      long mantissa = bits & 0xFFFFFFFFFFFFFL;
      if (exponent == -1023) {
         // subnormal: shift the leading one up to the implicit bit
         int shift = BitMath.countLeadingZeros64(mantissa) - 11;
         mantissa = mantissa << shift & 0xFFFFFFFFFFFFFL;
         exponent = -1022 - shift;
      }
      double m = Double.longBitsToDouble(mantissa | 0x3FF0000000000000L);
      // Halving above sqrt 2 keeps m within [sqrt2 / 2, sqrt2], so |s| stays under about 0.1716
      // and the series converges quickly.
      if (m > 1.4142135623730951) {
         m /= 2;
         exponent++;
      }
      // ln m = 2 * (s + s^3/3 + s^5/5 + ...), with s = (m - 1) / (m + 1)
      double s = (m - 1) / (m + 1);
      double s2 = s * s;
      double power = s;
      double sum = 0;
      // Stops once the power underflows to zero, or after 30 odd terms (n = 1 to 59).
      for (int n = 1; power != 0 && n < 60; n += 2) {
         sum += power / n;
         power *= s2;
      }
      return exponent * LN2 + 2 * sum;
   }

   private static double exp(double z) {
      // z = k * ln 2 + r with |r| <= ln 2 / 2, then exp(z) = 2^k * exp(r)
      long k = (long)(z / LN2 + (z < 0 ? -0.5 : 0.5));
      double r = z - k * LN2;
      double term = 1;
      double sum = 1;
      for (int n = 1; n < 30; n++) {
         term *= r / n;
         sum += term;
      }
      // Scaling in two halves reaches results whose single factor 2^k would be out of range. For
      // example, k = 1500 scales by 2^750 twice.
      return scale(scale(sum, k / 2), k - k / 2);
   }

   private static double scale(double value, long k) {
      if (k > 1023) {
         return Double.POSITIVE_INFINITY;
      }
      if (k < -1022) {
         return 0;
      }
      // Builds 2^k straight from its exponent bits, which the checks above hold within [-1022,
      // 1023].
      return value * Double.longBitsToDouble(k + 1023 << 52);
   }
}
