/**
 * Bit-level helpers on 64-bit values: a leading-zero count built from two 32-bit counts, and two
 * right shifts that track the bits they discard, either folding them into the lowest bit or
 * rounding on them. All are static and stateless, and the private constructor blocks
 * instantiation.
 */
final class BitMath {
   private BitMath() {
   }

   private static int countLeadingZeros32(int value) {
      if (value <= 0) {
         return value == 0 ? 32 : 0;
      } else {
         int count = 0;
         // The count jumps 16 and then 8 bits before stepping one bit at a time. For value 1, both
         // jumps bring the count to 24, then the loop adds 7, giving 31.
         if ((value & -65536) == 0) {
            value <<= 16;
            count = 16;
         }

         if ((value & -16777216) == 0) {
            value <<= 8;
            count += 8;
         }

         while(value > 0) {
            ++count;
            value <<= 1;
         }

         return count;
      }
   }

   static int countLeadingZeros64(long value) {
      int highZeros;
      return (highZeros = countLeadingZeros32((int)(value >> 32))) == 32 ? 32 + countLeadingZeros32((int)value) : highZeros;
   }

   // Shifts right and sets the lowest bit if any set bits were shifted out.
   static long shiftRightJam(long value, int shift) {
      if (shift >= 64) {
         return value == 0L ? 0L : 1L;
      } else {
         // Shift 0 is split off because Java masks long shift counts to six bits, so value << 64
         // would equal value, not 0.
         return shift == 0 || value << 64 - shift == 0L ? value >>> shift : value >>> shift | 1L;
      }
   }

   // Shifts right, rounding the discarded bits to nearest, ties to even.
   static long shiftRightRoundEven(long value, int shift) {
      if (shift > 64) {
         return 0L;
      } else {
         long lostBits;
         long result;
         if (shift == 64) {
            lostBits = value;
            result = 0L;
         } else {
            lostBits = shift == 0 ? 0L : value << 64 - shift;
            result = value >>> shift;
         }

         // A negative lostBits means the top discarded bit is set. Exactly MIN_VALUE is a tie,
         // which rounds up only if the result is odd: 6 shifted by 2 gives 2 and 2 shifted by 2
         // gives 0.
         if (lostBits < 0L && (lostBits != Long.MIN_VALUE || (result & 1L) == 1L)) {
            ++result;
         }

         return result;
      }
   }
}
