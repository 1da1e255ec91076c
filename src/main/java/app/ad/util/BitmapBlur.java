/*
 * Blurs a copy of a bitmap with a stack blur of radius 25 and leaves the source untouched. Two
 * separable passes run over the ARGB pixels: rows are blurred into separate red, green and blue
 * arrays, then columns read those arrays and write back into the pixel array, which becomes the
 * copy's content. A 51-slot ring holds the window's samples, so each step updates running sums
 * instead of re-adding the whole window.
 */
package app.ad.util;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

public class BitmapBlur {

    // Stack blur with a radius of 25: a horizontal pass into the channel arrays,
    // then a vertical pass back into the pixels, keeping each pixel's alpha.
    public static Bitmap blur(Bitmap source) {
        if (source == null) {
            return null;
        } else {
            // copy with isMutable true gives a new bitmap, so the final setPixels writes to the
            // copy and the caller's source is not changed.
            Bitmap bitmap = source.copy(source.getConfig(), true);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int widthMax = width - 1;
            int heightMax = height - 1;
            int[] reds = new int[pixelCount];
            int[] greens = new int[pixelCount];
            int[] blues = new int[pixelCount];
            // Caches where the sample entering the window lies, per column in the row pass and per
            // row in the column pass; it is sized for the longer side so both passes can reuse it.
            int[] offsets = new int[Math.max(width, height)];
            // The weights 1, 2, ..., 26, ..., 2, 1 sum to 26 * 26 = 676, so divide maps a weighted
            // channel sum to its average: all-255 gives 255 * 676 = 172380, and divide[172380] =
            // 255, well inside the 256 * 676 = 173056 entries.
            int[] divide = new int[256 * 26 * 26];

            for (int i = 0; i < 173056; ++i) {
                divide[i] = i / 676;
            }

            // Ring of 2 * 25 + 1 = 51 window samples, each holding red, green and blue.
            int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, 51, 3);
            int index = 0;
            int rowOffset = 0;

            for (int y = 0; y < height; ++y) {
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;

                // Seed the row's window: offsets left of the row clamp to column 0 and those right
                // of it to the last column, each weighted 26 - |i| (26 at the centre, 1 at the
                // ends). Samples with i <= 0 go into the out sums, which leave as the window
                // slides; those with i > 0 go into the in sums.
                for (int i = -25; i <= 25; ++i) {
                    int pixel = pixels[index + Math.min(widthMax, Math.max(i, 0))];
                    int[] entry = stack[i + 25];
                    entry[0] = (pixel & 16711680) >> 16;
                    entry[1] = (pixel & '\uff00') >> 8;
                    entry[2] = pixel & 255;
                    int weight = 26 - Math.abs(i);
                    redSum += entry[0] * weight;
                    greenSum += entry[1] * weight;
                    blueSum += entry[2] * weight;
                    if (i > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                }

                // Slot 25 is the centre of the seeded window.
                int stackPointer = 25;

                for (int x = 0; x < width; ++x) {
                    reds[index] = divide[redSum];
                    greens[index] = divide[greenSum];
                    blues[index] = divide[blueSum];
                    // Sliding one step right: drop the left half's total, then overwrite the
                    // oldest slot, 25 behind the centre, with the pixel at x + 26 clamped to the
                    // last column.
                    redSum -= redOutSum;
                    greenSum -= greenOutSum;
                    blueSum -= blueOutSum;
                    int[] entry = stack[(stackPointer - 25 + 51) % 51];
                    redOutSum -= entry[0];
                    greenOutSum -= entry[1];
                    blueOutSum -= entry[2];
                    if (y == 0) {
                        // Every row has the same width, so entering columns are computed during
                        // the first row only and reused.
                        offsets[x] = Math.min(x + 25 + 1, widthMax);
                    }

                    int pixel = pixels[rowOffset + offsets[x]];
                    entry[0] = (pixel & 16711680) >> 16;
                    entry[1] = (pixel & '\uff00') >> 8;
                    entry[2] = pixel & 255;
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                    redSum += redInSum;
                    greenSum += greenInSum;
                    blueSum += blueInSum;
                    ++stackPointer;
                    stackPointer %= 51;
                    // The new centre sample moves from the in sums to the out sums, keeping each
                    // sum to its own half of the window.
                    entry = stack[stackPointer % 51];
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                    redInSum -= entry[0];
                    greenInSum -= entry[1];
                    blueInSum -= entry[2];
                    ++index;
                }

                rowOffset += width;
            }

            for (int x = 0; x < width; ++x) {
                // Starts 25 rows above the top; Math.max clamps those samples to row 0, and
                // rowStart stops advancing once i reaches heightMax, so rows beyond the bottom
                // repeat the last row.
                int rowStart = width * -25;
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;

                for (int i = -25; i <= 25; ++i) {
                    int sampleIndex = Math.max(0, rowStart) + x;
                    int[] entry = stack[i + 25];
                    entry[0] = reds[sampleIndex];
                    entry[1] = greens[sampleIndex];
                    entry[2] = blues[sampleIndex];
                    int weight = 26 - Math.abs(i);
                    redSum += reds[sampleIndex] * weight;
                    greenSum += greens[sampleIndex] * weight;
                    blueSum += blues[sampleIndex] * weight;
                    if (i > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }

                    if (i < heightMax) {
                        rowStart += width;
                    }
                }

                int position = x;
                int stackPointer = 25;

                for (int y = 0; y < height; ++y) {
                    // Keeps the original alpha byte and writes the averaged red, green and blue
                    // looked up in divide.
                    pixels[position] = pixels[position] & -16777216 | divide[redSum] << 16 | divide[greenSum] << 8 | divide[blueSum];
                    redSum -= redOutSum;
                    greenSum -= greenOutSum;
                    blueSum -= blueOutSum;
                    int[] entry = stack[(stackPointer - 25 + 51) % 51];
                    redOutSum -= entry[0];
                    greenOutSum -= entry[1];
                    blueOutSum -= entry[2];
                    if (x == 0) {
                        // Entering rows are stored as pixel offsets (row y + 26, clamped to the
                        // last row, times width), computed on the first column only.
                        offsets[y] = Math.min(y + 25 + 1, heightMax) * width;
                    }

                    int sampleIndex = offsets[y] + x;
                    entry[0] = reds[sampleIndex];
                    entry[1] = greens[sampleIndex];
                    entry[2] = blues[sampleIndex];
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                    redSum += redInSum;
                    greenSum += greenInSum;
                    blueSum += blueInSum;
                    ++stackPointer;
                    stackPointer %= 51;
                    entry = stack[stackPointer];
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                    redInSum -= entry[0];
                    greenInSum -= entry[1];
                    blueInSum -= entry[2];
                    position += width;
                }
            }

            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        }
    }
}
