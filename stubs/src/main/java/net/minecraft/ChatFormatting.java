// Stand-in for Minecraft's ChatFormatting.
package net.minecraft;

import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

/**
 * Only the code-stripping helper exists here; the real ChatFormatting is an enum of colour and
 * style codes with many more members.
 */
public class ChatFormatting {
    private static final Pattern FORMATTING_CODE = Pattern.compile("(?i)\u00a7[0-9A-FK-OR]");

    @Nullable
    public static String m_126649_(@Nullable String text) {
        return text == null ? null : FORMATTING_CODE.matcher(text).replaceAll("");
    }
}
