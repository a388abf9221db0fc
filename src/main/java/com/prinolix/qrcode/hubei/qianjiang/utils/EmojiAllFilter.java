/*
 * Walks the text one code point at a time and copies only those isEmoji does not match, so the
 * rest keep their order.
 */
package com.prinolix.qrcode.hubei.qianjiang.utils;

/** Drops emoji (and other characters outside the basic plane or in the symbol blocks) from text. */
public class EmojiAllFilter {

    public static String emojiAllFilter(String text) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (!isEmoji(cp)) {
                sb.appendCodePoint(cp);
            }
            // Stepping by charCount keeps a surrogate pair together, so a character above U+FFFF
            // is tested and dropped as one.
            i += Character.charCount(cp);
        }
        return sb.toString();
    }

    private static boolean isEmoji(int cp) {
        // Also drops U+FE0F and U+200D, so no selector or joiner is left behind once its emoji is
        // gone. For example, "A" followed by U+2600 becomes "A".
        return cp > 0xFFFF || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2300 && cp <= 0x23FF)
                || (cp >= 0x2B00 && cp <= 0x2BFF) || cp == 0xFE0F || cp == 0x200D || (cp >= 0xD800 && cp <= 0xDFFF);
    }
}
